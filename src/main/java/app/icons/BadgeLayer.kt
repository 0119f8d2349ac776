/*
 * Fills a rounded rectangle, then strokes the same one so the rim lies over the fill's edge.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.RectF
import colors.PaintUtils

/**
 * A yellow pill with a white rim, lying across the square; its rotation tilts it.
 */
class BadgeLayer : BaseIconDrawable() {
    private val pillRect = RectF()

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFFFFD000)
        PaintUtils.setColor(strokePaint, 0xFFFFFFFF)
    }

    /**
     * Copies pillRect, so it gives an empty rect until buildPaths has set it.
     */
    override fun computeBounds() = rectF.set(pillRect)

    override fun buildPaths() {
        pillRect.set(size * 0.1f, size * 0.35f, size * 0.9f, size * 0.65f)
        strokePaint.strokeWidth = size * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        // Half the height makes the ends round: size 100 gives height 30, radius 15.
        val radius = pillRect.height() * 0.5f
        canvas.drawRoundRect(pillRect, radius, radius, fillPaint)
        canvas.drawRoundRect(pillRect, radius, radius, strokePaint)
    }
}
