/*
 * Draws one card rect three times, each under its own rotation, saving and restoring around each
 * so the turns do not add up.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.RectF
import colors.PaintUtils

/** Three colour swatch cards fanned out from a common pivot. */
class SwatchIcon : BaseIconDrawable() {
    private val swatchRect = RectF()
    private val swatchColors = longArrayOf(0xFF314E8A, 0xFF398A25, 0xFFCC0000)

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.05f, size * 0.05f, size * 0.95f, size * 0.95f)

    override fun buildPaths() {
        swatchRect.set(size * 0.4f, size * 0.1f, size * 0.6f, size * 0.9f)
    }

    override fun drawContent(canvas: Canvas) {
        for (i in swatchColors.indices) {
            canvas.save()
            // The angles are -30, 0 and 30 degrees about a point near the card's lower end, so the
            // cards fan out from their bottoms and the last colour lands on top.
            canvas.rotate(-30f + i * 30f, centerX, size * 0.85f)
            PaintUtils.setColor(fillPaint, swatchColors[i])
            canvas.drawRoundRect(swatchRect, size * 0.04f, size * 0.04f, fillPaint)
            canvas.restore()
        }
    }
}
