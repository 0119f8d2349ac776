/*
 * Traces a twelve-corner X for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun crossShape(p: Path, s: Float) {
    val r = s / 2f
    // The arms run corner to corner, and the inner corners at ±0.3r on the axes set the arm width.
    poly(p, r, -0.7f, -1f, 0f, -0.3f, 0.7f, -1f, 1f, -0.7f, 0.3f, 0f, 1f, 0.7f, 0.7f, 1f, 0f, 0.3f, -0.7f, 1f, -1f, 0.7f, -0.3f, 0f, -1f, -0.7f)
}

/**
 * A diagonal cross (X).
 */
class CrossShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::crossShape) {
    class Icon : OutlineIcon(::crossShape)
}
