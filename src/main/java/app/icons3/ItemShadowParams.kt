/*
 * Draws one white rounded rectangle through a paint with a shadow layer. onBoundsChange turns the
 * bounds into the card rectangle, and draw only paints it.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * White rounded card inset from the bounds by the four margins, casting a shadow downwards. The
 * margins leave room for the shadow; the corner radius equals the shadow radius.
 */
class ItemShadowParams(
    private val marginL: Int,
    private val marginT: Int,
    private val marginR: Int,
    private val marginB: Int,
    private val shadowRadius: Float,
    shadowDy: Float,
    shadowColor: Int
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = -1
        // The shadow blurs by shadowRadius and is shifted shadowDy downwards, with no sideways
        // shift.
        setShadowLayer(shadowRadius, 0f, shadowDy, shadowColor)
    }
    private val cardRect = RectF()

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(cardRect, shadowRadius, shadowRadius, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        // For bounds (0, 0, 100, 100) and margins 4, 2, 4, 6, the card is (4, 2, 96, 94).
        cardRect.set(
            (bounds.left + marginL).toFloat(), (bounds.top + marginT).toFloat(),
            (bounds.right - marginR).toFloat(), (bounds.bottom - marginB).toFloat()
        )
        super.onBoundsChange(bounds)
    }

    /**
     * Alpha and colour filters are ignored, so the card always draws in the paint's white.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
