/*
 * Wraps another drawable: it hands its own bounds to the icon, strokes a ring in the highlight
 * colour around the edge, then draws the icon shrunk by scale about the centre. The ring fills the
 * margin the shrinking leaves.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A style icon marked as highlighted: the icon drawn at scale about its centre inside a ring of
 * the highlight color.
 */
class HighlightedIconDrawable(private val icon: Drawable, color: Int, private val scale: Float) : Drawable() {
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.color = color
    }

    override fun onBoundsChange(bounds: Rect) {
        icon.bounds = bounds
        ring.strokeWidth = minOf(bounds.width(), bounds.height()) * (1f - scale) / 2f
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val r = minOf(b.width(), b.height()) / 2f - ring.strokeWidth / 2f
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, ring)
        // save and restore keep the scale from affecting anything drawn on the canvas afterwards.
        canvas.save()
        canvas.scale(scale, scale, b.exactCenterX(), b.exactCenterY())
        icon.draw(canvas)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        fun create(icon: Drawable, color: Int, scale: Float): HighlightedIconDrawable =
            HighlightedIconDrawable(icon, color, scale)
    }
}
