/*
 * Fills and then strokes one circle of radius 0.4 size2 about centerX3, centerY4. computeBounds
 * sets the colours, and buildPaths sets the radius and a rim width of 0.06 size2.
 */
package app.icons3

import android.graphics.Canvas
import colors.PaintUtils

/**
 * The handle of a point that is not active: the rim of [HandleIcon] alone, in black over white.
 */
class HandleOutlineIcon : PaintedShapeDrawable(-1) {
    private var radius = 0f

    override fun computeBounds() {
        PaintUtils.setColor(fillPaint2, 0x88FFFFFFL)
        PaintUtils.setColor(strokePaint2, 0xFF000000L)
    }

    override fun buildPaths() {
        radius = size2 * 0.4f
        strokePaint2.strokeWidth = size2 * 0.06f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawCircle(centerX3, centerY4, radius, fillPaint2)
        canvas.drawCircle(centerX3, centerY4, radius, strokePaint2)
    }
}
