/*
 * Sets up a tab whose rectangular body starts at the container's left edge and whose tip points
 * right, plus a fixed layer drawer that traces a similar outline inside a given rect. Handle hits
 * are checked in a fixed order, and the overlay is hidden while a drag is in progress.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class LeftTabShape : TabShapeBase()
{
    override fun getLayerCount(): Int = 141

    override fun getLayer(layer: Int): PaintedShapeDrawable = LeftTabDrawer(layer)

    override fun drawOverlay(canvas: Canvas, drawHandle: HandlePainter)
    {
        // These are exactly the codes getTouchedHandle returns, so no handles are drawn while
        // touchState holds any of them.
        if (this.touchState == 201 ||
            this.touchState == 203 ||
            this.touchState == 227 ||
            this.touchState == 217 ||
            this.touchState == 216 ||
            this.touchState == 204) return

        drawStartHandle(canvas, drawHandle)
        drawNearHandle(canvas, drawHandle)
        drawCenterHandle(canvas, drawHandle)
        drawHandle.drawCircle(canvas, farPoint().x, farPoint().y)
        drawHandle.drawCircle(canvas, endPoint().x, endPoint().y)
    }

    /**
     * Returns the code of the first match in this order, or 0. The start and far mid-handles win
     * over corners, and the body comes last.
     */
    override fun getTouchedHandle(test: PointF, maxRadiusSqr: Float): Int
    {
        if (hitStartHandle(test, maxRadiusSqr)) return 201
        if (hitFarHandle(test, maxRadiusSqr)) return 203

        if (isWithinRadius(centerPoint(), test, maxRadiusSqr)) return 227

        if (isWithinRadius(farPoint(), test, maxRadiusSqr)) return 217
        if (isWithinRadius(endPoint(), test, maxRadiusSqr)) return 216

        if (hitTest(test, maxRadiusSqr)) return 204

        return 0
    }

    override fun onLayersChanged()
    {
        // With a 1000×1000 container this puts start at (0,900), end at (400,900), far at
        // (450,1000), near at (0,1000) and center at (500,970).
        startRatio.set(0f, 0.9f)
        endRatio.set(0.4f, 0.9f)
        centerRatio.set(0.5f, 0.97f)
        farRatio.set(0.45f, 1f)
        nearRatio.set(0f, 1.0f)
    }

    class LeftTabDrawer(layer: Int) : StyledItem.FramedItem(layer)
    {
        private val pathHolder = lazy { Path() }

        /**
         * For a rect from (0,0) to (100,100), top is 90 and the points are (0,90), (0,65),
         * (65,65), (80,80) and (70,90).
         */
        override fun updateStroke()
        {
            val bounds = rect
            path.reset()

            val top = bounds.bottom - bounds.height() * 0.1f
            path.moveTo(bounds.left, top)
            path.lineTo(bounds.left, top - bounds.height() * 0.25f)
            path.lineTo(bounds.left + bounds.width() * 0.65f, top - bounds.height() * 0.25f)
            path.lineTo(bounds.left + bounds.width() * 0.8f, top - bounds.height() * 0.1f)
            path.lineTo(bounds.left + bounds.width() * 0.7f, top)
            path.close()
        }

        override fun drawShape(canvas: Canvas)
        {
            canvas.drawPath(path, fillPaint2!!)
        }

        private val path get() = pathHolder.value
    }
}
