/*
 * Draws a share glyph scaled to size2. buildPaths lays out three dots of radius 0.1 size2 and a
 * two-segment line through their centres, and drawContent strokes the line first so the filled
 * dots cover its ends.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * The share button's icon: three dots joined by two lines, in one colour.
 */
class ArgbPaint(color: Long) : PaintedShapeDrawable(color.toInt()) {
    private val dots = Path()
    private val lines = Path()

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(lines, strokePaint2)
        canvas.drawPath(dots, fillPaint2)
    }

    override fun buildPaths() {
        val r = 0.1f * size2
        dots.reset()
        dots.addCircle(0.7f * size2, 0.25f * size2, r, Path.Direction.CW)
        dots.addCircle(0.3f * size2, 0.5f * size2, r, Path.Direction.CW)
        dots.addCircle(0.7f * size2, 0.75f * size2, r, Path.Direction.CW)
        lines.reset()
        lines.moveTo(0.7f * size2, 0.25f * size2)
        lines.lineTo(0.3f * size2, 0.5f * size2)
        lines.lineTo(0.7f * size2, 0.75f * size2)
        // The stroke width scales with size2 as well: 5 at size2 100, half the dot radius.
        strokePaint2.strokeWidth = 0.05f * size2
    }
}
