/*
 * Supplies the ratio tip's text and its two images.
 */
package reflection

import android.graphics.drawable.Drawable
import app.shape.ColorShape
import app.solraren.TwoImagePromptFragment
import com.fenleza.mirror.R

/** The tip at the ratio button: the wide picture becomes a tall one. */
class ArPromptFragment : TwoImagePromptFragment() {
	override val promptText get() = R.string.reflection_ar_prompt

	/**
	 * Each read of this getter builds a new shape. Both images share colours and scale and differ
	 * only in the first argument.
	 */
	override val firstDrawable: Drawable get() = ColorShape(1, 0xFFFFFFFF, 0xFF333333).apply { scale = 0.85f }
	override val secondDrawable: Drawable get() = ColorShape(0, 0xFFFFFFFF, 0xFF333333).apply { scale = 0.85f }
}
