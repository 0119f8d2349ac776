/*
 * Strokes a round-capped line through the vertical centre, sizing it from the bounds on every
 * draw.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The mark under a selected toggle icon: a short rounded bar across the middle of its bounds.
 */
class ToggleMarkDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = 0xFF0090FF.toInt()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // For bounds 80 wide and 10 tall, h is 10: the stroke is 5 wide and runs from x 10 to 70,
        // and each round cap adds 2.5.
        val h = minOf(b.height().toFloat(), b.width() / 4f)
        paint.strokeWidth = h / 2f
        canvas.drawLine(b.left + h, b.exactCenterY(), b.right - h, b.exactCenterY(), paint)
    }

    /**
     * Alpha and colour filters are ignored.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
