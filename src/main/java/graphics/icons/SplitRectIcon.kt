/*
 * Draws two overlapping squares, each 0.55 of size2 wide. The lower-left one is filled at half
 * alpha and the upper-right one is stroked, and they share the region from 0.3 to 0.7 on both
 * axes.
 */
package graphics.icons

import android.graphics.Canvas
import android.graphics.Color
import app.icons3.PaintedShapeDrawable

internal class SplitRectIcon: PaintedShapeDrawable(Color.WHITE) {
    /**
     * State
     */
    private val leftRect = lazy(TopRectFactory)
    private val rightRect = lazy(BottomRectFactory)

    override fun drawContent(canvas: Canvas) {
        canvas.drawRect(leftRect.value, fillPaint2!!)
        canvas.drawRect(rightRect.value, strokePaint2!!)
    }

    override fun computeBounds() {
        // The half alpha is set here and not in drawContent, so it takes effect only after
        // computeBounds has run.
        fillPaint2!!.alpha = 128
    }

    override fun buildPaths() {
        leftRect.value.set(0.15F * size2, 0.3F * size2, 0.7F * size2, 0.85F * size2)
        rightRect.value.set(0.3F * size2, 0.15F * size2, 0.85F * size2, 0.7F * size2)
        strokePaint2!!.strokeWidth = 0.04F * size2
    }
}
