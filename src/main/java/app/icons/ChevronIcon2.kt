/*
 * Fills one of two decorative shapes chosen by variant, with a shadow on the fill paint. Variant 0
 * draws a flourish and variant 1 a feather, both at full size.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

class ChevronIcon2(private val variant: Int) : BaseIconDrawable() {
    private val path = Path()

    override fun setupPaint() {
        PaintUtils.setShadow(fillPaint!!, 1f, 1f, 1f, 0xFF000000)
    }

    override fun computeBounds() {
        val r = obtainRect()
        // Only variants 0 and 1 set the rect. For any other value the rect is not set here, and
        // buildPaths leaves the path empty.
        when (variant) {
            0, 1 -> r.set(0f, size * 0.1f, size, size * 0.9f)
        }
    }

    override fun buildPaths() {
        path.reset()
        val p = path
        when (variant) {
            0 -> PathBuilder.drawFlourish(p, size)
            1 -> PathBuilder.drawFeather(p, size)
        }
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint!!)
    }

    override fun getPaintTypes(): IntArray = intArrayOf(1)
}
