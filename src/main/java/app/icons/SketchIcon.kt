/*
 * Builds a zigzag and a pencil outline. drawContent strokes the zigzag, then fills the pencil and
 * strokes its edge, so the pencil covers the line where they meet.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import colors.PaintUtils

/** A pencil drawing a zigzag line. */
class SketchIcon : BaseIconDrawable() {
    private val zigzagPath = Path()
    private val pencilPath = Path()

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFF555555)
        // Round joins soften the sharp corners of both the zigzag and the pencil.
        strokePaint.strokeJoin = Paint.Join.ROUND
    }

    override fun computeBounds() = rectF.set(size * 0.05f, size * 0.05f, size * 0.95f, size * 0.95f)

    override fun buildPaths() {
        zigzagPath.reset()
        zigzagPath.moveTo(size * 0.05f, size * 0.9f)
        for (i in 1..5) {
            // Odd steps rise to 0.7 size and even ones fall to 0.9; the fifth step ends at (0.45,
            // 0.7) size, the pencil tip.
            zigzagPath.lineTo(size * (0.05f + i * 0.08f), if (i % 2 == 1) size * 0.7f else size * 0.9f)
        }
        pencilPath.reset()
        pencilPath.moveTo(size * 0.45f, size * 0.7f)
        pencilPath.lineTo(size * 0.5f, size * 0.55f)
        pencilPath.lineTo(size * 0.85f, size * 0.1f)
        pencilPath.lineTo(size * 0.95f, size * 0.2f)
        pencilPath.lineTo(size * 0.6f, size * 0.65f)
        pencilPath.close()
        strokePaint.strokeWidth = size * 0.03f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(zigzagPath, strokePaint)
        PaintUtils.setColor(fillPaint, 0xFFF2C600)
        canvas.drawPath(pencilPath, fillPaint)
        canvas.drawPath(pencilPath, strokePaint)
    }
}
