/*
 * Strokes a track and fills a circle on it, the circle drawn second so it covers the track.
 */
package app.icons

import android.graphics.Canvas
import colors.PaintUtils

/**
 * A slider: a grey track across the middle with a yellow thumb left of centre.
 */
class ControlBlendD : BaseIconDrawable() {
    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFFFFD000)
        PaintUtils.setColor(strokePaint, 0xFF777777)
    }

    override fun computeBounds() = rectF.set(0f, size * 0.3f, size, size * 0.7f)

    override fun buildPaths() {
        strokePaint.strokeWidth = size * 0.08f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawLine(size * 0.1f, centerY, size * 0.9f, centerY, strokePaint)
        // Radius 0.15 centred at x 0.35 covers x 0.2..0.5, on the track's left half.
        canvas.drawCircle(size * 0.35f, centerY, size * 0.15f, fillPaint)
    }
}
