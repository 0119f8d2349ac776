/*
 * Fills a disc and strokes a rim of radius 0.4 size2 and an inner circle of a quarter that radius,
 * all about centerX3, centerY4. computeBounds sets the two paint colours, and buildPaths sets the
 * sizes.
 */
package app.icons3

import android.graphics.Canvas
import colors.PaintUtils

/**
 * The handle drawn on a point of a selected item: a dark red disc with a white rim and a white
 * dot in the middle.
 */
class HandleIcon : PaintedShapeDrawable(-1) {
    private var radius = 0f

    override fun computeBounds() {
        PaintUtils.setColor(fillPaint2, 0xAAAA0000L)
        PaintUtils.setColor(strokePaint2, 0xFFFFFFFFL)
    }

    override fun buildPaths() {
        // For size2 100: disc radius 40, rim 6 wide.
        radius = size2 * 0.4f
        strokePaint2.strokeWidth = size2 * 0.06f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawCircle(centerX3, centerY4, radius, fillPaint2)
        canvas.drawCircle(centerX3, centerY4, radius, strokePaint2)
        // This is a stroked circle, so at size2 100 the middle dot is a ring of radius 10 drawn 6
        // wide.
        canvas.drawCircle(centerX3, centerY4, radius * 0.25f, strokePaint2)
    }
}
