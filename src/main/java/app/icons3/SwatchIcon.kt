/*
 * Strokes two diagonals between 0.3 and 0.7 of the side. moveTo starts the second one as its own
 * subpath, so the two lines are not joined.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * The close button's cross, in one colour.
 */
class SwatchIcon(color: Int) : PaintedShapeDrawable(color) {
    private val path = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, strokePaint2)
    }

    override fun buildPaths() {
        path.reset()
        path.moveTo(0.3f * size2, 0.3f * size2)
        path.lineTo(0.7f * size2, 0.7f * size2)
        path.moveTo(0.7f * size2, 0.3f * size2)
        path.lineTo(0.3f * size2, 0.7f * size2)
        strokePaint2.strokeWidth = 0.06f * size2
    }
}
