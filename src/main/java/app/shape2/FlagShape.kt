/*
 * Fills a band across the lower part of its frame, with edge-midpoint handles and a body drag and
 * no corner codes. PathDrawer rebuilds the band from the frame rect in updateStroke and fills it
 * in drawShape. drawOverlay draws no handles whenever touchState is one of the five codes
 * getTouchedHandle returns.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class FlagShape : ResizableRangeShape() {

    class PathDrawer(layer: Int) : StyledItem.FramedItem(layer) {
        val path: Path by lazy { Path() }

        override fun drawShape(canvas: Canvas) {
            canvas.drawPath(path, fillPaint2!!)
        }

        override fun updateStroke() {
            path.reset()
            // For a 100-high rect at the origin the left edge spans y 65 to 95 and the right edge
            // y 55 to 85, the same fractions onLayersChanged stores.
            path.moveTo(rect.left, rect.top + rect.height() * 0.65f)
            path.lineTo(rect.right, rect.top + rect.height() * 0.55f)
            path.lineTo(rect.right, rect.top + rect.height() * 0.85f)
            path.lineTo(rect.left, rect.top + rect.height() * 0.95f)
            path.close()
        }
    }

    override fun getLayer(layer: Int): PaintedShapeDrawable = PathDrawer(layer)

    override fun drawOverlay(canvas: Canvas, handle: HandlePainter) {
        when (touchState) {
            200, 201,
            202, 203, 204 -> return
            else -> {
                handle.drawCircle(canvas, 0f, (topLeftY + bottomLeftY) * 0.5f)
                drawTopHandle(canvas, handle)
                handle.drawCircle(canvas, containerSize.width.toFloat(), (topRightY + bottomRightY) * 0.5f)
                drawBottomHandle(canvas, handle)
            }
        }
    }

    override fun onLayersChanged() {
        topLeftFraction = 0.65f
        topRightFraction = 0.55f
        bottomRightFraction = 0.85f
        bottomLeftFraction = 0.95f
    }

    override fun getLayerCount(): Int = 110

    /**
     * Edges are tested before the body, so a touch on a handle inside the band still counts as
     * that handle; a miss gives 0.
     */
    override fun getTouchedHandle(point: PointF, radius: Float): Int = when {
        hitsLeftEdge(point, radius) -> 200
        hitsRightEdge(point, radius) -> 202
        hitsTopHandle(point, radius) -> 201
        hitsBottomHandle(point, radius) -> 203
        isInsideBand(point) -> 204
        else -> 0
    }
}
