/*
 * Fills two rectangles with one paint, recoloured between them, the inner one over the outer's
 * middle.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.RectF
import colors.PaintUtils

/** A picture frame: a wide brown border around a pale picture. */
class FrameIcon : BaseIconDrawable() {
    private val outerRect = RectF()
    private val innerRect = RectF()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {
        outerRect.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)
        // Inset 0.14 size from the outer rect on every side, the border's width: 14 px at size
        // 100.
        innerRect.set(size * 0.24f, size * 0.24f, size * 0.76f, size * 0.76f)
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, 0xFF785229)
        canvas.drawRect(outerRect, fillPaint)
        PaintUtils.setColor(fillPaint, 0xFFDDEEFF)
        canvas.drawRect(innerRect, fillPaint)
    }
}
