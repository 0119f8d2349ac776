/*
 * Two process-wide lists start null until something assigns them. setFlipperAnimations gives a
 * flipper a new fade-in and fade-out on each call, with the Int millisecond durations widened to
 * Long.
 */
package utils

import android.view.animation.AlphaAnimation
import android.widget.ViewFlipper

/** The mirror editor's shared text tab lists and the footer flipper's animations. */
object AppUtils {
	var textTabIds: ArrayList<Int>? = null
	var textTabLabels: ArrayList<String>? = null

	/** The footer fades its bars in and out over the given times (ms) when it flips. */
	@JvmStatic
	fun setFlipperAnimations(flipper: ViewFlipper, inDuration: Int, outDuration: Int) {
		flipper.inAnimation = AlphaAnimation(0f, 1f).apply { duration = inDuration.toLong() }
		flipper.outAnimation = AlphaAnimation(1f, 0f).apply { duration = outDuration.toLong() }
	}
}
