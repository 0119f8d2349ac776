/*
 * Gives ShapeBase three round handles whose codes select applyDrag branches. 223 moves startPt in
 * x, 224 moves midPt in x, 225 moves endPt in y, and 204 from the body shifts the whole triangle
 * vertically. Handles are hidden while touchState holds any of those codes.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.PointF
import app.mirror.ui.HandlePainter

abstract class ThreePointShape : ShapeBase() {

    override fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter) {
        when (touchState) {
            204, 223, 224, 225 -> {
                return
            }
        }
        handlePainter.drawCircle(canvas, startPt.x, startPt.y)
        handlePainter.drawCircle(canvas, midPt.x, midPt.y)
        handlePainter.drawCircle(canvas, endPt.x, endPt.y)
    }

    override fun getTouchedHandle(point: PointF, threshold: Float): Int {
        return if (
            this.isNear(startPt, point, threshold)
        ) 223
        else if (
            this.isNear(midPt, point, threshold)
        ) 224
        else if (
            this.isNear(endPt, point, threshold)
        ) 225
        else if (
            this.hitTest(point, threshold)
        ) 204
        else 0
    }
}
