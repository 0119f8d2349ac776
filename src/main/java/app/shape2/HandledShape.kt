/*
 * Gives ShapeBase three round handles at startPt, midPt and endPt. They are hidden while
 * touchState is one of the four codes getTouchedHandle returns.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.PointF
import app.mirror.ui.HandlePainter

abstract class HandledShape : ShapeBase() {
    override fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter) {
        when (touchState) {
            206, 225, 226, 204 -> return
        }
        handlePainter.drawCircle(canvas, startPt.x, startPt.y)
        handlePainter.drawCircle(canvas, midPt.x, midPt.y)
        handlePainter.drawCircle(canvas, endPt.x, endPt.y)
    }

    override fun getTouchedHandle(point: PointF, threshold: Float): Int {
        // The handle checks run before hitTest, so a touch near a vertex selects that handle even
        // when it also falls inside the triangle.
        return if (this.isNear(startPt, point, threshold)) {
            206
        } else if (this.isNear(midPt, point, threshold)) {
            225
        } else if (this.isNear(endPt, point, threshold)) {
            226
        } else if (this.hitTest(point, threshold)) {
            204
        } else {
            0
        }
    }
}
