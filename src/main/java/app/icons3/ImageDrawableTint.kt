/*
 * Fills one right-pointing triangle from a path built in buildPaths, scaled by size rather than
 * size2.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path

/**
 * An arrow pointing right, a solid white triangle: from the input colour to the new one in the
 * colour panel, and towards more options in the scroll tip.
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
        // The tip is at (0.75, 0.5) and the base runs along x = 0.3 from 0.25 to 0.75. For size 40
        // that is a tip at (30, 20) and a base at x 12 from y 10 to 30.
        path.moveTo(0.3f * s, 0.25f * s)
        path.lineTo(0.75f * s, 0.5f * s)
        path.lineTo(0.3f * s, 0.75f * s)
        path.close()
    }
}
