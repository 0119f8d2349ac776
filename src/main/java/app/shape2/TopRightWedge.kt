/*
 * Builds a full-height band on the right side, wider at the bottom than at the top, with draggable
 * handles. TopRightWedge sets four edge fractions in its base class. drawOverlay paints a top
 * circle, a bottom circle and a left handle unless touchState holds one of the three codes
 * getTouchedHandle returns. TopRightWedgePath rebuilds the outline from rect and fills it.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

/**
 * ID: 109
 * 右上岛图形
 */
class TopRightWedge : RangeSliderShape() {
    override fun getLayerCount(): Int {
        return 109
    }

    //在父类配置相关的控制点取值百分比
    override fun onLayersChanged() {
        // The start fractions differ (0.8 and 0.65) and both end fractions are 1.0.
        leftStartFraction = 0.8f
        rightStartFraction = 0.65f
        leftEndFraction = 1.0f
        rightEndFraction = 1.0f
    }

    //复写创建子图形的方法
    override fun getLayer(styleIndex: Int): PaintedShapeDrawable {
        return TopRightWedgePath(styleIndex)
    }

    //绘制当前类型
    override fun drawOverlay(canvas: Canvas, painter: HandlePainter) {
        //如果被任意拖动
        if (touchState == 211 ||
            touchState == 214 ||
            touchState == 200
        ) {
            return
        }

        // leftStart is the x of the circle on the top edge and rightEnd the x of the circle on the
        // bottom edge, at the container's height.
        painter.drawCircle(canvas, leftStart, 0f)
        painter.drawCircle(canvas, rightEnd, containerSize.height.toFloat())
        drawLeftHandle(canvas, painter)
    }

    //hittest
    override fun getTouchedHandle(point: PointF, handleRadius: Float): Int {
        val topLeftDistance = (point.x - leftStart) * (point.x - leftStart) +
                (point.y - 0) * (point.y - 0)
        if (topLeftDistance < handleRadius) {
            return 211
        }
        // Checking continues after the top handle: near the bottom-left gives 214, near the left
        // centre gives 200. The earlier check wins, and 0 means no handle.
        if (isNearBottomLeft(point, handleRadius)) {
            return 214
        }

        if (isNearLeftCenter(point, handleRadius)) {
            return 200
        }
        return 0
    }

    //
    // ─── INNER CLASS ────────────────────────────────────────────
    //

    class TopRightWedgePath(styleIndexParam: Int) : StyledItem.FramedItem(styleIndexParam) {

        private val pathLazy: Lazy<Path> = lazy { Path() }

        override fun updateStroke() {
            // Starting 30% in from the right at the top, the path runs down the full right edge
            // and back to 40% in at the bottom. With rect (0, 0, 100, 200) the vertices are (70,
            // 0), (100, 0), (100, 200) and (60, 200).
            path.reset()
            path.moveTo(rect.right - rect.width() * 0.30f, rect.top)
            path.lineTo(rect.right, rect.top)
            path.lineTo(rect.right, rect.bottom)
            path.lineTo(rect.right - rect.width() * 0.40f, rect.bottom)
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
