/*
 * Traces a regular six-sided outline through polygon for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun hexagonShape(p: Path, s: Float) {
    val r = s / 2f
    // The inner radius is r·cos(30°) ≈ 0.866r, which meets the middle of each side.
    polygon(p, 6, r)
}

/**
 * A regular hexagon.
 */
class HexagonShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::hexagonShape) {
    class Icon : OutlineIcon(::hexagonShape)
}
