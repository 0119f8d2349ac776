/*
 * A range-slider shape whose drawer fills a band along the left edge of its rect. Handles sit at
 * leftEnd on the top edge, at rightStart on the bottom edge and at the right handle. Touches are
 * matched to 212, 213, 202 or 0, and all handles are hidden while touchState holds one of those
 * three codes.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class LeftTopWedge : RangeSliderShape() {
    override fun getLayer(layerIndex: Int): PaintedShapeDrawable {
        return LeftTopWedgeDrawer(layerIndex)
    }

    override fun getLayerCount(): Int {
        return 108
    }

    override fun onLayersChanged() {
        leftStartFraction = 0f
        leftEndFraction = 0.2f
        rightEndFraction = 0.35f
        rightStartFraction = 0.0f
    }

    override fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter) {
        when (touchState) {
            212, 213, 202 -> {
            }
            else -> {
                handlePainter.drawCircle(canvas, leftEnd, 0.0f)
                handlePainter.drawCircle(canvas, rightStart, containerSize.height.toFloat())
                drawRightHandle(canvas, handlePainter)
            }
        }
    }

    override fun getTouchedHandle(point: PointF, threshold: Float): Int {
        // The squared distance is compared with threshold unsquared, so threshold acts as a
        // squared radius.
        val dx = point.x - leftEnd
        val dy = point.y - 0.0f
        return if (dx * dx + dy * dy < threshold) {
            212
        } else if (isNearBottomRight(point, threshold)) {
            213
        } else {
            if (isNearRightCenter(point, threshold)) 202 else 0
        }
    }

    class LeftTopWedgeDrawer(layerIndex: Int) : StyledItem.FramedItem(layerIndex) {
        val lazyPath = lazy { Path() }

        override fun drawShape(canvas: Canvas) {
            canvas.drawPath(path, fillPaint2!!)
        }

        override fun updateStroke() {
            val top = rect.top
            val bottom = rect.bottom
            val left = rect.left

            path.reset()
            path.moveTo(left, top)
            // For a rect 0,0,100,200 the path runs (0,0), (30,0), (40,200), (0,200), so the band
            // widens from 30% of the width at the top to 40% at the bottom.
            path.lineTo(left + (rect.width() * 0.3f), top)
            path.lineTo(left + (rect.width() * 0.4f), bottom)
            path.lineTo(left, bottom)
            path.close()
        }

        val path: Path get() = lazyPath.value

    }
}
