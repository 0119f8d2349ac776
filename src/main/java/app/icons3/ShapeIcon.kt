/*
 * Fills a circle centred on centerX3, centerY4 whose path is rebuilt in buildPaths.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * A white filled circle; [sizeRatio] is its diameter as a part of the icon's side.
 */
class ShapeIcon : PaintedShapeDrawable(-1) {
    /**
     * Read only in buildPaths. With size2 = 48 and a ratio of 0.5 the radius is 12; a ratio of 1
     * makes the circle touch the edges.
     */
    var sizeRatio = 1f
    private val circlePath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(circlePath, fillPaint2)
    }

    override fun buildPaths() {
        circlePath.reset()
        circlePath.addCircle(centerX3, centerY4, size2 * sizeRatio / 2f, Path.Direction.CW)
    }
}
