/*
 * Builds a vertical bar on the left edge that is taller at the edge than on its inner side, with
 * draggable corner and mid handles. LeftBar gives its base class four normalized corners and two
 * fixed ratio values. drawOverlay paints the handles unless touchState holds a drag code, and
 * getTouchedHandle maps a touch point to one of those codes. LeftBarPath rebuilds the trapezoid
 * from rect and fills it.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

/**
 * ID: 129
 */
class LeftBar : CubicBezierShape() {
    override fun getLayerCount(): Int {
        return 129
    }

    // ✅ 实现父类中的控制系数比率
    override fun xEndRatio(): Float = 0.45f
    override fun yStartRatio(): Float = 0.15f

    // ✅ 初始化基础锚点位置（左侧竖条）
    override fun onLayersChanged() {
        // Corners 0 and 3 sit on the left edge at 20% and 80% height. Corners 1 and 2 are inset
        // 10% at 30% and 70%, so the edge side is the taller one.
        normCorner0.set(0.0f, 0.2f)
        normCorner3.set(0.0f, 0.8f)
        normCorner1.set(0.1f, 0.3f)
        normCorner2.set(0.1f, 0.7f)
    }

    // ✅ 创建绘制状态对象
    override fun getLayer(styleIndex: Int): PaintedShapeDrawable {
        return LeftBarPath(styleIndex)
    }

    override fun drawOverlay(canvas: Canvas, painter: HandlePainter) {

        //如果被任意拖动，干扰，去掉拖动点
        if (touchState == 204 ||
            touchState == 219 ||
            touchState == 222 ||
            touchState == 220 ||
            touchState == 221 ||
            touchState == 202
        ) {
            return
        }

        //中间线和控制锚点之间的连线
        drawRightMidHandle(canvas, painter)
        // The corner handles are drawn after the mid handle, so they paint over it where they
        // overlap.
        drawCorner2Handle(canvas, painter)
        drawCorner3Handle(canvas, painter)
        drawCorner1Handle(canvas, painter)
        drawCorner0Handle(canvas, painter)
    }

    override fun getTouchedHandle(point: PointF, handleRadius: Float): Int {

        // The checks run in order and the first hit wins: corners 0, 1, 3, 2, then the right-mid
        // handle, then the body. A point near two handles gets the earlier code, and 0 means
        // nothing was hit.
        if (isNearCorner0(point, handleRadius)) return 219
        if (isNearCorner1(point, handleRadius)) return 220
        if (isNearCorner3(point, handleRadius)) return 222
        if (isNearCorner2(point, handleRadius)) return 221
        if (isNearRightMid(point, handleRadius)) return 202

        if (hitTest(point, handleRadius)) return 204

        return 0
    }

    //
    // ─── INNER CLASS ────────────────────────────────────────────
    //

    class LeftBarPath(styleIndexParam: Int) : StyledItem.FramedItem(styleIndexParam) {
        private val pathLazy: Lazy<Path> = lazy { Path() }
        override fun updateStroke() {
            // 先绘制一个左侧外宽内扁（梯形感）的封闭图形
            path.reset()

            //按照比例放大后的四个锚点
            val m = rect.top + rect.height() * 0.1f + 0
            val l = rect.bottom - rect.height() * 0.1f + 0
            val k = rect.bottom - rect.height() * 0.3f + 0
            val n = rect.top + rect.height() * 0.3f + 0

            // With rect (0, 0, 100, 200) the path runs (0, 20), (0, 180), (17, 140), (17, 60).
            // This walks the outline once, so close() joins back without crossing.
            path.moveTo(rect.left, m)
            path.lineTo(rect.left, l)
            path.lineTo(rect.left + rect.width() * 0.17f, k)
            path.lineTo(rect.left + rect.width() * 0.17f, n)
            path.close()
        }

        val path: Path
            get() = pathLazy.value
        override fun drawShape(canvas: Canvas) {
            // The !! throws if fillPaint2 is null.
            canvas.drawPath(path, fillPaint2!!)
        }
    }


}
