/*
 * One path builder, a rounded square centred on the origin, serves both the shape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.mirror.ui.IntSize

private fun roundRectShape(p: Path, s: Float) {
    val r = s / 2f
    // For s = 10: the rect spans -5 to 5, corner radii 1.5.
    p.addRoundRect(RectF(-r, -r, r, r), r * 0.3f, r * 0.3f, Path.Direction.CW)
}

/**
 * A square with rounded corners.
 */
class RoundRectShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::roundRectShape) {
    class Icon : OutlineIcon(::roundRectShape)
}
