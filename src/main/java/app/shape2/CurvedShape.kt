/*
 * Fills a band slanting across the middle of its frame, with corner, edge-midpoint and body
 * handles. PathDrawer rebuilds the band from the frame rect in updateStroke and fills it in
 * drawShape. onLayersChanged seeds the four edge fractions of the base shape, getTouchedHandle
 * turns a touch into a code, and drawOverlay draws no handles while touchState holds any of those
 * codes.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class CurvedShape : ResizableRangeShape() {

    class PathDrawer(layer: Int) : StyledItem.FramedItem(layer) {
        val path: Path by lazy { Path() }

        override fun drawShape(canvas: Canvas) {
            canvas.drawPath(path, fillPaint2!!)
        }

        override fun updateStroke() {
            path.reset()
            // For a 100-high rect at the origin the left edge spans y 55 to 75 and the right edge
            // y 50 to 80, the same fractions onLayersChanged stores.
            path.moveTo(rect.left, rect.top + rect.height() * 0.55f)
            path.lineTo(rect.right, rect.top + rect.height() * 0.5f)
            path.lineTo(rect.right, rect.top + rect.height() * 0.8f)
            path.lineTo(rect.left, rect.top + rect.height() * 0.75f)
            path.close()
        }
    }

    override fun getLayer(layer: Int): PaintedShapeDrawable = PathDrawer(layer)

    override fun drawOverlay(canvas: Canvas, handle: HandlePainter) {
        if (touchState == 207 || touchState == 208 ||
            touchState == 209 || touchState == 210 ||
            touchState == 200 || touchState == 202 ||
            touchState == 201 || touchState == 203 ||
            touchState == 204) return

        // The side handles sit halfway between each edge's top and bottom y, on x 0 and on the
        // container width.
        handle.drawCircle(canvas, 0f, (topLeftY + bottomLeftY) * 0.5f)
        handle.drawCircle(canvas, containerSize.width.toFloat(), (topRightY + bottomRightY) * 0.5f)
        drawBottomHandle(canvas, handle)
        drawTopHandle(canvas, handle)
        handle.drawCircle(canvas, 0f, bottomLeftY)
        handle.drawCircle(canvas, containerSize.width.toFloat(), bottomRightY)
        handle.drawCircle(canvas, containerSize.width.toFloat(), topRightY)
        handle.drawCircle(canvas, 0f, topLeftY)
    }

    override fun onLayersChanged() {
        topLeftFraction = 0.55f
        topRightFraction = 0.5f
        bottomRightFraction = 0.8f
        bottomLeftFraction = 0.75f
    }

    override fun getLayerCount(): Int = 114

    // The left corners are tested by their squared distance to the point.
    override fun getTouchedHandle(point: PointF, radius: Float): Int = when {
        (point.x - 0f) * (point.x - 0f) + (point.y - topLeftY) * (point.y - topLeftY) < radius -> 207
        // First match wins; a point that hits no handle falls through to the body test and then to
        // 0.
        hitsTopRightCorner(point, radius) -> 208
        hitsBottomRightCorner(point, radius) -> 209
        (point.x - 0f) * (point.x - 0f) + (point.y - bottomLeftY) * (point.y - bottomLeftY) < radius -> 210
        hitsLeftEdge(point, radius) -> 200
        hitsRightEdge(point, radius) -> 202
        hitsTopHandle(point, radius) -> 201
        hitsBottomHandle(point, radius) -> 203
        isInsideBand(point) -> 204
        else -> 0
    }
}
