/*
 * Traces a regular ten-sided outline through polygon for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun decagonShape(p: Path, s: Float) {
    val r = s / 2f
    // The inner radius is r·cos(18°) ≈ 0.951r, which reaches the middle of each side.
    polygon(p, 10, r)
}

/**
 * A regular decagon.
 */
class DecagonShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::decagonShape) {
    class Icon : OutlineIcon(::decagonShape)
}
