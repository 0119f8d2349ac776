package app.textstyle

import app.icons3.ButtonStateDrawable
import app.icons3.SolidFill

/*
 * Icon drawable for mode 0 of the text shadow panel
 */

internal object ShadowPresetWhite: () -> ButtonStateDrawable {
	override fun invoke(): ButtonStateDrawable {
		// Every state is white. The middle value is 0.85 of the others: 0.75 × 0.85 = 0.6375,
		// stored as 0.63750005.
		val p = ButtonStateDrawable(
			SolidFill(colorRelease), SolidFill(colorPress), SolidFill(colorSelected),
		    0.75f, 0.63750005f, 0.75f
		)
		return p
	}

	private const val colorRelease = 0xffffffff.toInt()	//Color.WHITE
	private const val colorPress = 0xffffffff.toInt()	//Color.WHITE
	private const val colorSelected = 0xffffffff.toInt()	//Color.WHITE
}
