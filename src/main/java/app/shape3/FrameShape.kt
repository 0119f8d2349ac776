/*
 * Traces a square ring for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.mirror.ui.IntSize

private fun frameShape(p: Path, s: Float) {
    val r = s / 2f
    // EVEN_ODD makes the inner square a hole even though both rectangles run clockwise; without it
    // the whole square fills.
    p.fillType = Path.FillType.EVEN_ODD
    p.addRect(RectF(-r, -r, r, r), Path.Direction.CW)
    p.addRect(RectF(-r * 0.7f, -r * 0.7f, r * 0.7f, r * 0.7f), Path.Direction.CW)
}

/**
 * A square frame.
 */
class FrameShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::frameShape) {
    class Icon : OutlineIcon(::frameShape)
}
