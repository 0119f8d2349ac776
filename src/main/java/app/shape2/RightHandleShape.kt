/*
 * Range slider whose band covers the last 30% of the frame width, from fraction 0.7 to 1, with a
 * single left handle reported as code 200.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import app.drawing.shape.StyledItem
import app.mirror.ui.HandlePainter

class RightHandleShape : RangeSliderShape() {
    override fun getLayerCount() = 103

    override fun getLayer(i: Int) = RightHandleRenderer(i)

    override fun getTouchedHandle(pt: PointF, radius: Float): Int = when {
        isNearLeftCenter(pt, radius) -> 200
        else                         -> 0
    }

    override fun onLayersChanged() {
        leftStartFraction  = 0.7f
        rightStartFraction = 0.7f
        leftEndFraction    = 1f
        rightEndFraction   = 1f
    }

    override fun drawOverlay(canvas: Canvas, painter: HandlePainter) {
        // The left handle is hidden while touchState equals the code returned for it.
        if (touchState != 200) drawLeftHandle(canvas, painter)
    }

    class RightHandleRenderer(i: Int) : StyledItem.FramedItem(i) {
        val rectPool = lazy { RectF() }

        /**
         * With rect.right 500 and width 400 the fill runs from x 380 to 500, reusing one RectF.
         */
        override fun updateStroke() {
            rectPool.value.set(
                rect.right - rect.width() * 0.3f,
                rect.top,
                rect.right,
                rect.bottom
            )
        }

        override fun drawShape(canvas: Canvas) {
            canvas.drawRect(rectPool.value, fillPaint2!!)
        }
    }
}
