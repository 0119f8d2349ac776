/*
 * Fills a four-sided wedge along the bottom-left of its frame and offers corner and mid-edge
 * handles for editing it. Each layer gets a PathDrawer that rebuilds its Path from the frame rect
 * in updateStroke and fills it in drawShape, so the outline is empty until updateStroke has run.
 * getTouchedHandle maps a touch to a code, and drawOverlay draws no handles while touchState holds
 * any of those codes.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class BottomSlopeShape : CubicBezierShape() {

    class PathDrawer(layer: Int) : StyledItem.FramedItem(layer) {
        val path: Path by lazy { Path() }

        override fun drawShape(canvas: Canvas) {
            canvas.drawPath(path, fillPaint2!!)
        }

        override fun updateStroke() {
            // Resetting first stops each rebuild from appending to the previous outline; for a
            // 100×100 rect at the origin the points are (0,100), (0,80), (40,80), (50,100).
            path.reset()
            path.moveTo(rect.left, rect.bottom)
            path.lineTo(rect.left, rect.bottom - rect.height() * 0.2f)
            path.lineTo(rect.left + rect.width() * 0.4f, rect.bottom - rect.height() * 0.2f)
            path.lineTo(rect.left + rect.width() * 0.5f, rect.bottom)
            path.close()
        }
    }

    override fun getLayer(layer: Int): PaintedShapeDrawable = PathDrawer(layer)

    override fun drawOverlay(canvas: Canvas, handle: HandlePainter) {
        if (touchState == 207 || touchState == 208 ||
            touchState == 209 || touchState == 210 ||
            touchState == 200 || touchState == 202 ||
            touchState == 201 || touchState == 203 ||
            touchState == 206) return

        drawLeftMidHandle(canvas, handle)
        drawRightMidHandle(canvas, handle)
        drawBottomMidHandle(canvas, handle)
        drawTopMidHandle(canvas, handle)
        drawCorner3Handle(canvas, handle)
        drawCorner2Handle(canvas, handle)
        drawCorner1Handle(canvas, handle)
        drawCorner0Handle(canvas, handle)
    }

    override fun onLayersChanged() {
        // Normalized corner positions as fractions of width and height, set here on their own and
        // not read from the path fractions in updateStroke.
        normCorner0.set(0f, 0.9f)
        normCorner3.set(0f, 1f)
        normCorner1.set(0.4f, 0.9f)
        normCorner2.set(0.5f, 1f)
    }

    override fun getLayerCount(): Int = 124

    /**
     * Checks run in order and the first hit wins, so a corner beats a mid handle and both beat the
     * body test; a miss gives 0.
     */
    override fun getTouchedHandle(point: PointF, radius: Float): Int = when {
        isNearCorner0(point, radius) -> 207
        isNearCorner1(point, radius) -> 208
        isNearCorner2(point, radius) -> 209
        isNearCorner3(point, radius) -> 210
        isNearLeftMid(point, radius) -> 200
        isNearRightMid(point, radius) -> 202
        isNearTopMid(point, radius) -> 201
        isNearBottomMid(point, radius) -> 203
        hitTest(point, radius) -> 206
        else -> 0
    }
}
