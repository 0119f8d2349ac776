/*
 * Supplies the scale tip's text and two bordered area images, built fresh on each read.
 */
package reflection

import android.graphics.drawable.Drawable
import app.shape.BorderedShape
import app.solraren.TwoImagePromptFragment
import com.fenleza.mirror.R

/** The tip at the scale button: the picture grows in its frame. */
class ScalePromptFragment : TwoImagePromptFragment() {
	override val promptText get() = R.string.reflection_scale_prompt

	/**
	 * Style 1 comes first and style 0 second, the reverse of the position tip's order.
	 */
	override val firstDrawable: Drawable get() = area(1)
	override val secondDrawable: Drawable get() = area(0)

	private fun area(style: Int) = BorderedShape().apply {
		this.style = style
		fillColor = 0xFF333333
		strokeColor = 0xFFFFFFFF
		scale = 0.85f
	}
}
