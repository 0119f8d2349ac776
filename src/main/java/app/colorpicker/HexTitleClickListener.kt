/*
 * Turns the hex keypad's typed digits into an opaque colour for the picker's listener, then closes
 * the picker. Text that does not parse keeps the page open and shows a toast instead.
 */
package app.colorpicker

import android.view.View
import android.widget.Toast
import com.fenleza.mirror.R

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class HexTitleClickListener(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			// the hex keypad's apply: the digits typed are the RGB value, read as a hex number (a
			// partial value such as "ff" is 0x0000ff), made opaque; with no digits a toast asks for
			// them and the page stays
			0 -> (target as HexHsvPickerFragment).let {
				// Parses the text as base 16. Empty text or any non-hex character gives null.
				val value = it.pickerBinding!!.hexText.toLongOrNull(16)
				if (value == null) {
					// The previous toast is cancelled first, so repeated taps replace the message
					// rather than queue it.
					it.toast?.cancel()
					it.toast = Toast.makeText(it.requireContext(), R.string.color_picker_toast__no_hex_value, Toast.LENGTH_SHORT)
						.also { t -> t.show() }
				} else {
					// Example: "1a2b3c" becomes 0x1A2B3C, which becomes 0xFF1A2B3C. More than six
					// digits keep only the low six: "abcdef12" gives 0xFFCDEF12. The listener
					// hears before the page closes.
					it.mListener?.onColorChanged(value.toInt() and 0xFFFFFF or 0xFF000000.toInt())
					it.onBackPressed()
				}
			}
		}
	}
}
