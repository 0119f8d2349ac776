/*
 * Handles the HSV picker's close click; only code 1 acts, and any other code does nothing.
 */
package app.common

import android.view.View
import app.colorpicker.HexHsvPickerFragment

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class IndexedClickListener(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		// The target must be a HexHsvPickerFragment, or the cast throws on click.
		when (action) {
			// the HSV picker's close: leaves without a colour
			1 -> (target as HexHsvPickerFragment).onBackPressed()
		}
	}
}
