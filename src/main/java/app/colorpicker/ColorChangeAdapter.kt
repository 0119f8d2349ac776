package app.colorpicker

import android.view.View
import app.feedback.FilterFragment

/**
 * [action] picks what a click does with [target].
 */
class ColorChangeAdapter(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			// the filters page's vignette seek bar '-': one step down
			2 -> (target as FilterFragment.VignetteSeekBarController).vignetteSeekBar.value -= 1
		}
	}
}
