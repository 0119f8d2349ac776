/*
 * Strokes a dashed axis and fills a triangle on one side of it, then mirrors the canvas about the
 * centre and fills the triangle again.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Path
import colors.PaintUtils

/**
 * A triangle and its mirror image across a dashed axis: upright axis for variant 1, level axis for
 * variant 0.
 */
class FlipIcon(private val variant: Int) : BaseIconDrawable() {
    private val trianglePath = Path()

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFF314E8A)
        PaintUtils.setColor(strokePaint, 0xFF314E8A)
    }

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {
        trianglePath.reset()
        trianglePath.moveTo(size * 0.42f, size * 0.2f)
        // The upright edge is at x 0.42, so with the axis at the square's middle each copy keeps a
        // 0.08 size gap.
        trianglePath.lineTo(size * 0.42f, size * 0.8f)
        trianglePath.lineTo(size * 0.1f, size * 0.8f)
        trianglePath.close()
        strokePaint.strokeWidth = size * 0.03f
        // Dashes 0.06 size long with 0.04 gaps, scaled with size.
        strokePaint.pathEffect = DashPathEffect(floatArrayOf(size * 0.06f, size * 0.04f), 0f)
    }

    override fun drawContent(canvas: Canvas) {
        // The rotation comes first, so the axis and the mirroring both turn; only 0 rotates.
        if (variant == 0) canvas.rotate(90f, centerX, centerY)
        canvas.drawLine(centerX, size * 0.1f, centerX, size * 0.9f, strokePaint)
        canvas.drawPath(trianglePath, fillPaint)
        canvas.scale(-1f, 1f, centerX, centerY)
        canvas.drawPath(trianglePath, fillPaint)
    }
}
