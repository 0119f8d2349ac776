/*
 * Sets a fade-in for the incoming view and a fade-out for the outgoing one, each with its own
 * duration in milliseconds.
 */
package geometry

import android.view.animation.AlphaAnimation
import android.widget.ViewFlipper

/**
 * Gives a ViewFlipper fade animations for the next showNext or showPrevious.
 */
object FlipperAnimator {
	@JvmStatic
	fun setAnimations(flipper: ViewFlipper, inDuration: Long, outDuration: Long) {
		flipper.inAnimation = AlphaAnimation(0f, 1f).apply { duration = inDuration }
		flipper.outAnimation = AlphaAnimation(1f, 0f).apply { duration = outDuration }
	}
}
