/*
 * Fills a skewed shape with diagonal hatching by clipping a set of line segments to the shape's
 * path. buildPaths rebuilds both the path and the segment array for the current size, and
 * drawContent only reads them. Drawing before buildPaths has run would hit the uninitialized
 * lateinit array.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

class GridIcon : BaseIconDrawable() {
    private val path = Path()
    private lateinit var lines: FloatArray

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint!!, 0xFFAA0000)
    }

    override fun computeBounds() {
        val r = obtainRect()
        val margin = size * 0.05f
        r.set(margin, margin, size * 0.95f, size)
    }

    override fun buildPaths() {
        path.reset()
        val p = path
        PathBuilder.drawSkewedShape(p, size)
        val s = size

        // Tenths of size serve as segment endpoints. At size 100, t3 = 30.
        val t1 = 0.1f * s
        val t2 = 0.2f * s
        val t3 = 0.3f * s
        val t4 = 0.4f * s
        val t5 = 0.5f * s
        val t6 = 0.6f * s
        val t7 = 0.7f * s
        val t8 = 0.8f * s
        val t9 = 0.9f * s
        // Each group of four floats is one segment for drawLines, 19 segments in all. At size 100,
        // the third runs from (30, 0) to (0, 30), and the last from (100, 90) to (90, 100).
        val max = s * 1.0f

        // Diagonal hatching: top edge to left edge, then right edge to bottom edge
        lines = floatArrayOf(
            t1, 0f, 0f, t1,
            t2, 0f, 0f, t2,
            t3, 0f, 0f, t3,
            t4, 0f, 0f, t4,
            t5, 0f, 0f, t5,
            t6, 0f, 0f, t6,
            t7, 0f, 0f, t7,
            t8, 0f, 0f, t8,
            t9, 0f, 0f, t9,
            max, 0f, 0f, max,
            max, t1, t1, max,
            max, t2, t2, max,
            max, t3, t3, max,
            max, t4, t4, max,
            max, t5, t5, max,
            max, t6, t6, max,
            max, t7, t7, max,
            max, t8, t8, max,
            max, t9, t9, max
        )
        strokePaint!!.strokeWidth = size * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(path)
        canvas.drawLines(lines, strokePaint!!)
        canvas.restore()
    }

    override fun getPaintTypes(): IntArray = intArrayOf(2)
}
