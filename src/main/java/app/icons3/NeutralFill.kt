package app.icons3

import android.graphics.Canvas
import android.graphics.RectF

/**
 * Placeholder icon of the text shadow's x offset: a grey bar lying across.
 */
class NeutralFill : PaintedShapeDrawable(0xff9e9e9e.toInt()) {
    private val barRect = lazy { RectF() }

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawRect(barRect.value, fillPaint2)
    }

    override fun buildPaths() {
        barRect.value.set(size * 0.15f, size * 0.4f, size * 0.85f, size * 0.6f)
    }
}
