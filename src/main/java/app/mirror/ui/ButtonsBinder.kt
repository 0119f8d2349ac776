package app.mirror.ui

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
	 * A null action hides e and disables d. A non-null action shows e and enables d.
	 */
	fun setAction(action: ColorChangeAdapter?) {
		binding.run {
			(d as RelativeLayout).setOnClickListener(action)
			(e as ImageView).setVisibility(if (action != null) View.VISIBLE else View.GONE)
			(d as RelativeLayout).isEnabled = action != null
		}
	}

	/**
	 * Focused alphas are 0.85 of normal: 0.85 × 0.85 = 0.7225 and 0.7 × 0.85 = 0.595. The swatch
	 * turns from dark gray to white when focused or pressed.
	 */
	init {
		binding.run {
			(c as ImageView).setImageDrawable(
				ButtonStateDrawable(
					CheckmarkDrawable(Color.WHITE),
					CheckmarkDrawable(Color.WHITE),
					CheckmarkDrawable(Color.WHITE),
					0.85f,
					0.7225f,
					0.85f
				)
			)

			(b as ImageView).setImageDrawable(
				ButtonStateDrawable(
					SwatchIcon(0xff555555.toInt()),
					SwatchIcon(0xffffffff.toInt()),
					SwatchIcon(0xffffffff.toInt()),
					0.7f,
					0.595f,
					0.7f
				)
			)

			(e as ImageView).setImageDrawable(
				ThreeStateDrawable(
					TriangleIcon(getColor(R.color.color_ff0090ff, (a as LinearLayout).resources)),
					TriangleIcon(0xffffffff.toInt()),
					selected = TriangleIcon(0xffffffff.toInt())
				)
			)
		}

		// Binder starts with no action, so the button starts hidden and disabled.
		setAction(null)
	}
}
