/*
 * Raises the filters page's vignette seek bar by one step when action is 1; every other action
 * does nothing.
 */
package app.solraren

import android.view.View
import app.feedback.FilterFragment

/**
 * [action] picks what a click does with [target].
 */
class VignetteClickAction(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			// the filters page's vignette seek bar '+': one step up
			1 -> (target as FilterFragment.VignetteSeekBarController).vignetteSeekBar.value += 1
		}
	}
}
