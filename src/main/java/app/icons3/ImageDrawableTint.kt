package app.icons3

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path

/**
 * The arrow from the input colour to the new one: a solid white triangle pointing right.
 */
class ImageDrawableTint : PaintedShapeDrawable(Color.WHITE) {
    private val path = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint2)
    }

    override fun buildPaths() {
        val s = size
        path.reset()
        path.moveTo(0.3f * s, 0.25f * s)
        path.lineTo(0.75f * s, 0.5f * s)
        path.lineTo(0.3f * s, 0.75f * s)
        path.close()
    }
}
