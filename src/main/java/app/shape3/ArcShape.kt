/*
 * Builds a half-ring from two arcs for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.mirror.ui.IntSize

private fun arcShape(p: Path, s: Float) {
    val r = s / 2f
    p.arcTo(RectF(-r, -r * 0.5f, r, r * 1.5f), 180f, 180f)
    // The inner arc runs back from right to left, so close() joins the band.
    p.arcTo(RectF(-r * 0.55f, -r * 0.05f, r * 0.55f, r * 1.05f), 0f, -180f)
    p.close()
}

/**
 * A half-ring arch.
 */
class ArcShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::arcShape) {
    class Icon : OutlineIcon(::arcShape)
}
