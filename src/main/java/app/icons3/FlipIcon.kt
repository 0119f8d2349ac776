/*
 * Draws two right triangles facing each other across the line x = centerX3, plus a dashed line
 * along that axis. The mode decides whether the right triangle is filled or only stroked, and
 * whether the canvas is turned first.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Path

/**
 * Two white triangles mirrored across a dashed axis. Mode 1 mirrors them left to right (the axis
 * is upright), mode 2 top to bottom; mode 0 is mode 1 with the right triangle only outlined,
 * showing the copy a flip makes.
 */
class FlipIcon(private val mode: Int) : PaintedShapeDrawable(-1) {
    private val leftPath = Path()
    private val rightPath = Path()

    override fun drawContent(canvas: Canvas) {
        // Mode 2 is mode 1 turned a quarter.
        if (mode == 2) canvas.rotate(90f, centerX3, centerY4)
        canvas.drawPath(leftPath, fillPaint2)
        canvas.drawPath(rightPath, if (mode == 0) strokePaint2 else fillPaint2)
        // The dash is attached only for the axis line and removed straight after, so the outlined
        // triangle on the next draw stays solid. Dashes are 0.06 size2 long with 0.04 gaps.
        strokePaint2.pathEffect = DashPathEffect(floatArrayOf(0.06f * size2, 0.04f * size2), 0f)
        canvas.drawLine(centerX3, 0.1f * size2, centerX3, 0.9f * size2, strokePaint2)
        strokePaint2.pathEffect = null
    }

    override fun buildPaths() {
        strokePaint2.strokeWidth = 0.04f * size2
        leftPath.apply {
            reset()
            moveTo(0.42f * size2, 0.25f * size2)
            lineTo(0.42f * size2, 0.75f * size2)
            lineTo(0.1f * size2, 0.75f * size2)
            close()
        }
        rightPath.apply {
            reset()
            moveTo(0.58f * size2, 0.25f * size2)
            lineTo(0.58f * size2, 0.75f * size2)
            lineTo(0.9f * size2, 0.75f * size2)
            close()
        }
    }
}
