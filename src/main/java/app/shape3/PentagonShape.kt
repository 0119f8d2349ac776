/*
 * Traces a regular five-sided outline through polygon for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun pentagonShape(p: Path, s: Float) {
    val r = s / 2f
    // The inner radius is r·cos(36°) ≈ 0.809r, which meets the middle of each side.
    polygon(p, 5, r)
}

/**
 * A regular pentagon.
 */
class PentagonShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::pentagonShape) {
    class Icon : OutlineIcon(::pentagonShape)
}
