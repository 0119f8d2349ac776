/*
 * Builds a drop from two cubics and a lower half-arc for OutlineShape.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.mirror.ui.IntSize

private fun dropShape(p: Path, s: Float) {
    val r = s / 2f
    p.moveTo(0f, -r)
    p.cubicTo(r * 0.3f, -r * 0.4f, r * 0.75f, -r * 0.05f, r * 0.75f, r * 0.3f)
    // The lower half runs from right to left, centred at y = 0.275r; arcTo joins it to the cubic's
    // end at 0.3r with a short line.
    p.arcTo(RectF(-r * 0.75f, -r * 0.45f, r * 0.75f, r), 0f, 180f)
    p.cubicTo(-r * 0.75f, -r * 0.05f, -r * 0.3f, -r * 0.4f, 0f, -r)
    p.close()
}

/**
 * A drop, pointed at the top.
 */
class DropShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::dropShape) {
    class Icon : OutlineIcon(::dropShape)
}
