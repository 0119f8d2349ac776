package reflection

import android.graphics.drawable.Drawable
import app.solraren.TwoImagePromptFragment
import com.fenleza.mirror.R
import drawables.RatioIcon

/** The tip at the ratio button: the picture takes another aspect ratio. */
class ArPromptFragment : TwoImagePromptFragment() {
	override val promptText get() = R.string.reflection_ar_prompt

	override val firstDrawable: Drawable get() = RatioIcon()
	override val secondDrawable: Drawable get() = RatioIcon()
}
