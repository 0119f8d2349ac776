/*
 * Builds a band along the top of the frame with a sloping lower edge, plus draggable handles.
 * LeftWedge sets four edge fractions in its base class. drawOverlay paints two end circles and a
 * bottom handle unless touchState is 200, 202 or 203, and getTouchedHandle converts a touch point
 * to a handle code. LeftWedgePath rebuilds the outline from rect and fills it.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

/**
 * ID: 107
 */
class LeftWedge : ResizableRangeShape() {

    //
    // ─── DATA TYPE ──────────────────────────────────────────────────────────────────
    //

    override fun getLayerCount(): Int {
        return 107
    }

    //在父类配置相关的控制点取值百分比
    override fun onLayersChanged() {
        // Both top fractions are zero, while the bottom fractions differ left (0.3) and right
        // (0.15), giving the sloped lower edge.
        topLeftFraction = 0f
        topRightFraction = 0f
        bottomLeftFraction = 0.3f
        bottomRightFraction = 0.15f
    }

    //复写创建子图形的方法
    override fun getLayer(styleIndex: Int): PaintedShapeDrawable {
        // Each call creates a separate layer with its own lazily made Path.
        return LeftWedgePath(styleIndex)
    }

    //
    // ─── DRAW ───────────────────────────────────────────────────────────────────────
    //

    //绘制当前类型
    override fun drawOverlay(canvas: Canvas, painter: HandlePainter) {

        //如果被任意拖动，干扰，去掉拖动点
        if (touchState == 200 ||
            touchState == 202 ||
            touchState == 203
        ) {
            return
        }

        // Reached only when touchState is not 200, 202 or 203. The left handle sits on the left
        // edge (x 0) at bottomLeftY, the right one on the right edge.
        painter.drawCircle(canvas, 0f, bottomLeftY)
        painter.drawCircle(canvas, containerSize.width.toFloat(), bottomRightY)
        drawBottomHandle(canvas, painter)
    }

    //
    // ─── HIT TEST ───────────────────────────────────────────────────────────────────
    //

    //hittest
    override fun getTouchedHandle(point: PointF, handleRadius: Float): Int {
        val topLeftDistance = (point.x - 0) * (point.x - 0) +
                (point.y - bottomLeftY) * (point.y - bottomLeftY)
        if (topLeftDistance < handleRadius) {
            return 210
        }

        // After the left-edge check (210), the order continues with the bottom-right corner (209)
        // and then the bottom handle (203). The first match wins, and 0 means no handle was hit.
        if (hitsBottomRightCorner(point, handleRadius)) {
            return 209
        }

        if (hitsBottomHandle(point, handleRadius)) {
            return 203
        }
        return 0
    }

    //
    // ─── INNER CLASS ────────────────────────────────────────────
    //

    class LeftWedgePath(styleIndexParam: Int) : StyledItem.FramedItem(styleIndexParam) {

        private val pathLazy: Lazy<Path> = lazy { Path() }

        override fun updateStroke() {
            // The top edge spans the full width. The lower edge slopes from 40% height on the
            // right to 30% on the left. With rect (0, 0, 100, 200) the vertices are (0, 0), (100,
            // 0), (100, 80) and (0, 60).
            path.reset()
            path.moveTo(rect.left, rect.top)
            path.lineTo(rect.right, rect.top)
            path.lineTo(rect.right, rect.top + rect.height() * 0.40f)
            path.lineTo(rect.left, rect.top + rect.height() * 0.30f)
            path.close()
        }

        val path: Path
            get() = pathLazy.value

        override fun drawShape(canvas: Canvas) {
            // The !! throws if fillPaint2 is still null when drawing.
            canvas.drawPath(path, fillPaint2!!)
        }
    }
}
