package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * Placeholder icon of the text shadow's blur: a light triangle.
 */
class SoftFill : PaintedShapeDrawable(0xffd8d8d8.toInt()) {
    private val triangle = lazy { Path() }

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(triangle.value, fillPaint2)
    }

    override fun buildPaths() {
        triangle.value.run {
            reset()
            moveTo(size * 0.5f, size * 0.2f)
            lineTo(size * 0.82f, size * 0.78f)
            lineTo(size * 0.18f, size * 0.78f)
            close()
        }
    }
}
