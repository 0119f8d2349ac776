/*
 * Draws the icon for the shapes category: a square outline overlapped by a filled circle, both
 * sized from the icon size.
 */
package app.shape3

import android.graphics.Canvas
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable

/**
 * The shapes' category of the add page.
 */
class Shape {
    /**
     * The category's icon: a filled circle overlapping a stroked square.
     */
    class CaptionIcon(paintType: Int) : PaintedShapeDrawable(paintType) {
        private val square = RectF()

        override fun drawContent(canvas: Canvas) {
            canvas.drawRect(square, strokePaint2)
            // The circle is drawn after the square, so it covers the stroke where the two overlap.
            canvas.drawCircle(size2 * 0.6f, size2 * 0.6f, size2 * 0.25f, fillPaint2)
        }

        override fun buildPaths() {
            square.set(size2 * 0.15f, size2 * 0.15f, size2 * 0.6f, size2 * 0.6f)
            strokePaint2.strokeWidth = size2 * 0.05f
        }
    }
}
