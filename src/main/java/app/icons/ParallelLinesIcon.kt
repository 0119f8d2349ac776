/*
 * Draws four separate lines; buildPaths only sets their width from size.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Paint
import colors.PaintUtils

/** Four level lines of equal length, evenly spaced. */
class ParallelLinesIcon : BaseIconDrawable() {

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFF398A25)
        strokePaint.strokeCap = Paint.Cap.ROUND
    }

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.2f, size * 0.9f, size * 0.8f)

    override fun buildPaths() {
        strokePaint.strokeWidth = size * 0.07f
    }

    override fun drawContent(canvas: Canvas) {
        for (i in 0..3) {
            // Lines fall at 0.2, 0.4, 0.6 and 0.8 size, and the round caps reach 0.035 size past
            // each end.
            val y = size * (0.2f + i * 0.2f)
            canvas.drawLine(size * 0.15f, y, size * 0.85f, y, strokePaint)
        }
    }
}
