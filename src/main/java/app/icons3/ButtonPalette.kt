/*
 * Fills a right-pointing triangle and strokes a ring of radius 0.425 size2 around centerX3,
 * centerY4. Both shapes and the ring width scale with size2.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * The 'Show ads' button's icon: a play mark in a ring, in the given colour.
 */
class ButtonPalette(color: Long) : PaintedShapeDrawable(color.toInt()) {
    private val playPath = Path()

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(playPath, fillPaint2)
        canvas.drawCircle(centerX3, centerY4, 0.425f * size2, strokePaint2)
    }

    override fun buildPaths() {
        playPath.apply {
            reset()
            moveTo(0.4f * size2, 0.3f * size2)
            // The triangle spans x 0.4 to 0.72 of size2, well inside the ring, which runs from
            // 0.075 to 0.925.
            lineTo(0.72f * size2, 0.5f * size2)
            lineTo(0.4f * size2, 0.7f * size2)
            close()
        }
        strokePaint2.strokeWidth = 0.05f * size2
    }
}
