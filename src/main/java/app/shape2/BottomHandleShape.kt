/*
 * Range slider whose band covers the first 30% of the frame width and which offers a single right
 * handle. onLayersChanged and the renderer use the same 0 to 0.3 span, and touch and overlay logic
 * share code 202.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import app.drawing.shape.StyledItem
import app.mirror.ui.HandlePainter

class BottomHandleShape : RangeSliderShape() {
    override fun getLayerCount() = 102

    override fun getLayer(i: Int) = BottomHandleRenderer(i)

    override fun getTouchedHandle(pt: PointF, radius: Float): Int = when {
        isNearRightCenter(pt, radius) -> 202
        else                          -> 0
    }

    override fun onLayersChanged() {
        leftStartFraction  = 0f
        leftEndFraction    = 0.3f
        rightEndFraction   = 0.3f
        rightStartFraction = 0f
    }

    override fun drawOverlay(canvas: Canvas, painter: HandlePainter) {
        // The right handle is hidden while touchState holds the code that getTouchedHandle returns
        // for it.
        if (touchState != 202) drawRightHandle(canvas, painter)
    }

    class BottomHandleRenderer(i: Int) : StyledItem.FramedItem(i) {
        val rectPool = lazy { RectF() }

        /**
         * Reuses one lazily created RectF on each call; with rect.left 100 and width 400 the fill
         * runs from x 100 to 220.
         */
        override fun updateStroke() {
            rectPool.value.set(
                rect.left,
                rect.top,
                rect.left + rect.width() * 0.3f,
                rect.bottom
            )
        }

        override fun drawShape(canvas: Canvas) {
            canvas.drawRect(rectPool.value, fillPaint2!!)
        }
    }
}
