package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class CornerCutShape : ResizableRangeShape() {
    /**
     * These are the starting fractions. Through the crossed pairing, rightStart and rightEnd both
     * start at the full width.
     */
    override fun onLayersChanged() {
        leftStartFraction = 0.85f
        leftEndFraction = 0.7f
        rightEndFraction = 1f
        rightStartFraction = 1f
    }

    override fun drawOverlay(canvas: Canvas, painter: HandlePainter) {
        // Handles are hidden while 200, 201 or 202 is being dragged.
        if (touchState == 200 || touchState == 202 || touchState == 201) return
        // Here leftStart and leftEnd serve as the y positions of handles on the left and right
        // borders.
        painter.drawCircle(canvas, 0f, leftStart)
        painter.drawCircle(canvas, containerSize.width.toFloat(), leftEnd)
        drawRightHandle(canvas, painter)
    }

    override fun getTouchedHandle(point: PointF, touchRadius: Float): Int = when {
        (point.y - leftStart) * (point.y - leftStart) + (point.x - 0) * (point.x - 0) < touchRadius -> 207
        isNearLeftCenter(point, touchRadius) -> 208
        isNearRightCenter(point, touchRadius) -> 201
        else -> 0
    }

    override fun getLayer(index: Int): PaintedShapeDrawable =
        CornerHandle(index)
    override fun getLayerCount(): Int =
        106

    class CornerHandle(index: Int) : StyledItem.FramedItem(index) {

        val path: Path by lazy { Path() }

        override fun updateStroke() {
            path.reset()
            // Quadrilateral along the bottom whose top edge rises from 30% of the height at the
            // left to 40% at the right, so a height of 100 gives 70 and 60 from the top.
            path.moveTo(getRect().left, getRect().bottom - getRect().height() * 0.3f)
            path.lineTo(getRect().right, getRect().bottom - getRect().height() * 0.4f)
            path.lineTo(getRect().right, getRect().bottom)
            path.lineTo(getRect().left, getRect().bottom)
            path.close()
        }

        override fun drawShape(canvas: Canvas) {
            // fillPaint2 must be set before drawing.
            canvas.drawPath(path, fillPaint2!!)
        }
    }
}
