/*
 * Draws a colour swatch. buildPaths sizes the square and outline from size, and drawContent paints
 * the fill and then the outline. The color setter updates the fill paint and asks for a redraw.
 */
package app.drawables

import android.graphics.Canvas
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable

/**
 * A color swatch: a rounded square filled with color inside a thin gray outline. Setting color
 * recolors it in place.
 */
class ColorDrawableImage(color: Int) : PaintedShapeDrawable(color) {
    private val rect = RectF()
    var index = -1
    /**
     * The setter doesn't run for the initial value; that colour reaches only the superclass
     * constructor.
     */
    var color: Int = color
        set(value) {
            field = value
            fillPaint2.color = value
            invalidateSelf()
        }

    override fun drawContent(canvas: Canvas) {
        // The corner radius is 12% of size: size 100 gives 12.
        val r = size * 0.12f
        canvas.drawRoundRect(rect, r, r, fillPaint2)
        canvas.drawRoundRect(rect, r, r, strokePaint2)
    }

    override fun buildPaths() {
        // An inset of 15% on each side leaves a square 70% wide: size 100 gives 15 to 85.
        val inset = size * 0.15f
        rect.set(inset, inset, size - inset, size - inset)
        strokePaint2.color = 0xFFBBBBBB.toInt()
        strokePaint2.strokeWidth = size * 0.02f
    }
}
