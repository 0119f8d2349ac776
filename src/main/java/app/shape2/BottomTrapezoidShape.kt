/*
 * Fills a quadrilateral hugging the bottom-left of its frame, edited through four corner handles.
 * PathDrawer rebuilds its outline from the frame rect on updateStroke and fills it with fillPaint2
 * on drawShape. getTouchedHandle turns a touch into one of four codes, and drawOverlay draws no
 * handles while touchState equals any of them.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class BottomTrapezoidShape : CornerShape() {

    class PathDrawer(layer: Int) : StyledItem.FramedItem(layer) {
        val path: Path by lazy { Path() }

        override fun drawShape(canvas: Canvas) {
            canvas.drawPath(path, fillPaint2!!)
        }

        override fun updateStroke() {
            path.reset()
            // Offsets are fractions of the rect size; with a 200×100 rect at the origin the
            // outline runs (0,82), (90,68), (150,100), (0,100).
            val xA = rect.width() * 0.75f
            val xB = rect.width() * 0.45f
            val yA = rect.height() * 0.18f
            val yB = rect.height() * 0.32f
            val ptA = PointF(rect.left, rect.bottom - yA)
            val ptB = PointF(rect.left + xB, rect.bottom - yB)
            val ptC = PointF(rect.left + xA, rect.bottom)
            val ptD = PointF(rect.left, rect.bottom)
            path.moveTo(ptA.x, ptA.y)
            path.lineTo(ptB.x, ptB.y)
            path.lineTo(ptC.x, ptC.y)
            path.lineTo(ptD.x, ptD.y)
            path.close()
        }
    }

    override fun getLayer(layer: Int): PaintedShapeDrawable = PathDrawer(layer)

    override fun drawOverlay(canvas: Canvas, handle: HandlePainter) {
        if (touchState == 218 || touchState == 217 ||
            touchState == 219 || touchState == 208) return

        drawHandleD(canvas, handle)
        drawHandleC(canvas, handle)
        drawHandleB(canvas, handle)
        drawHandleA(canvas, handle)
    }

    override fun onLayersChanged() {
        scaledA.set(0f, 0.93f)
        scaledB.set(0.45f, 0.85f)
        scaledC.set(0.65f, 1f)
        scaledD.set(0f, 1f)
    }

    override fun getLayerCount(): Int = 135

    /**
     * Order settles overlaps: D is tested before C, A and B, and a point near none of them gives
     * 0.
     */
    override fun getTouchedHandle(point: PointF, radius: Float): Int = when {
        isWithinRadius(cornerD, point, radius) -> 218
        isWithinRadius(cornerC, point, radius) -> 217
        isWithinRadius(cornerA, point, radius) -> 219
        isWithinRadius(cornerB, point, radius) -> 208
        else -> 0
    }
}
