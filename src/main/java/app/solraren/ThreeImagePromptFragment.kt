/*
 * Fills the three prompt images from three subclass drawables, in the order img0, img1, img2.
 * Because bindImages is final, subclasses supply only the drawables.
 */
package app.solraren

import android.graphics.drawable.Drawable
import app.details.PointerPromptBinding

abstract class ThreeImagePromptFragment : PointerPromptFragment() {

	abstract val firstDrawable: Drawable
	abstract val secondDrawable: Drawable
	abstract val thirdDrawable: Drawable

	final override fun bindImages(binding: PointerPromptBinding) {
		binding.apply {
			img0.setImageDrawable(firstDrawable)
			img1.setImageDrawable(secondDrawable)
			img2.setImageDrawable(thirdDrawable)
		}
	}
}
