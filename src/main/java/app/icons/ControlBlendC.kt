/*
 * Fills a disc, then strokes a ring and a line over it with the stroke paint.
 */
package app.icons

import android.graphics.Canvas
import colors.PaintUtils

/**
 * A control knob: a blue disc with a white ring inside and a white marker line to the top.
 */
class ControlBlendC : BaseIconDrawable() {
    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFF46659E)
        PaintUtils.setColor(strokePaint, 0xFFFFFFFF)
    }

    override fun computeBounds() = rectF.set(0f, 0f, size, size)

    override fun buildPaths() {
        strokePaint.strokeWidth = size * 0.05f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, size * 0.45f, fillPaint)
        canvas.drawCircle(centerX, centerY, size * 0.3f, strokePaint)
        // The line starts at the ring's top, centre minus 0.3 size, and ends 0.1 size from the
        // top.
        canvas.drawLine(centerX, centerY - size * 0.3f, centerX, size * 0.1f, strokePaint)
    }
}
