/*
 * Traces a six-point chevron for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun chevronShape(p: Path, s: Float) {
    val r = s / 2f
    // The last point, the origin, is the inner notch; close() returns to the start.
    poly(p, r, -0.9f, -0.9f, -0.2f, -0.9f, 0.7f, 0f, -0.2f, 0.9f, -0.9f, 0.9f, 0f, 0f)
}

/**
 * A chevron pointing right.
 */
class ChevronShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::chevronShape) {
    class Icon : OutlineIcon(::chevronShape)
}
