/*
 * Fills a closed pentagon scaled to size: a point at the middle of the left side, then a
 * rectangular body from x 0.45 to 0.8 and y 0.25 to 0.75.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * The hex keypad's back key: a solid arrow head pointing left, in one colour.
 */
class ColorSwatch(color: Int) : PaintedShapeDrawable(color) {
    private val path = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint2)
    }

    override fun buildPaths() {
        val s = size
        path.reset()
        path.moveTo(0.2f * s, 0.5f * s)
        path.lineTo(0.45f * s, 0.25f * s)
        path.lineTo(0.8f * s, 0.25f * s)
        path.lineTo(0.8f * s, 0.75f * s)
        path.lineTo(0.45f * s, 0.75f * s)
        // close() adds the lower slant back to the point at (0.2, 0.5).
        path.close()
    }
}
