/*
 * Strokes the same inset square as border style 1, with corners rounded by a radius of 20 percent
 * of size that is worked out at each draw: at size 100, a frame from 15 to 85 with radius 20.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.RectF

/**
 * Placeholder icon of border style 3 (corner radius): a rounded square outline.
 */
class BorderStyle3Icon : PaintedShapeDrawable(-1) {
    private val frameRect = lazy { RectF() }

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun drawContent(canvas: Canvas) {
        canvas.drawRoundRect(frameRect.value, size * 0.2f, size * 0.2f, strokePaint2)
    }

    override fun buildPaths() {
        frameRect.value.set(size * 0.15f, size * 0.15f, size * 0.85f, size * 0.85f)
        strokePaint2.strokeWidth = size * 0.08f
    }
}
