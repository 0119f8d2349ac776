/*
 * Delivers the HSV picker's chosen colour to its listener and then closes the picker; only code 0
 * acts.
 */
package app.colorpicker

import android.view.View

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class HsvTitleClickListener(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			// the HSV picker's apply: the colour set on the map and the hue bar
			0 -> (target as HexHsvPickerFragment).let {
				// hsvPicker!! throws if the picker view is not set. The colour is delivered before
				// the page closes.
				it.mListener?.onColorChanged(it.hsvPicker!!.currentColor)
				it.onBackPressed()
			}
		}
	}
}
