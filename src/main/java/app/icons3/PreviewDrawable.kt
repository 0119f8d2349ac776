/*
 * Fills one closed path: a stem 0.08 wide runs down the left, then turns right into a bar that
 * ends in an arrowhead.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * The mark in front of a sub-folder in the picker's folder tree: a white bent arrow going down and
 * then right.
 */
class PreviewDrawable : PaintedShapeDrawable(-1) {
    private val bentArrow = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(bentArrow, fillPaint2)
    }

    override fun buildPaths() {
        bentArrow.apply {
            reset()
            // The outline goes down the stem's right edge, along the top of the bar, out to the
            // head's upper corner at 0.46, to the tip (0.8, 0.6), to the lower corner at 0.74, and
            // back along the bar's bottom at 0.64.
            moveTo(0.3f * size2, 0.2f * size2)
            lineTo(0.38f * size2, 0.2f * size2)
            lineTo(0.38f * size2, 0.56f * size2)
            lineTo(0.62f * size2, 0.56f * size2)
            lineTo(0.62f * size2, 0.46f * size2)
            lineTo(0.8f * size2, 0.6f * size2)
            lineTo(0.62f * size2, 0.74f * size2)
            lineTo(0.62f * size2, 0.64f * size2)
            lineTo(0.3f * size2, 0.64f * size2)
            close()
        }
    }
}
