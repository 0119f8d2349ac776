/*
 * Four circles of radius 0.5r, one on each axis, traced for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun cloverShape(p: Path, s: Float) {
    val r = s / 2f
    // Each circle reaches from the origin to the body edge; all run clockwise, so their overlaps
    // fill instead of cancelling.
    p.addCircle(0f, -r * 0.5f, r * 0.5f, Path.Direction.CW)
    p.addCircle(r * 0.5f, 0f, r * 0.5f, Path.Direction.CW)
    p.addCircle(0f, r * 0.5f, r * 0.5f, Path.Direction.CW)
    p.addCircle(-r * 0.5f, 0f, r * 0.5f, Path.Direction.CW)
}

/**
 * A four-leaf clover.
 */
class CloverShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::cloverShape) {
    class Icon : OutlineIcon(::cloverShape)
}
