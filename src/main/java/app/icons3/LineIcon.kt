/*
 * Strokes a round-capped diagonal from lower left to upper right and puts a filled dot on each
 * end.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * The add page's line category: a diagonal line with a point at each end.
 */
class LineIcon : PaintedShapeDrawable(Color.WHITE) {
    override fun drawContent(canvas: Canvas) {
        val s = size2
        canvas.drawLine(s * 0.2f, s * 0.8f, s * 0.8f, s * 0.2f, strokePaint2)
        // The dots' radius of 0.07 is larger than half the stroke width of 0.025, so they show as
        // knobs on the line ends.
        canvas.drawCircle(s * 0.2f, s * 0.8f, s * 0.07f, fillPaint2)
        canvas.drawCircle(s * 0.8f, s * 0.2f, s * 0.07f, fillPaint2)
    }

    override fun buildPaths() {
        strokePaint2.strokeWidth = size2 * 0.05f
        strokePaint2.strokeCap = Paint.Cap.ROUND
    }
}
