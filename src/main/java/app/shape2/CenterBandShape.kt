/*
 * Range slider whose band spans 60% to 85% of the frame width, with a handle at each end and a
 * band body that also reacts to touch. The fractions set in onLayersChanged match the rectangle
 * the renderer draws.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import app.drawing.shape.StyledItem
import app.mirror.ui.HandlePainter

class CenterBandShape : RangeSliderShape() {
    override fun getLayerCount() = 105

    override fun getLayer(i: Int) = CenterBandRenderer(i)

    /**
     * Checks run in this order, so a touch near a handle that also lies inside the range returns
     * the handle code rather than 205.
     */
    override fun getTouchedHandle(pt: PointF, radius: Float): Int = when {
        isNearLeftCenter(pt, radius)   -> 200
        isNearRightCenter(pt, radius)  -> 202
        isInsideRange(pt)              -> 205
        else                           -> 0
    }

    override fun onLayersChanged() {
        leftStartFraction  = 0.6f
        leftEndFraction    = 0.85f
        rightEndFraction   = 0.85f
        rightStartFraction = 0.6f
    }

    override fun drawOverlay(canvas: Canvas, painter: HandlePainter) {
        // No handles while one of them or the band itself is being dragged.
        if (touchState == 205 || touchState == 200 || touchState == 202) return
        drawLeftHandle(canvas, painter)
        drawRightHandle(canvas, painter)
    }

    class CenterBandRenderer(i: Int) : StyledItem.FramedItem(i) {
        val rectPool = lazy { RectF() }

        /**
         * With rect.left 0 and width 400 the band is drawn from x 240 to 340; the same RectF is
         * refilled on every call.
         */
        override fun updateStroke() {
            rectPool.value.set(
                rect.left + rect.width() * 0.6f,
                rect.top,
                rect.left + rect.width() * 0.85f,
                rect.bottom
            )
        }

        override fun drawShape(canvas: Canvas) {
            canvas.drawRect(rectPool.value, fillPaint2!!)
        }
    }
}
