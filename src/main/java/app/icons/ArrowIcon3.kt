/*
 * Fills a PathBuilder flag shape with one gold fill paint; buildPaths rebuilds the path from size
 * on each call and drawContent only paints it.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

class ArrowIcon3 : BaseIconDrawable() {

    private val path = Path()

    override fun buildPaths() {
        path.reset()
        PathBuilder.drawFlag(path, size)

        // Shift it slightly down
        path.offset(0f, size * 0.1f)
    }

    override fun getPaintTypes(): IntArray {
        return intArrayOf(1)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
    }

    override fun computeBounds() {
        // At size 100 the box is x 25–75 and y 22–78, while buildPaths moves the flag down 10
        // pixels.
        obtainRect().set(
            size * 0.25f, size * 0.22f,
            size * 0.75f, size * 0.78f
        )
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFFE6C487)
    }
}
