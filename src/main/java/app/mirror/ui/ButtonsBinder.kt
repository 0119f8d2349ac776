/*
 * Sets up a color-picker title bar: a white checkmark on apply, a swatch icon on close that is
 * gray normally and white in its other two states, and a triangle on the drop-down arrow that is
 * blue normally and white otherwise. setAction attaches a click listener to the drop-down title or
 * removes it.
 */
package app.mirror.ui

import android.graphics.Color
import android.view.View
import app.colorpicker.ColorChangeAdapter
import app.icons3.ButtonStateDrawable
import app.icons3.CheckmarkDrawable
import app.icons3.SwatchIcon
import app.icons3.ThreeStateDrawable
import app.icons3.TriangleIcon
import app.resources.getColor
import app.details.ColorPickerTitleBarBinding
import com.fenleza.mirror.R

class ButtonsBinder(val binding: ColorPickerTitleBarBinding) {
	/**
	 * A null action hides imgDropDown and disables dropDownTitle. A non-null action shows imgDropDown
	 * and enables dropDownTitle.
	 */
	fun setAction(action: ColorChangeAdapter?) {
		binding.run {
			dropDownTitle.setOnClickListener(action)
			imgDropDown.setVisibility(if (action != null) View.VISIBLE else View.GONE)
			dropDownTitle.isEnabled = action != null
		}
	}

	init {
		binding.run {
			// In each button the middle scale is 0.85 of the outer ones: 0.85 × 0.85 = 0.7225 for
			// apply and 0.7 × 0.85 = 0.595 for close.
			btnApply.setImageDrawable(
				ButtonStateDrawable(
					CheckmarkDrawable(Color.WHITE),
					CheckmarkDrawable(Color.WHITE),
					CheckmarkDrawable(Color.WHITE),
					0.85f,
					0.7225f,
					0.85f
				)
			)

			btnClose.setImageDrawable(
				ButtonStateDrawable(
					SwatchIcon(0xff555555.toInt()),
					SwatchIcon(0xffffffff.toInt()),
					SwatchIcon(0xffffffff.toInt()),
					0.7f,
					0.595f,
					0.7f
				)
			)

			imgDropDown.setImageDrawable(
				ThreeStateDrawable(
					TriangleIcon(getColor(R.color.color_ff0090ff, rootView.resources)),
					TriangleIcon(0xffffffff.toInt()),
					selected = TriangleIcon(0xffffffff.toInt())
				)
			)
		}

		// The drop-down starts hidden and disabled until setAction is given an action.
		setAction(null)
	}
}
