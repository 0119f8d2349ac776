/*
 * Builds one open path of four cubic loops and strokes it with round caps.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import colors.PaintUtils

/** A loose looping scribble in a single purple stroke. */
class ScribbleIcon : BaseIconDrawable() {
    private val scribblePath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFF862897)
        strokePaint.strokeCap = Paint.Cap.ROUND
    }

    override fun computeBounds() = rectF.set(size * 0.05f, size * 0.2f, size * 0.95f, size * 0.8f)

    override fun buildPaths() {
        scribblePath.reset()
        scribblePath.moveTo(size * 0.05f, size * 0.7f)
        for (i in 0..3) {
            val x = size * (0.1f + i * 0.2f)
            // Both control points sit high, at 0.1 and 0.2 size, and the second lies 0.35 size
            // left of the first, which folds each curve into a loop; the ends fall at 0.25, 0.45,
            // 0.65 and 0.85 size across on the 0.7 size line.
            scribblePath.cubicTo(x + size * 0.25f, size * 0.1f, x - size * 0.1f, size * 0.2f, x + size * 0.15f, size * 0.7f)
        }
        strokePaint.strokeWidth = size * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(scribblePath, strokePaint)
    }
}
