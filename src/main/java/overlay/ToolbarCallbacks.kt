package overlay

import app.mirror.linestyle.EditPreparer

/**
 * What the overlay bar asks of the editor: like the line bar, it lets the editor prepare before
 * the colour panel is checked and again before it is set up.
 */
interface ToolbarCallbacks : EditPreparer
