/*
 * Traces an oval plus a triangular tail for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.mirror.ui.IntSize

private fun bubbleTailShape(p: Path, s: Float) {
    val r = s / 2f
    // The oval sits high, from -0.8r to 0.5r, which leaves room for the tail below it.
    p.addOval(RectF(-r, -r * 0.8f, r, r * 0.5f), Path.Direction.CW)
    poly(p, r, -0.5f, 0.2f, -0.8f, 1f, -0.05f, 0.4f)
}

/**
 * A round speech bubble with its tail at lower left.
 */
class BubbleTailShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::bubbleTailShape) {
    class Icon : OutlineIcon(::bubbleTailShape)
}
