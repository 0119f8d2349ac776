/*
 * Sets up a slanted quadrilateral bar that spans the full container height. Its leftStart/leftEnd
 * values mark the top edge at y 0, and rightStart/rightEnd mark the bottom edge at the container
 * height. Corner, edge-center and interior hits are resolved in a fixed order, and the overlay
 * hides while touchState holds any code those hits can return.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class SlantedBarShape : RangeSliderShape()
{
    override fun getLayerCount(): Int = 115

    override fun getLayer(layer: Int): PaintedShapeDrawable = SlantedBarDrawer(layer)

    override fun drawOverlay(canvas: Canvas, drawHandle: HandlePainter)
    {
        // These nine values are exactly the codes getTouchedHandle can return.
        if (this.touchState == 211 ||
            this.touchState == 212 ||
            this.touchState == 213 ||
            this.touchState == 214 ||
            this.touchState == 200 ||
            this.touchState == 202 ||
            this.touchState == 201 ||
            this.touchState == 203 ||
            this.touchState == 205) return

        drawLeftHandle(canvas, drawHandle)
        drawRightHandle(canvas, drawHandle)

        // These two are the midpoints of the bottom and top edges; the remaining four circles mark
        // the corners.
        drawHandle.drawCircle(canvas, (rightStart + rightEnd) * .5f, this.containerSize.height * 1f)
        drawHandle.drawCircle(canvas, (leftStart + leftEnd) * .5f, 0f)

        drawHandle.drawCircle(canvas, rightEnd, this.containerSize.height * 1f)
        drawHandle.drawCircle(canvas, rightStart, this.containerSize.height * 1f)
        drawHandle.drawCircle(canvas, leftEnd, 0f)
        drawHandle.drawCircle(canvas, leftStart, 0f)
    }

    /**
     * minR is compared with a squared distance. The two top corners are tested here directly
     * against y 0, and the helper checks that follow cover the other handles before the interior
     * test runs.
     */
    override fun getTouchedHandle(test: PointF, minR: Float): Int
    {
        run {
            val dx = test.x - leftStart
            val dy = test.y - 0f

            if (dx * dx + dy * dy < minR) return 211
        }
        run {
            val dx = test.x - leftEnd
            val dy = test.y - 0f

            if (dx * dx + dy * dy < minR) return 212
        }

        if (isNearBottomRight(test, minR)) return 213
        if (isNearBottomLeft(test, minR)) return 214
        if (isNearLeftCenter(test, minR)) return 200
        if (isNearRightCenter(test, minR)) return 202

        if (isNearTopCenter(test, minR)) return 201
        if (isNearBottomCenter(test, minR)) return 203
        if (isInsideRange(test)) return 205

        return 0
    }

    override fun onLayersChanged()
    {
        // The top edge spans 60% to 85% of the width and the bottom edge spans 55% to 90%, the
        // same proportions SlantedBarDrawer uses.
        leftStartFraction = 0.6f
        leftEndFraction = 0.85f
        rightEndFraction = 0.9f
        rightStartFraction = 0.55f
    }

    class SlantedBarDrawer(layer: Int) : StyledItem.FramedItem(layer)
    {
        private val pathHolder = lazy { Path() }

        override fun updateStroke()
        {
            path.reset()
            // For a 100×100 rect at the origin, the points are (60,0), (85,0), (90,100) and
            // (55,100).
            path.moveTo(rect.left + rect.width() * 0.6f, rect.top)
            path.lineTo(rect.left + rect.width() * 0.85f, rect.top)
            path.lineTo(rect.left + rect.width() * 0.9f, rect.bottom)
            path.lineTo(rect.left + rect.width() * 0.55f, rect.bottom)
            path.close()
        }

        private val path get() = this.pathHolder.value

        override fun drawShape(canvas: Canvas)
        {
            canvas.drawPath(path, fillPaint2!!)
        }

    }
}
