package app.icons3

import android.graphics.Canvas

/**
 * The colour pickers' close button: a cross in one colour.
 */
class SwatchIcon(color: Int) : PaintedShapeDrawable(color) {
    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun drawContent(canvas: Canvas) {
        val a = size * 0.3f
        val b = size * 0.7f
        canvas.drawLine(a, a, b, b, strokePaint2)
        canvas.drawLine(a, b, b, a, strokePaint2)
    }

    override fun buildPaths() {
        strokePaint2.strokeWidth = size * 0.08f
    }
}
