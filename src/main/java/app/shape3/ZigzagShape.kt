/*
 * Builds a closed zigzag band around the origin for both the canvas shape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun zigzagShape(p: Path, s: Float) {
    val r = s / 2f
    // Paired, the first five points are the upper edge, dipping to -0.7 and back to -0.2; the last
    // five run back along the lower edge, each 0.5 below.
    poly(p, r, -1f, -0.2f, -0.5f, -0.7f, 0f, -0.2f, 0.5f, -0.7f, 1f, -0.2f, 1f, 0.3f, 0.5f, -0.2f, 0f, 0.3f, -0.5f, -0.2f, -1f, 0.3f)
}

/**
 * A zigzag band.
 */
class ZigzagShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::zigzagShape) {
    class Icon : OutlineIcon(::zigzagShape)
}
