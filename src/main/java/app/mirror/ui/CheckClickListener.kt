/*
 * Wraps the click listener of a check row.
 */
package app.mirror.ui

import android.view.View

/**
 * A click on a dialog's check row toggles its check box, then tells [listener].
 */
class CheckClickListener(private val layout: DialogLayout, private val listener: View.OnClickListener) : View.OnClickListener {
	override fun onClick(view: View) {
		// Toggling first means the listener runs with the new check state.
		layout.toggleCheckBox()
		listener.onClick(view)
	}
}
