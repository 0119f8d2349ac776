/*
 * Fills one rectangle along the bottom edge of the bounds; its height and colour depend on the
 * selected flag fixed at construction.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A tab's indicator: a bar along the bottom edge, thick and blue when selected, a thin gray line
 * otherwise.
 */
class SelectedIndicatorDrawable(private val selected: Boolean) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = if (selected) 0xFF0090FF.toInt() else 0x33000000
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // For a height of 50 the bar is 4 pixels tall when selected and 1 pixel otherwise. It
        // always spans the full width.
        val h = b.height() * (if (selected) 0.08f else 0.02f)
        canvas.drawRect(b.left.toFloat(), b.bottom - h, b.right.toFloat(), b.bottom.toFloat(), paint)
    }

    /**
     * Alpha and colour filters are ignored.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
