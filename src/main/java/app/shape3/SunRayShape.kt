/*
 * Builds the sixteen-ray burst around the origin, used by both the canvas shape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun sunRayShape(p: Path, s: Float) {
    val r = s / 2f
    // For s = 100, r = 50, so the radii passed are 22.5 and 50.
    wave(p, 16, false, r * 0.45f, r)
}

/**
 * A burst of sixteen long rays.
 */
class SunRayShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::sunRayShape) {
    class Icon : OutlineIcon(::sunRayShape)
}
