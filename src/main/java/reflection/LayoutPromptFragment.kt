/*
 * Supplies the layout tip's text and three shape images, one for each of its layouts.
 */
package reflection

import android.graphics.drawable.Drawable
import app.shape.ColorShape
import app.solraren.ThreeImagePromptFragment
import com.fenleza.mirror.R

/** The reflection's first tip, at the layout button: its three layouts (below, right, left). */
class LayoutPromptFragment : ThreeImagePromptFragment() {
	override val promptText get() = R.string.reflection_layout_picker_prompt

	/**
	 * Each getter builds a new shape on read. Only the first argument (0, 1 or 2) changes between
	 * the three images.
	 */
	override val firstDrawable: Drawable get() = ColorShape(0, 0xFFFFFFFF, 0xFF333333).apply { scale = 0.85f }
	override val secondDrawable: Drawable get() = ColorShape(1, 0xFFFFFFFF, 0xFF333333).apply { scale = 0.85f }
	override val thirdDrawable: Drawable get() = ColorShape(2, 0xFFFFFFFF, 0xFF333333).apply { scale = 0.85f }
}
