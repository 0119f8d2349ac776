/*
 * Fills one rounded square with a paint carrying a shadow whose numbers scale with size, so both
 * are set in buildPaths.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.RectF
import colors.PaintUtils

/** A white rounded square with a soft shadow falling down and right. */
class DropShadowIcon : BaseIconDrawable() {
    private val squareRect = RectF()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
    }

    override fun computeBounds() = rectF.set(size * 0.15f, size * 0.15f, size * 0.85f, size * 0.85f)

    override fun buildPaths() {
        // The square stops at 0.8 size while the bounds reach 0.85, leaving room for the offset
        // shadow.
        squareRect.set(size * 0.15f, size * 0.15f, size * 0.8f, size * 0.8f)
        PaintUtils.setShadow(fillPaint, size * 0.05f, size * 0.04f, size * 0.04f, 0xAA000000)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawRoundRect(squareRect, size * 0.06f, size * 0.06f, fillPaint)
    }
}
