/*
 * Handles the hex keypad's close click. Code 0 is its only action; other codes do nothing.
 */
package app.colorpicker

import android.view.View

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class HexTitleAltClickListener(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		// The target must be a HexHsvPickerFragment, or the cast throws on click.
		when (action) {
			// the hex keypad's close: leaves without a colour
			0 -> (target as HexHsvPickerFragment).onBackPressed()
		}
	}
}
