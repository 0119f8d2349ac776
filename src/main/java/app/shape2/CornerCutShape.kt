/*
 * Specializes ResizableRangeShape: it sets the four starting corner fractions, draws handles on
 * the left border, the right border and the top, and maps touches on them to the codes 207, 208
 * and 201. Its layers are CornerHandle items, each filling a slanted four-sided path built inside
 * its own rect.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class CornerCutShape : ResizableRangeShape() {
    /**
     * These are the starting fractions of the height: both bottom corners start at the bottom.
     */
    override fun onLayersChanged() {
        topLeftFraction = 0.85f
        topRightFraction = 0.7f
        bottomRightFraction = 1f
        bottomLeftFraction = 1f
    }

    override fun drawOverlay(canvas: Canvas, painter: HandlePainter) {
        if (touchState == 200 || touchState == 202 || touchState == 201) return
        // topLeftY and topRightY are the y positions of the handles on the left and right borders.
        painter.drawCircle(canvas, 0f, topLeftY)
        painter.drawCircle(canvas, containerSize.width.toFloat(), topRightY)
        drawTopHandle(canvas, painter)
    }

    /**
     * Checks run in order, so where touch areas overlap the left border handle wins, then the
     * top-right one, then the top one.
     */
    override fun getTouchedHandle(point: PointF, touchRadius: Float): Int = when {
        (point.y - topLeftY) * (point.y - topLeftY) + (point.x - 0) * (point.x - 0) < touchRadius -> 207
        hitsTopRightCorner(point, touchRadius) -> 208
        hitsTopHandle(point, touchRadius) -> 201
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
            // The cut runs from 30% of the height above the bottom on the left to 40% above on the
            // right. For left 0, right 50, bottom 200 and height 100, the corners are (0,170),
            // (50,160), (50,200) and (0,200).
            path.moveTo(rect.left, rect.bottom - rect.height() * 0.3f)
            path.lineTo(rect.right, rect.bottom - rect.height() * 0.4f)
            path.lineTo(rect.right, rect.bottom)
            path.lineTo(rect.left, rect.bottom)
            path.close()
        }

        override fun drawShape(canvas: Canvas) {
            // fillPaint2 must be set before drawing, or the !! throws NullPointerException.
            canvas.drawPath(path, fillPaint2!!)
        }
    }
}
