/*
 * Draws control-point circles at startPt, midPt and endPt, and maps a touch point to a handle
 * code. The circles are hidden while touchState holds any nonzero code that getTouchedHandle
 * returns.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.PointF
import app.mirror.ui.HandlePainter

/** 带三个控制点的形状的共用操作 */
abstract class BezierHandleShape : ShapeBase() {
    final override fun drawOverlay(canvas: Canvas, painter: HandlePainter) {
        val ts = touchState
        // 触控状态为这些把手时不绘制控制点
        if (ts != 205 && ts != 223 && ts != 224 && ts != 206) {
            painter.drawCircle(canvas, startPt.x, startPt.y)
            painter.drawCircle(canvas, midPt.x, midPt.y)
            painter.drawCircle(canvas, endPt.x, endPt.y)
        }
    }

    /**
     * Checks start, mid, end, then the body, so where points overlap the earlier one wins; 0 means
     * nothing was hit.
     */
    final override fun getTouchedHandle(point: PointF, radius: Float): Int {
        if (isNear(startPt, point, radius)) return 223
        if (isNear(midPt, point, radius)) return 224
        if (isNear(endPt, point, radius)) return 206
        if (hitTest(point, radius)) return 205
        return 0
    }
}
