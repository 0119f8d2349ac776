package app.icons3

import android.graphics.Canvas

/**
 * Placeholder icon of the text shadow's on/off button: a filled circle in the given colour.
 */
class SolidFill(color: Int) : PaintedShapeDrawable(color) {
    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, size * 0.3f, fillPaint2)
    }

    override fun buildPaths() {}
}
