/*
 * Draws a swatch inset 15 percent of size: a white filled rounded square, a grey outline over it,
 * then a red line from bottom left to top right. It changes the colour of strokePaint2 between the
 * two strokes.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF

/**
 * The swatch for "no color" (color 0): a white rounded square crossed by a red diagonal.
 */
class ColorDrawable : PaintedShapeDrawable(Color.WHITE) {
    private val rect = RectF()

    override fun drawContent(canvas: Canvas) {
        val r = size * 0.12f
        canvas.drawRoundRect(rect, r, r, fillPaint2)
        strokePaint2.color = 0xFFBBBBBB.toInt()
        canvas.drawRoundRect(rect, r, r, strokePaint2)
        strokePaint2.color = Color.RED
        canvas.drawLine(rect.left, rect.bottom, rect.right, rect.top, strokePaint2)
    }

    override fun buildPaths() {
        val inset = size * 0.15f
        rect.set(inset, inset, size - inset, size - inset)
        strokePaint2.strokeWidth = size * 0.03f
    }
}
