/*
 * Strokes two overlapping rounded rectangles after rotating the canvas about its centre.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.RectF
import colors.PaintUtils

/** Two chain links hooked into each other on a slant. Variant 1 slants the other way. */
class LinkIcon(private val variant: Int) : BaseIconDrawable() {
    private val firstLink = RectF()
    private val secondLink = RectF()

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFF609CCC)
    }

    override fun computeBounds() = rectF.set(size * 0.05f, size * 0.05f, size * 0.95f, size * 0.95f)

    override fun buildPaths() {
        firstLink.set(size * 0.1f, size * 0.38f, size * 0.6f, size * 0.62f)
        // The links overlap from x 0.4 to 0.6 size, so each passes through the other.
        secondLink.set(size * 0.4f, size * 0.38f, size * 0.9f, size * 0.62f)
        strokePaint.strokeWidth = size * 0.07f
    }

    override fun drawContent(canvas: Canvas) {
        // 1 turns 45 degrees; any other variant turns -45.
        canvas.rotate(if (variant == 1) 45f else -45f, centerX, centerY)
        // Radius 0.12 is half the links' 0.24 height, giving round ends.
        canvas.drawRoundRect(firstLink, size * 0.12f, size * 0.12f, strokePaint)
        canvas.drawRoundRect(secondLink, size * 0.12f, size * 0.12f, strokePaint)
    }
}
