/*
 * Dispatches a click by action code; code 1 hands the filters page's choice to its host and closes
 * it.
 */
package app.mirror.ui

import android.view.View
import app.feedback.FilterFragment

/**
 * [action] picks what a click does with [target].
 */
class ApplyClickListener(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		// Other codes do nothing; code 1 needs a FilterFragment target, or the cast throws.
		when (action) {
			// the filters page's apply button: the host gets the filter, its adjustments and the
			// vignette alpha, then the page closes
			1 -> (target as FilterFragment).apply {
				callback?.onFilterChanged(filterIndex, filterSettings, viewBinding!!.imgDisplayView.vignetteAlpha)
				onBackPressed()
			}
		}
	}
}
