package app.mirror.ui

import app.icons3.ButtonStateDrawable
import app.icons3.SwatchIcon
import app.details.DoneTitleBarBinding

/**
 * Gray cross normally, white when pressed or selected; the pressed one is drawn at 0.7 × 0.85 = 0.595.
 */
class SwatchBinder(val binding: DoneTitleBarBinding) {
	init {
		binding.btnClose.setImageDrawable(
			ButtonStateDrawable(
				SwatchIcon(0xff555555.toInt()),
				SwatchIcon(0xffffffff.toInt()),
				SwatchIcon(0xffffffff.toInt()),
				0.7f,
				0.595f,
				0.7f
			)
		)
	}
}
