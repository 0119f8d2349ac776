/*
 * Shows two subclass drawables in the outer image slots, with a scaled line drawable between them.
 */
package app.solraren

import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import app.details.PointerPromptBinding
import app.icons3.LinesDrawable

abstract class TwoImagePromptFragment : PointerPromptFragment() {

	abstract val firstDrawable: Drawable
	abstract val secondDrawable: Drawable

	final override fun bindImages(binding: PointerPromptBinding) {
		binding.apply {
			val v0 = img0
			val v1 = img1
			val v2 = img2

			val params0 = v0.layoutParams as LinearLayout.LayoutParams
			val params1 = v1.layoutParams as LinearLayout.LayoutParams
			val params2 = v2.layoutParams as LinearLayout.LayoutParams

			// The weights 2:1:2 split the weighted space in fifths. For example, 500 px of space
			// gives 200, 100 and 200.
			params0.weight = 2f
			params1.weight = 1f
			params2.weight = 2f

			// Reassigning the params makes each view apply its new weight.
			v0.layoutParams = params0
			v1.layoutParams = params1
			v2.layoutParams = params2

			v0.setImageDrawable(firstDrawable)
			v1.setImageDrawable(
				LinesDrawable().apply {
					scale2 = 0.7f
				}
			)
			v2.setImageDrawable(secondDrawable)
		}
	}
}
