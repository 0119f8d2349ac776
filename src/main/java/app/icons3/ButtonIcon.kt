/*
 * Fills three dots of radius 0.08 size2 on the vertical line at centerX3, placed at 25, 50 and 75
 * percent of size2.
 */
package app.icons3

import android.graphics.Canvas

/**
 * The menu button: three white dots in a column down the middle.
 */
class ButtonIcon : PaintedShapeDrawable(-1) {
    /**
     * Stays 0 until buildPaths runs, so the dots have no size before then.
     */
    private var dotRadius = 0f

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        for (y in floatArrayOf(0.25f, 0.5f, 0.75f)) {
            canvas.drawCircle(centerX3, y * size2, dotRadius, fillPaint2)
        }
    }

    override fun buildPaths() {
        dotRadius = 0.08f * size2
    }
}
