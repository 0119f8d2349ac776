package widgets

import app.details.EditorTitleBarBinding

/** The title bar's right part: the action button. */
class TitleBarRight(val binding: EditorTitleBarBinding)
