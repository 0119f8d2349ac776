/*
 * Strokes a plus sign: two lines through the centre of a square inset 20 percent of size, each
 * spanning that square's full height or width.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.RectF

/**
 * Placeholder icon of border style 2 (inner border): a cross of two bars.
 */
class BorderStyle2Icon : PaintedShapeDrawable(-1) {
    private val crossRect = lazy { RectF() }

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun drawContent(canvas: Canvas) {
        // For size 100 the square runs from 20 to 80, so this vertical line goes from (50, 20) to
        // (50, 80).
        canvas.drawLine(crossRect.value.centerX(), crossRect.value.top, crossRect.value.centerX(), crossRect.value.bottom, strokePaint2)
        canvas.drawLine(crossRect.value.left, crossRect.value.centerY(), crossRect.value.right, crossRect.value.centerY(), strokePaint2)
    }

    override fun buildPaths() {
        crossRect.value.set(size * 0.2f, size * 0.2f, size * 0.8f, size * 0.8f)
        strokePaint2.strokeWidth = size * 0.08f
    }
}
