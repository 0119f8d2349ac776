/*
 * Draws a selection ring that is always stroked and a check mark that is filled only while the
 * level is 0. buildPaths does not depend on the level, so a level change only needs a repaint.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * The toggle of a list row: level 0 shows a check mark in a ring (chosen), any other level the
 * ring alone.
 */
class CheckToggleDrawable : PaintedShapeDrawable(0xff378035.toInt()) {
    private val checkPath = Path()
    private val ringPath = Path()

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(ringPath, strokePaint2)
        if (level == 0) canvas.drawPath(checkPath, fillPaint2)
    }

    override fun onLevelChange(level: Int): Boolean {
        // Repaints at once, and returning true tells setLevel that the appearance changed.
        invalidateSelf()
        return true
    }

    override fun buildPaths() {
        checkPath.apply {
            reset()
            // The check is one closed outline. It runs down to the outer corner at (0.425, 0.7),
            // up to the tip, and back along an inner edge whose corner sits 0.1 size2 higher.
            moveTo(0.225f * size2, 0.5f * size2)
            lineTo(0.425f * size2, 0.7f * size2)
            lineTo(0.775f * size2, 0.35f * size2)
            lineTo(0.725f * size2, 0.3f * size2)
            lineTo(0.425f * size2, 0.6f * size2)
            lineTo(0.275f * size2, 0.45f * size2)
            close()
        }
        ringPath.apply {
            reset()
            addCircle(centerX3, centerY4, 0.425f * size2, Path.Direction.CW)
        }
        strokePaint2.strokeWidth = 0.05f * size2
    }
}
