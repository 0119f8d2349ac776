/*
 * Fills a centred square half the side wide, with corners rounded by 0.1 of size; the square is
 * set in buildPaths.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.RectF

/**
 * The hex keypad's clear key: a solid rounded square in one colour.
 */
class SolidColor(color: Int) : PaintedShapeDrawable(color) {
    private val rect = RectF()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawRoundRect(rect, size * 0.1f, size * 0.1f, fillPaint2)
    }

    override fun buildPaths() {
        rect.set(size * 0.25f, size * 0.25f, size * 0.75f, size * 0.75f)
    }
}
