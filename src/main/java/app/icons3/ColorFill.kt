/*
 * Fills a rectangle the size of the drawable's width and height, shifted back by translateX and
 * translateY, so it has no geometry to build.
 */
package app.icons3

import android.graphics.Canvas

/**
 * Fills all of its bounds, not only the centred square, with one colour: a button background.
 */
class ColorFill(color: Int) : PaintedShapeDrawable(color) {
    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        // The base has moved the origin to the square's corner; undo that for the full bounds.
        canvas.drawRect(-translateX, -translateY, width - translateX, height - translateY, fillPaint2)
    }

    override fun buildPaths() {}
}
