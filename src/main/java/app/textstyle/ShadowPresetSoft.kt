package app.textstyle

import app.icons3.ButtonStateDrawable
import app.icons3.SoftFill

/*
 * Icon drawable for mode 3 of the text shadow panel
 */

internal object ShadowPresetSoft: () -> ButtonStateDrawable {
	override fun invoke(): ButtonStateDrawable {
		// Same 0.85 ratio as the other presets, from a smaller base: 0.65 × 0.85 = 0.5525.
		val p = ButtonStateDrawable(
			SoftFill(), SoftFill(), SoftFill(),
			0.65f, 0.5525f, 0.65f
		)
		return p
	}
}
