/*
 * Rebuilds the two paths of a decoration's outline on each build call. outline is reset and traced
 * again by ribbonShape; inner is reset and, when room allows, filled with outline scaled about the
 * origin. The paths are reused objects, so readers should take them only after build.
 */
package app.decor

import android.graphics.Matrix
import android.graphics.Path
import app.shape3.ribbonShape

/**
 * A decoration's outline: the ribbon (the decoration page's icon of every style) traced in a
 * square of the given side centred on the origin, and a copy of it [spacing] inside, the body's
 * second line.
 */
class DecorShape {
	val outline = Path()
	val inner = Path()
	private val matrix = Matrix()

	fun build(size: Float, spacing: Float) {
		outline.reset()
		ribbonShape(outline, size)
		inner.reset()
		// Example: size 100 and spacing 10 give k = 80/100 = 0.8, so inner is 10 inside on each
		// side of the square.
		val k = (size - 2f * spacing) / size
		// With spacing 0, or spacing at least half of size, so that k ≤ 0, inner stays empty after
		// its reset.
		if (spacing > 0f && k > 0f) {
			matrix.setScale(k, k)
			outline.transform(matrix, inner)
		}
	}
}
