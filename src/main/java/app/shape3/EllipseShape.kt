/*
 * Gives OutlineShape and its icon an ellipse.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.mirror.ui.IntSize

private fun ellipseShape(p: Path, s: Float) {
    val r = s / 2f
    // The height is 1.24r against a width of 2r; for example, s = 30 gives 30 x 18.6.
    p.addOval(RectF(-r, -r * 0.62f, r, r * 0.62f), Path.Direction.CW)
}

/**
 * An ellipse, wider than tall.
 */
class EllipseShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::ellipseShape) {
    class Icon : OutlineIcon(::ellipseShape)
}
