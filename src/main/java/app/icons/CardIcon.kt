/*
 * Draws three fills with one paint, recoloured before each, later ones over earlier ones.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.RectF
import colors.PaintUtils

/** A bank card: a blue rounded card with a dark stripe and a gold chip. */
class CardIcon : BaseIconDrawable() {
    private val cardRect = RectF()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.05f, size * 0.2f, size * 0.95f, size * 0.8f)

    override fun buildPaths() {
        // Same rect as the bounds.
        cardRect.set(size * 0.05f, size * 0.2f, size * 0.95f, size * 0.8f)
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, 0xFF314E8A)
        canvas.drawRoundRect(cardRect, size * 0.06f, size * 0.06f, fillPaint)
        PaintUtils.setColor(fillPaint, 0xFF222222)
        // Square-cornered yet clear of the rounded corners: the stripe sits at 0.3..0.4, while the
        // 0.06 radius only bends the card within 0.2..0.26 and 0.74..0.8.
        canvas.drawRect(size * 0.05f, size * 0.3f, size * 0.95f, size * 0.4f, fillPaint)
        PaintUtils.setColor(fillPaint, 0xFFF2C600)
        canvas.drawRect(size * 0.15f, size * 0.5f, size * 0.3f, size * 0.62f, fillPaint)
    }
}
