/*
 * Computes a scale either from the step count or, when targetId is not -1, from height over width
 * of z.p's result; MODE_INVERSE returns the reciprocal.
 */
package app.mirror.ui

import androidx.activity.z

class ZoomStep(maxSteps: Int, maxScale: Float) {
	var maxSteps = 100
	var stepRatio = 0.01f
	var mode = MODE_INVERSE
	var targetId = 0
	var step = 0

	init {
		this.maxSteps = maxSteps
		// Example: 10 steps up to 3.0 give 0.2 per step, so step 5 yields 2.
		stepRatio = (maxScale - 1f) / maxSteps
		mode = MODE_INVERSE
		targetId = -1
		step = 0
	}

	fun getScale(): Float {
		val k = if (targetId != -1) {
			val bounds = z.p(targetId)
			if (bounds == null) {
				1f
			} else {
				bounds.height / bounds.width
			}
		} else {
			1f + step * stepRatio
		}

		return when (mode) {
			MODE_INVERSE -> 1f / k

			MODE_DIRECT -> k / 1f

			else -> 1f
		}
	}

	companion object {
		const val MODE_INVERSE = 1

		const val MODE_DIRECT = 0
	}
}
