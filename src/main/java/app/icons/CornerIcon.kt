/*
 * Strokes an open bracket path and fills a square beside it, mirroring both when variant is 1.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

/**
 * An L-shaped corner bracket with a square in the crook. Variant 1 is variant 0 mirrored left to
 * right.
 */
class CornerIcon(private val variant: Int) : BaseIconDrawable() {
    private val bracketPath = Path()

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFF785229)
        PaintUtils.setColor(fillPaint, 0xFFF9B021)
    }

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {
        bracketPath.reset()
        // Left side, then bottom; left open, so the stroke draws two sides and no closing line.
        bracketPath.moveTo(size * 0.15f, size * 0.15f)
        bracketPath.lineTo(size * 0.15f, size * 0.85f)
        bracketPath.lineTo(size * 0.85f, size * 0.85f)
        strokePaint.strokeWidth = size * 0.08f
    }

    override fun drawContent(canvas: Canvas) {
        // Only 1 mirrors; any other variant draws as built. The flip is about the centre, so both
        // shapes stay in the square.
        if (variant == 1) canvas.scale(-1f, 1f, centerX, centerY)
        canvas.drawPath(bracketPath, strokePaint)
        canvas.drawRect(size * 0.3f, size * 0.4f, size * 0.6f, size * 0.7f, fillPaint)
    }
}
