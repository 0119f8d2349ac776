/*
 * Traces a regular eight-sided outline through polygon for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun octagonShape(p: Path, s: Float) {
    val r = s / 2f
    // The inner radius is r·cos(22.5°) ≈ 0.924r, which meets the middle of each side.
    polygon(p, 8, r)
}

/**
 * A regular octagon.
 */
class OctagonShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::octagonShape) {
    class Icon : OutlineIcon(::octagonShape)
}
