/*
 * Clears the hex keypad's input when its clear key is clicked; only code 0 acts.
 */
package app.colorpicker2

import android.view.View

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class HexPanelClickListener(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			// the hex keypad's clear key: drops every digit typed
			0 -> (target as HexInputController).let {
				it.hexText = ""
				// refresh runs after the text is emptied, so it sees the empty value.
				it.refresh()
			}
		}
	}
}
