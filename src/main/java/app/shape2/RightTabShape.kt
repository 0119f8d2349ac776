/*
 * Mirrors the left tab: the rectangular body ends at the container's right edge, and the tip lies
 * left of start. Handle hits are tested in a fixed order, and corner circles are drawn on the
 * start and near points instead of the end and far points.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class RightTabShape : TabShapeBase()
{
    override fun getLayerCount(): Int = 142

    override fun getLayer(layer: Int): PaintedShapeDrawable = RightTabDrawer(layer)

    override fun drawOverlay(canvas: Canvas, drawHandle: HandlePainter)
    {
        // These are the same codes getTouchedHandle returns; while any of them is set, the overlay
        // is skipped.
        if (this.touchState == 201 ||
            this.touchState == 203 ||
            this.touchState == 227 ||
            this.touchState == 215 ||
            this.touchState == 218 ||
            this.touchState == 204) return

        drawStartHandle(canvas, drawHandle)
        drawNearHandle(canvas, drawHandle)
        drawCenterHandle(canvas, drawHandle)
        drawHandle.drawCircle(canvas, nearPoint().x, nearPoint().y)
        drawHandle.drawCircle(canvas, startPoint().x, startPoint().y)
    }

    /**
     * Returns the first code that matches, or 0, and the body test runs last. The corner checks
     * here use near and start, the reverse of the left tab.
     */
    override fun getTouchedHandle(test: PointF, maxRadiusSqr: Float): Int
    {
        if (hitStartHandle(test, maxRadiusSqr)) return 201
        if (hitFarHandle(test, maxRadiusSqr)) return 203

        if (isWithinRadius(centerPoint(), test, maxRadiusSqr)) return 227

        if (isWithinRadius(nearPoint(), test, maxRadiusSqr)) return 218
        if (isWithinRadius(startPoint(), test, maxRadiusSqr)) return 215

        if (hitTest(test, maxRadiusSqr)) return 204

        return 0
    }

    override fun onLayersChanged()
    {
        // With a 1000×1000 container: start (600,900), end (1000,900), far (1000,1000), near
        // (550,1000). Center (500,970) lies left of start.
        startRatio.set(0.6f, 0.9f)
        endRatio.set(1f, 0.9f)

        farRatio.set(1f, 1f)
        nearRatio.set(0.55f, 1f)

        centerRatio.set(0.5f, 0.97f)
    }

    class RightTabDrawer(layer: Int) : StyledItem.FramedItem(layer)
    {
        private val pathHolder = lazy { Path() }

        /**
         * All x offsets are measured leftward from the right edge. For a rect from (0,0) to
         * (100,100), the points are (100,90), (100,65), (35,65), (20,80) and (30,90).
         */
        override fun updateStroke()
        {
            path.reset()
            val bounds = rect
            val top = bounds.bottom - bounds.height() * 0.1f

            path.moveTo(bounds.right, top)
            path.lineTo(bounds.right, top - bounds.height() * 0.25f)
            path.lineTo(bounds.right - bounds.width() * 0.65f, top - bounds.height() * 0.25f)
            path.lineTo(bounds.right - bounds.width() * 0.8f, top - bounds.height() * 0.1f)
            path.lineTo(bounds.right - bounds.width() * 0.7f, top)
            path.close()
        }

        override fun drawShape(canvas: Canvas)
        {
            canvas.drawPath(path, fillPaint2!!)
        }

        private val path get() = this.pathHolder.value

    }
}
