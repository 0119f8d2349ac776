/*
 * Collects all three strokes as separate contours in one path, so a single draw paints them.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import colors.PaintUtils

/** Three round-capped strokes: slanting for variant 0, level for variant 1. */
class StrokeLinesIcon(private val variant: Int) : BaseIconDrawable() {
    private val linesPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFFA34187)
        strokePaint.strokeCap = Paint.Cap.ROUND
    }

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {
        linesPath.reset()
        // Any variant other than 0 draws level lines, not only variant 1.
        val slant = if (variant == 0) size * 0.2f else 0f
        for (i in 0..2) {
            val y = size * (0.3f + i * 0.2f)
            // With a slant of 0.2 size, each line starts 0.2 below its row and ends 0.2 above it,
            // so the first runs from (0.15, 0.5) to (0.85, 0.1) size.
            linesPath.moveTo(size * 0.15f, y + slant)
            linesPath.lineTo(size * 0.85f, y - slant)
        }
        strokePaint.strokeWidth = size * 0.08f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(linesPath, strokePaint)
    }
}
