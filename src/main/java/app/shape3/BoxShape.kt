/*
 * Gives OutlineShape and its icon a six-cornered outline.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun boxShape(p: Path, s: Float) {
    val r = s / 2f
    // 0.866 is cos(π/6), the same inner radius that polygon(p, 6, r) computes.
    wave(p, 6, false, r * 0.866f, r)
}

/**
 * A box seen from a corner: a hexagon standing on a point.
 */
class BoxShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::boxShape) {
    class Icon : OutlineIcon(::boxShape)
}
