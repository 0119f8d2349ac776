/*
 * Strokes one circle, its line width set from size.
 */
package app.icons

import android.graphics.Canvas
import colors.PaintUtils

/**
 * A blue ring; its outer edge touches the square's sides.
 */
class BoxDrawable : BaseIconDrawable() {
    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun setupPaint() = PaintUtils.setColor(strokePaint, 0xFF46659E)

    override fun computeBounds() = rectF.set(0f, 0f, size, size)

    override fun buildPaths() {
        strokePaint.strokeWidth = size * 0.1f
    }

    /**
     * With width 0.1 size centred on radius 0.45, the ring runs from 0.4 to 0.5 size out from the
     * centre.
     */
    override fun drawContent(canvas: Canvas) = canvas.drawCircle(centerX, centerY, size * 0.45f, strokePaint)
}
