/*
 * Fills one downward triangle whose path is rebuilt from size2 in buildPaths; drawContent only
 * draws the finished path.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * The icon at the end of a settings row: a white triangle pointing down, for a row that opens a
 * list of choices.
 */
class ImageDrawable : PaintedShapeDrawable(-1) {
    private val triangle = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(triangle, fillPaint2)
    }

    override fun buildPaths() {
        triangle.reset()
        // The triangle is 0.4 of the side wide and 0.2 tall. For size2 = 50 its corners are (15,
        // 20) and (35, 20), and the tip is (25, 30).
        triangle.moveTo(0.3f * size2, 0.4f * size2)
        triangle.lineTo(0.7f * size2, 0.4f * size2)
        triangle.lineTo(0.5f * size2, 0.6f * size2)
        triangle.close()
    }
}
