/*
 * Supplies the position tip's text and two bordered area images that differ only in style.
 */
package reflection

import android.graphics.drawable.Drawable
import app.shape.BorderedShape
import app.solraren.TwoImagePromptFragment
import com.fenleza.mirror.R

/** The last tip, at the position button: the picture moves up or down in its frame. */
class PosPromptFragment : TwoImagePromptFragment() {
	override val promptText get() = R.string.reflection_pos_prompt

	/**
	 * Style 0 is shown first and style 1 second; the scale tip uses the reverse order.
	 */
	override val firstDrawable: Drawable get() = area(0)
	override val secondDrawable: Drawable get() = area(1)

	private fun area(style: Int) = BorderedShape().apply {
		this.style = style
		fillColor = 0xFF333333
		strokeColor = 0xFFFFFFFF
		scale = 0.85f
	}
}
