/*
 * Supplies the border tip's text and two chevron icons that differ only in style.
 */
package reflection

import android.graphics.drawable.Drawable
import app.solraren.TwoImagePromptFragment
import com.fenleza.mirror.R
import icons.ChevronIcon

/** The tip at the border button: a thin border grows wide. */
class BorderPromptFragment : TwoImagePromptFragment() {
	override val promptText get() = R.string.reflection_border_settings_prompt

	override val firstDrawable: Drawable get() = chevron(0)
	override val secondDrawable: Drawable get() = chevron(1)

	/**
	 * A new icon is built on each read. Both icons get the same colours and the same scale of
	 * 0.85f, so only style tells them apart.
	 */
	private fun chevron(style: Int) = ChevronIcon().apply {
		this.style = style
		fillColor = 0xFF333333
		strokeColor = 0xFFFFFFFF
		scale = 0.85f
	}
}
