/*
 * Maps a numeric stroke type to a dash pattern whose on and off lengths scale with strokeWidth.
 * Types outside 1..5 give null, which means no path effect.
 */
package app.chooser

import android.graphics.DashPathEffect
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.PathEffect

object DashEffectFactory {
	fun createPathEffect(type: Int, strokeWidth: Float): PathEffect? {
		return when (type) {
			// Example: a strokeWidth of 4 gives 12 px dashes separated by 6 px gaps.
			1 -> DashPathEffect(floatArrayOf(3 * strokeWidth, 1.5f * strokeWidth), 0f)
			2 -> DashPathEffect(floatArrayOf(3 * strokeWidth, 3 * strokeWidth), 0f)
			3 -> DashPathEffect(floatArrayOf(2 * strokeWidth, 4 * strokeWidth), 0f)
			4 -> DashPathEffect(floatArrayOf(1 * strokeWidth, 3 * strokeWidth, 4 * strokeWidth, 2 * strokeWidth), 0f)
			// Stamps a circle of diameter strokeWidth every 2 × strokeWidth along the path. The
			// result is dots with gaps as wide as the dots.
			5 -> Path().run{
				addCircle(0f, 0f, 0.5f * strokeWidth, Path.Direction.CW)
				PathDashPathEffect(this, 2 * strokeWidth, 0f, PathDashPathEffect.Style.ROTATE)
			}
			else -> null
		}
	}
}
