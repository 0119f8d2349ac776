/*
 * Fills a slanted quadrilateral spanning the full height of its frame, with top and bottom edges
 * that move along x. PathDrawer rebuilds the outline from the frame rect in updateStroke and fills
 * it in drawShape. onLayersChanged seeds the matching edge fractions, and drawOverlay draws no
 * handles while touchState holds a code from getTouchedHandle.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class TrapezoidShape : RangeSliderShape() {

    class PathDrawer(layer: Int) : StyledItem.FramedItem(layer) {
        val path: Path by lazy { Path() }

        override fun drawShape(canvas: Canvas) {
            canvas.drawPath(path, fillPaint2!!)
        }

        override fun updateStroke() {
            path.reset()
            // For a 100-wide rect at the origin the top edge spans x 55 to 85 and the bottom x 65
            // to 95, the fractions onLayersChanged stores.
            path.moveTo(rect.left + rect.width() * 0.55f, rect.top)
            path.lineTo(rect.left + rect.width() * 0.85f, rect.top)
            path.lineTo(rect.left + rect.width() * 0.95f, rect.bottom)
            path.lineTo(rect.left + rect.width() * 0.65f, rect.bottom)
            path.close()
        }
    }

    override fun getLayer(layer: Int): PaintedShapeDrawable = PathDrawer(layer)

    override fun drawOverlay(canvas: Canvas, handle: HandlePainter) {
        if (touchState == 200 || touchState == 201 ||
            touchState == 202 || touchState == 203 ||
            touchState == 205) return

        drawLeftHandle(canvas, handle)
        // These handles sit at the midpoints of the top and bottom edges, at y 0 and at the
        // container height.
        handle.drawCircle(canvas, (leftStart + leftEnd) * 0.5f, 0f)
        drawRightHandle(canvas, handle)
        handle.drawCircle(canvas, (rightEnd + rightStart) * 0.5f, containerSize.height.toFloat())
    }

    override fun onLayersChanged() {
        leftStartFraction = 0.55f
        leftEndFraction = 0.85f
        rightStartFraction = 0.65f
        rightEndFraction = 0.95f
    }

    override fun getLayerCount(): Int = 112

    override fun getTouchedHandle(point: PointF, radius: Float): Int = when {
        isNearLeftCenter(point, radius) -> 200
        isNearRightCenter(point, radius) -> 202
        isNearTopCenter(point, radius) -> 201
        isNearBottomCenter(point, radius) -> 203
        isInsideRange(point) -> 205
        else -> 0
    }
}
