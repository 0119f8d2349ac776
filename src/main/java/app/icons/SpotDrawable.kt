/*
 * Puts the shadow on the fill paint once in setupPaint, then draws one circle of radius 0.4 size
 * at the centre with that paint.
 */
package app.icons

import android.graphics.Canvas
import colors.PaintUtils

/**
 * A white spot casting a black shadow down and right.
 */
class SpotDrawable : BaseIconDrawable() {
    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() = PaintUtils.setShadow(fillPaint, 1f, 1f, 1f, 0xFF000000)

    override fun computeBounds() = rectF.set(0f, 0f, size, size)

    override fun buildPaths() {}

    override fun drawContent(canvas: Canvas) = canvas.drawCircle(centerX, centerY, size * 0.4f, fillPaint)
}
