/*
 * Wraps the bound title bar; the left and right halves come from the same binding. editMode
 * records which of the two states was shown last, for isInEditMode. Each state change only toggles
 * the menu button and the action icon, and showMainTitle also puts back the main title text.
 */
package titlebar

import android.view.View
import app.icons3.ButtonStateDrawable
import app.icons3.CheckCircleIcon
import app.icons3.CheckmarkDrawable
import app.icons3.DotsLinesIcon
import app.details.EditorTitleBarBinding
import icons.ChevronIcon
import widgets.TitleBarLeft
import widgets.TitleBarRight

/**
 * The editor's title bar in its two states: the main title (back, app name, menu; the action button
 * is done) and edit mode while a tool is open (the tool's name; the action button is OK).
 */
class TitleBarHolder(binding: EditorTitleBarBinding) {
	val left = TitleBarLeft(binding)
	val right = TitleBarRight(binding)
	val titleView = binding.titleView
	private var editMode = false
	/**
	 * The two action icons are built once and then swapped; each button state draws its own
	 * instance.
	 */
	private val doneIcon = ButtonStateDrawable(CheckCircleIcon(-1), CheckCircleIcon(-1), CheckCircleIcon(-1), 0.8f, 0.68f, 0.8f)
	private val okIcon = ButtonStateDrawable(CheckmarkDrawable(-1), CheckmarkDrawable(-1), CheckmarkDrawable(-1), 1.0f, 0.85f, 1.0f)

	init {
		binding.btnBack.setImageDrawable(ChevronIcon())
		binding.btnMenu.setImageDrawable(ButtonStateDrawable(DotsLinesIcon(), DotsLinesIcon(), DotsLinesIcon(), 0.8f, 0.68f, 0.8f))
		binding.btnAction.setImageDrawable(doneIcon)
	}

	fun isInEditMode(): Boolean = editMode

	/**
	 * The title text is left as it is; the reflection editor sets the tool's label before calling
	 * this.
	 */
	fun showEditTitle() {
		editMode = true
		left.binding.btnMenu.visibility = View.GONE
		right.binding.btnAction.setImageDrawable(okIcon)
	}

	fun showMainTitle() {
		editMode = false
		titleView.text = left.mainTitle
		left.binding.btnMenu.visibility = View.VISIBLE
		right.binding.btnAction.setImageDrawable(doneIcon)
	}
}
