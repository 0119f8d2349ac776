/*
 * Draws one arc inside the bounds rect, so drawContent relies on computeBounds having set rectF.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Paint
import colors.PaintUtils

/**
 * The upper part of a ring: a thick grey arc of 200 degrees with round ends.
 */
class RingPart : BaseIconDrawable() {
    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFF777777)
        strokePaint.strokeCap = Paint.Cap.ROUND
    }

    override fun computeBounds() = rectF.set(size * 0.15f, size * 0.15f, size * 0.85f, size * 0.85f)

    override fun buildPaths() {
        strokePaint.strokeWidth = size * 0.12f
    }

    /**
     * Angles run clockwise from the right, so the sweep from 170 to 370 degrees passes through the
     * top at 270.
     */
    override fun drawContent(canvas: Canvas) = canvas.drawArc(rectF, 170f, 200f, false, strokePaint)
}
