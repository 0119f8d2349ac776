/*
 * Fills one even-odd path holding a frame, a mountain and a sun, all built from size2 in
 * buildPaths.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * A picture file in one colour: a frame with a mountain and a sun inside (the picker's image rows).
 */
class ImageIconStyle(color: Int) : PaintedShapeDrawable(color) {
    /**
     * Even-odd: points inside only the outer rectangle are filled, and points inside both
     * rectangles are empty. The mountain and sun lie inside the inner one and are crossed three
     * times, so they fill again.
     */
    private val picturePath = Path().apply { fillType = Path.FillType.EVEN_ODD }

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(picturePath, fillPaint2)
    }

    override fun buildPaths() {
        picturePath.apply {
            reset()
            addRect(0.15f * size2, 0.2f * size2, 0.85f * size2, 0.8f * size2, Path.Direction.CW)
            // The inner rectangle is inset 0.05 of the side on every edge, which sets the frame's
            // thickness.
            addRect(0.2f * size2, 0.25f * size2, 0.8f * size2, 0.75f * size2, Path.Direction.CW)
            moveTo(0.25f * size2, 0.7f * size2)
            lineTo(0.45f * size2, 0.45f * size2)
            lineTo(0.6f * size2, 0.62f * size2)
            lineTo(0.68f * size2, 0.54f * size2)
            lineTo(0.75f * size2, 0.7f * size2)
            close()
            addCircle(0.65f * size2, 0.36f * size2, 0.05f * size2, Path.Direction.CW)
        }
    }
}
