/*
 * Fills an arrow path and strokes a ring around the centre, both sized from size2 in buildPaths.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * An up arrow in a ring (white unless a colour is given), the counterpart of [CheckCircleIcon] shown before the upgrade.
 */
class UpgradeIcon(color: Long = 0xFFFFFFFFL) : PaintedShapeDrawable(color.toInt()) {
    private val arrowPath = Path()

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(arrowPath, fillPaint2)
        // The radius of 0.425 plus half the 0.05 stroke reaches 0.45, so the ring stays inside the
        // bounds.
        canvas.drawCircle(centerX3, centerY4, 0.425f * size2, strokePaint2)
    }

    override fun buildPaths() {
        // Head from (0.5, 0.22) down to 0.5, stem 0.12 wide down to 0.76.
        arrowPath.apply {
            reset()
            moveTo(0.5f * size2, 0.22f * size2)
            lineTo(0.72f * size2, 0.5f * size2)
            lineTo(0.56f * size2, 0.5f * size2)
            lineTo(0.56f * size2, 0.76f * size2)
            lineTo(0.44f * size2, 0.76f * size2)
            lineTo(0.44f * size2, 0.5f * size2)
            lineTo(0.28f * size2, 0.5f * size2)
            close()
        }
        strokePaint2.strokeWidth = 0.05f * size2
    }
}
