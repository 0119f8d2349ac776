/*
 * Fills one brown path made of two outlines of quadratic curves that start near the top middle,
 * with every point a fraction of size.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToScaled
import app.chooser.quadToEnd
import colors.PaintUtils

class LeafIcon4 : BaseIconDrawable() {
    private val path = Path()

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFF785229)
    }

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun buildPaths() {
        val s = size
        path.apply {
            reset()
            moveTo(s * 0.48f, s * 0.4f)
            quadTo(s * 0.42f, s * 0.48f, s * 0.2f, s * 0.43f)
            quadTo(s * 0.1f, s * 0.42f, s * 0.05f, s * 0.54f)
            quadTo(s * 0.13f, s * 0.46f, s * 0.28f, s * 0.51f)
            // quadToEnd returns a y value that the second outline reuses as a control point in its
            // closing curve.
            val endY = quadToEnd(s, 0.56f, this, s * 0.42f, s * 0.48f, s * 0.4f)

            // The second outline starts at 0.52 of the size, just right of the first one's start
            // at 0.48, which is 52, 40 at size 100.
            moveTo(s * 0.52f, s * 0.4f)
            quadTo(
                quadToScaled(
                    s, 0.95f, this,
                    quadToScaled(s, 0.8f, this, s * 0.58f, s * 0.48f, s * 0.43f, s, 0.9f),
                    s * 0.42f, s * 0.54f, s, 0.87f
                ),
                s * 0.46f,
                s * 0.72f, s * 0.51f
            )
            quadTo(s * 0.58f, endY, s * 0.52f, s * 0.4f)
            close()
        }
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint!!)
    }

    override fun computeBounds() {
        val s = size
        // For size 100 the rect spans 2, 38 to 98, 57.
        obtainRect().set(s * 0.02f, s * 0.38f, s * 0.98f, s * 0.57f)
    }
}
