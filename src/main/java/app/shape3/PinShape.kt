/*
 * Builds a map pin for OutlineShape and its icon from a round head arc and two cubics that meet at
 * a point.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.mirror.ui.IntSize

private fun pinShape(p: Path, s: Float) {
    val r = s / 2f
    p.moveTo(0f, r)
    p.cubicTo(-r * 0.3f, r * 0.3f, -r * 0.75f, 0f, -r * 0.75f, -r * 0.3f)
    // This is the upper half of the head, drawn left to right, and it ends where the right cubic
    // starts.
    p.arcTo(RectF(-r * 0.75f, -r, r * 0.75f, r * 0.4f), 180f, 180f)
    p.cubicTo(r * 0.75f, 0f, r * 0.3f, r * 0.3f, 0f, r)
    p.close()
}

/**
 * A map pin.
 */
class PinShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::pinShape) {
    class Icon : OutlineIcon(::pinShape)
}
