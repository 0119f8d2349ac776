/*
 * Strokes one path holding two letter As at a width of 0.05 size2. The large A spans x 0.1 to 0.56
 * and y 0.2 to 0.8. The smaller one spans x 0.58 to 0.9, with its apex at y 0.44.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * The built-in fonts tab: a large and a small white letter A side by side.
 */
class ColorFill5 : PaintedShapeDrawable(-1) {
    private val letterPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(letterPath, strokePaint2)
    }

    override fun buildPaths() {
        val s = size2
        strokePaint2.strokeWidth = 0.05f * s
        letterPath.apply {
            reset()
            moveTo(0.1f * s, 0.8f * s)
            lineTo(0.33f * s, 0.2f * s)
            lineTo(0.56f * s, 0.8f * s)
            // Each crossbar begins with a moveTo, so it stands apart from the legs instead of
            // joining them.
            moveTo(0.19f * s, 0.57f * s)
            lineTo(0.47f * s, 0.57f * s)
            moveTo(0.58f * s, 0.8f * s)
            lineTo(0.74f * s, 0.44f * s)
            lineTo(0.9f * s, 0.8f * s)
            moveTo(0.64f * s, 0.67f * s)
            lineTo(0.84f * s, 0.67f * s)
        }
    }
}
