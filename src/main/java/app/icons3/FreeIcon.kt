/*
 * Strokes one square from 0.2 to 0.8 of size with a width of 0.06 size. buildPaths sets both, and
 * drawContent reads them.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.RectF

/**
 * The rect clip page's free ratio: a square outline.
 */
class FreeIcon : PaintedShapeDrawable(-1) {
    private val rect = RectF()

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun drawContent(canvas: Canvas) {
        canvas.drawRect(rect, strokePaint2)
    }

    override fun buildPaths() {
        val s = size
        strokePaint2.strokeWidth = 0.06f * s
        rect.set(0.2f * s, 0.2f * s, 0.8f * s, 0.8f * s)
    }
}
