/*
 * Draws two overlapping rings in two passes: buildPaths only fixes the two stroke widths from
 * size, and drawContent paints both white strokes before both coloured ones.
 */
package app.icons

import android.graphics.Canvas
import colors.PaintUtils

/**
 * Two rings side by side, one the mirror of the other, each a wide white stroke under a narrower
 * stroke in [color].
 */
class MirrorRingIcon(private val color: Long) : BaseIconDrawable() {
    private var outerStroke = 0f
    private var innerStroke = 0f

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.05f, size * 0.2f, size * 0.95f, size * 0.8f)

    override fun buildPaths() {
        // The white stroke is 0.015 size wider on each side than the coloured one, which leaves
        // the visible white rim.
        outerStroke = size * 0.08f
        innerStroke = size * 0.05f
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(strokePaint, 0xFFFFFFFF)
        strokePaint.strokeWidth = outerStroke
        canvas.drawCircle(size * 0.35f, centerY, size * 0.25f, strokePaint)
        canvas.drawCircle(size * 0.65f, centerY, size * 0.25f, strokePaint)
        // Both white passes come first, so neither ring's white covers the other ring's colour
        // where they cross.
        PaintUtils.setColor(strokePaint, color)
        strokePaint.strokeWidth = innerStroke
        canvas.drawCircle(size * 0.35f, centerY, size * 0.25f, strokePaint)
        canvas.drawCircle(size * 0.65f, centerY, size * 0.25f, strokePaint)
    }
}
