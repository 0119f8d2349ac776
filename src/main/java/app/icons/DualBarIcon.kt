/*
 * Builds two paths with PathBuilder helpers chosen by orientation, each given half the icon size.
 * It places them side by side in a vertically centred band and fills both with one shadowed paint.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

class DualBarIcon(private val orientation: Int) : BaseIconDrawable() {
    private val leftPath = Path()
    private val rightPath = Path()

    override fun getPaintTypes(): IntArray {
        return intArrayOf(1)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(leftPath, fillPaint!!)
        canvas.drawPath(rightPath, fillPaint!!)
    }

    override fun buildPaths() {
        val s = size * 0.5f
        // o is a quarter of size. With size 100, s = 50 and o = 25, so the right path starts at x
        // = 50 and both paths are shifted 25 down.
        val o = (size - s) * 0.5f
        leftPath.reset()
        rightPath.reset()

        // Any orientation other than 0 or 1 leaves both paths empty after the reset, so nothing is
        // drawn.
        when (orientation) {
            0 -> {
                PathBuilder.drawFlourish(leftPath, s)
                PathBuilder.drawLotusPetals(rightPath, s)
            }
            1 -> {
                PathBuilder.drawFeather(leftPath, s)
                PathBuilder.drawBranch(rightPath, s)
            }
        }

        leftPath.offset(0f, o)
        rightPath.offset(s, o)
    }

    override fun computeBounds() {
        val rect = obtainRect()
        rect.set(0f, size * 0.3f, size.toFloat(), size * 0.7f)
    }

    override fun setupPaint() {
        PaintUtils.setShadow(fillPaint!!, 1.0f, 1.0f, 1.0f, 0xFF000000)
    }
}
