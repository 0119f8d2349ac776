/*
 * The bar rect is made in buildPaths and also serves as the bounds, so computeBounds gives the
 * right rect only after buildPaths has run for the current size.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.RectF
import colors.PaintUtils

/**
 * An upright white bar with round ends and a grey outline; its rotation swings it.
 */
class RingArm : BaseIconDrawable() {
    private val armRect = RectF()

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
        PaintUtils.setColor(strokePaint, 0xFF777777)
    }

    override fun computeBounds() = rectF.set(armRect)

    override fun buildPaths() {
        armRect.set(size * 0.4f, size * 0.05f, size * 0.6f, size * 0.95f)
        strokePaint.strokeWidth = size * 0.03f
    }

    override fun drawContent(canvas: Canvas) {
        // A corner radius of half the width makes the ends full semicircles: a bar 0.2 size wide
        // gets a radius of 0.1 size.
        val radius = armRect.width() * 0.5f
        canvas.drawRoundRect(armRect, radius, radius, fillPaint)
        canvas.drawRoundRect(armRect, radius, radius, strokePaint)
    }
}
