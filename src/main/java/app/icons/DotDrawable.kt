/*
 * Fills one circle whose radius is worked out at draw time, so buildPaths has nothing to build.
 */
package app.icons

import android.graphics.Canvas
import colors.PaintUtils

/**
 * A dark red dot filling 80% of the square.
 */
class DotDrawable : BaseIconDrawable() {
    override fun getPaintTypes(): IntArray = intArrayOf(1)

    /**
     * The colour is set here and not touched while drawing.
     */
    override fun setupPaint() = PaintUtils.setColor(fillPaint, 0xFFAA0000)

    override fun computeBounds() = rectF.set(0f, 0f, size, size)

    override fun buildPaths() {}

    override fun drawContent(canvas: Canvas) = canvas.drawCircle(centerX, centerY, size * 0.4f, fillPaint)
}
