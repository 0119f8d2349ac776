/*
 * Specializes RangeSliderShape: both top points start at x = 0 and both bottom points at 20% of
 * the width. Only the bottom-center handle, code 203, is reported. Its layers are RangeBandHandle
 * items that fill a strip at the top of their rect.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class RangeBandShape : RangeSliderShape() {
    override fun onLayersChanged() {
        leftStartFraction = 0f
        leftEndFraction = 0f
        rightEndFraction = 0.2f
        rightStartFraction = 0.2f
    }

    override fun drawOverlay(canvas: Canvas, painter: HandlePainter) {
        // It draws the left-side handle, while the only code it reports is 203 for the bottom
        // center.
        if (touchState != 203) {
            drawLeftHandle(canvas, painter)
        }
    }

    override fun getTouchedHandle(point: PointF, touchRadius: Float): Int {
        return if (isNearBottomCenter(point, touchRadius)) 203
        else 0
    }

    override fun getLayer(index: Int): PaintedShapeDrawable =
        RangeBandHandle(index)

    override fun getLayerCount(): Int =
        100

    class RangeBandHandle(index: Int) : StyledItem.FramedItem(index) {
        val band by lazy { RectF() }

        override fun updateStroke() {
            val rect = this.rect
            // The band covers the top 30% of the rect: top 10 with height 100 gives 10..40.
            band.set(
                rect.left,
                rect.top,
                rect.right,
                rect.top + rect.height() * 0.3f
            )
        }

        override fun drawShape(canvas: Canvas) {
            // fillPaint2 must be set before drawing, or the !! throws.
            canvas.drawRect(band, fillPaint2!!)
        }
    }
}
