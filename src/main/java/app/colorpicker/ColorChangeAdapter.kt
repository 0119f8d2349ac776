/*
 * Routes two unrelated clicks by action code, casting the target to the type the branch needs.
 */
package app.colorpicker

import android.view.View
import app.feedback.FilterFragment

/**
 * [action] picks what a click does with [target].
 */
class ColorChangeAdapter(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		// Code 0 hands the picker's current mode to its listener, if one is set. Code 2 lowers the
		// value by one through its setter. Code 1 and other codes do nothing.
		when (action) {
			// the colour picker's title: asks the host for the style choice (H.S.V or HEX)
			0 -> (target as HexHsvPickerFragment).let { it.mListener?.onColorPicked(it.mode) }
			// the filters page's vignette seek bar '-': one step down
			2 -> (target as FilterFragment.VignetteSeekBarController).vignetteSeekBar.value -= 1
		}
	}
}
