/*
 * Paints concentric circles centered on (centerX3, centerY4): a white disc, a red disc inside it,
 * and a black outline over the white disc's edge, with all sizes scaled from size2.
 */
package app.icons3

import android.graphics.Canvas
import colors.PaintUtils

/**
 * Double-circle glyph: a white disc with a red inner disc and a black outline.
 */
class ConcentricCirclesIcon : PaintedShapeDrawable(-1) {

    private var outerRadius = 0f
    private var innerRadius = 0f

    override fun computeBounds() {
        PaintUtils.setColor(strokePaint2, 0xff000000L)
    }

    override fun buildPaths() {
        // With size2 = 100, the radii are 45 and 35 and the stroke is 5 wide.
        outerRadius = size2 * 0.45f
        innerRadius = size2 * 0.35f
        strokePaint2.strokeWidth = size2 * 0.05f
    }

    override fun drawContent(canvas: Canvas) {
        // fillPaint2 is recolored before each disc, so the red disc has to follow the white one,
        // and drawing the outline last keeps it on top of the white edge.
        PaintUtils.setColor(fillPaint2, 0xffffffffL)
        canvas.drawCircle(centerX3, centerY4, outerRadius, fillPaint2)
        PaintUtils.setColor(fillPaint2, 0xffaa0000L)
        canvas.drawCircle(centerX3, centerY4, innerRadius, fillPaint2)
        PaintUtils.setColor(strokePaint2, 0xff000000L)
        canvas.drawCircle(centerX3, centerY4, outerRadius, strokePaint2)
    }
}
