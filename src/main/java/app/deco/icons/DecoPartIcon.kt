package app.deco.icons

import android.graphics.Canvas
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable

/**
 * Placeholder icon of a decoration's parts in the part picker, solid in the given colour: part 0
 * (the body alone) a square, any other part a disc.
 */
class DecoPartIcon(private val part: Int, color: Int) : PaintedShapeDrawable(color) {
    private val square = RectF()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        if (part == 0) {
            canvas.drawRect(square, fillPaint)
        } else {
            canvas.drawCircle(centerX, centerY, size * 0.3f, fillPaint)
        }
    }

    override fun buildPaths() {
        square.set(size * 0.22f, size * 0.22f, size * 0.78f, size * 0.78f)
    }
}
