package app.icons3

import android.graphics.Canvas
import android.graphics.RectF

/**
 * Placeholder icon of the point position panel's axis buttons: a filled upright bar, which the x
 * button turns by 90 degrees.
 */
class DefaultColorSet : PaintedShapeDrawable(0xFFFFB300.toInt()) {
    private val barRect = lazy { RectF() }

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawRect(barRect.value, fillPaint2)
    }

    override fun buildPaths() {
        barRect.value.set(size * 0.4f, size * 0.15f, size * 0.6f, size * 0.85f)
    }
}
