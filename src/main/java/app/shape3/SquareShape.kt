/*
 * Draws a square with side s, centred on the origin, and hands that builder to both the canvas
 * shape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.mirror.ui.IntSize

private fun squareShape(p: Path, s: Float) {
    val r = s / 2f
    // For s = 80 the square spans -40 to 40 on both axes.
    p.addRect(RectF(-r, -r, r, r), Path.Direction.CW)
}

/**
 * A square.
 */
class SquareShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::squareShape) {
    class Icon : OutlineIcon(::squareShape)
}
