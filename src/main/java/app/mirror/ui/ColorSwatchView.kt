/*
 * Draws a filled rectangle in the paint's color inside innerAreaFrame, and treats color 0 as no
 * color: the view is removed from layout and nothing is drawn.
 */
package app.mirror.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

open class ColorSwatchView(context: Context, c: Int) : View(context) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    val innerAreaFrame = Rect()

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
        }

    /**
     * Zero hides the view with GONE; any other color shows it and invalidates it so the new color
     * gets drawn.
     */
    fun updateVisibility() {
        if (color == 0) {
            visibility = GONE
        } else {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
            invalidate()
        }
    }

    init {
        paint.style = Paint.Style.FILL
        color = c
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (color != 0) {
            canvas.drawRect(innerAreaFrame, paint)
        }
    }

}
