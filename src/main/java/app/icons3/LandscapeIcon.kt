/*
 * Strokes a centred rectangle 0.7 of the side wide and 0.4 tall. Its 0.06 stroke extends 0.03
 * either side of the edge.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.RectF

/**
 * The orientation button in landscape: a frame wider than tall.
 */
class LandscapeIcon : PaintedShapeDrawable(-1) {
    private val rect = RectF()

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun drawContent(canvas: Canvas) {
        canvas.drawRect(rect, strokePaint2)
    }

    override fun buildPaths() {
        val s = size
        strokePaint2.strokeWidth = 0.06f * s
        rect.set(0.15f * s, 0.3f * s, 0.85f * s, 0.7f * s)
    }
}
