/*
 * Draws eight dots around a circle, each one fainter than the one before it, with the rotation set
 * by step.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.cos
import kotlin.math.sin

/**
 * A loading spinner of eight dots on a circle size pixels across, in the top-left corner of the
 * bounds. The dots fade clockwise from the brightest one, dot number step (0 at the top).
 */
class SpinnerDrawable(private val step: Int, private val size: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF46659E.toInt() }

    override fun draw(canvas: Canvas) {
        val radius = size * 0.5f
        val dotRadius = size * 0.08f
        val left = bounds.left + radius
        val top = bounds.top + radius
        for (i in 0 until 8) {
            // Each dot lies 45 degrees further round than the last. Because x uses sin and y uses
            // minus cos, 0 degrees is the top and angles run clockwise; step 2 puts the brightest
            // dot at the right.
            val angle = Math.toRadians(45.0 * (step + i))
            // Alpha falls by 28 per dot, from 255 for the first to 59 for the eighth.
            paint.alpha = 255 - i * 28
            // Dot centres lie radius minus dotRadius from the middle, so every dot stays inside
            // the size square.
            canvas.drawCircle(
                left + (radius - dotRadius) * sin(angle).toFloat(),
                top - (radius - dotRadius) * cos(angle).toFloat(),
                dotRadius, paint
            )
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
