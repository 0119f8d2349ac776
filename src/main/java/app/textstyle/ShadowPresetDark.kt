package app.textstyle

import app.icons3.ButtonStateDrawable
import app.icons3.DarkFill

/*
 * Icon drawable for mode 2 of the text shadow panel
 */

internal object ShadowPresetDark: () -> ButtonStateDrawable {
	override fun invoke(): ButtonStateDrawable {
		// Same fill for every state; the middle value is 0.75 × 0.85.
		val p = ButtonStateDrawable(
			DarkFill(), DarkFill(), DarkFill(),
			0.75f, 0.63750005f, 0.75f
		)
		return p
	}
}
