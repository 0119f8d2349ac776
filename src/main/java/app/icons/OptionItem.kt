/*
 * Draws the needle first and the head after it, so the head covers the needle's top.
 */
package app.icons

import android.graphics.Canvas
import colors.PaintUtils

/**
 * A pin: a round head over a grey needle. Option 0 has a red head, any other a blue one.
 */
class OptionItem(private val option: Int) : BaseIconDrawable() {
    override fun setupPaint() = PaintUtils.setColor(strokePaint, 0xFF777777)

    override fun computeBounds() = rectF.set(size * 0.3f, size * 0.05f, size * 0.7f, size * 0.95f)

    override fun buildPaths() {
        strokePaint.strokeWidth = size * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        // The head spans 0.05 to 0.45 size, so the needle's start at 0.4 size is hidden under it.
        canvas.drawLine(centerX, size * 0.4f, centerX, size * 0.95f, strokePaint)
        PaintUtils.setColor(fillPaint, if (option == 0) 0xFFAA0000 else 0xFF46659E)
        canvas.drawCircle(centerX, size * 0.25f, size * 0.2f, fillPaint)
    }
}
