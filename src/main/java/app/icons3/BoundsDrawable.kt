/*
 * Paints one white rectangle that spans the full height of the bounds and is narrowed by sideSpace
 * on the left and right. FILL_AND_STROKE with the given stroke width grows it outward by half that
 * width on every side.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import colors.PaintUtils

/**
 * The white middle of a prompt's box, between its top edge (CurvedTabDrawable) and its pointer
 * (BubbleDrawable): the full height, with the sides inset by [sideSpace].
 */
class BoundsDrawable(private val sideSpace: Float, strokeWidth: Float) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = strokeWidth
        PaintUtils.setColor(paint, 0xFFFFFFFF)
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // With bounds 200 wide starting at 0 and a sideSpace of 12, the rectangle spans x 12 to
        // 188.
        canvas.drawRect(b.left + sideSpace, b.top.toFloat(), b.right - sideSpace, b.bottom.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
