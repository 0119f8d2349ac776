package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * The scroll tip's picture: a bar with an arrow at each end, for scrolling sideways.
 */
class ImageDrawableTint : PaintedShapeDrawable(0xFF333333.toInt()) {
    private val arrows = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(arrows, fillPaint2)
    }

    override fun buildPaths() {
        arrows.reset()
        arrows.moveTo(0.05f * size2, 0.5f * size2)
        arrows.lineTo(0.25f * size2, 0.3f * size2)
        arrows.lineTo(0.25f * size2, 0.45f * size2)
        arrows.lineTo(0.75f * size2, 0.45f * size2)
        arrows.lineTo(0.75f * size2, 0.3f * size2)
        arrows.lineTo(0.95f * size2, 0.5f * size2)
        arrows.lineTo(0.75f * size2, 0.7f * size2)
        arrows.lineTo(0.75f * size2, 0.55f * size2)
        arrows.lineTo(0.25f * size2, 0.55f * size2)
        arrows.lineTo(0.25f * size2, 0.7f * size2)
        arrows.close()
    }
}
