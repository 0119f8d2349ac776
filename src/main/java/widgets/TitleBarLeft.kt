/*
 * Keeps the title bar binding. setup() copies the title view's current text into mainTitle.
 */
package widgets

import app.details.EditorTitleBarBinding

/** The title bar's left part: back, title and menu. */
class TitleBarLeft(val binding: EditorTitleBarBinding) {
	/** The title shown outside edit mode, as set before setup(). */
	var mainTitle: CharSequence = ""

	fun setup() {
		mainTitle = binding.titleView.text
	}
}
