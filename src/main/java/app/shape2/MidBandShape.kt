/*
 * Sets up a horizontal band across the middle of the container that has a top handle and a bottom
 * handle, plus a fixed layer drawer. A touch is checked against the top handle first, then the
 * bottom handle, then the band interior. The overlay is hidden while touchState holds any of those
 * three codes.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class MidBandShape : ResizableRangeShape()
{
    override fun getLayer(layer: Int): PaintedShapeDrawable = MidBandDrawer(layer)

    override fun getLayerCount(): Int = 104

    override fun drawOverlay(canvas: Canvas, drawHandle: HandlePainter)
    {
        // These match the three codes getTouchedHandle returns.
        if (this.touchState == 201 ||
            this.touchState == 203 ||
            this.touchState == 204) return

        drawTopHandle(canvas, drawHandle)
        drawBottomHandle(canvas, drawHandle)
    }

    /**
     * If the handles overlap, the top handle wins, and the interior is checked only when neither
     * handle is hit.
     */
    override fun getTouchedHandle(test: PointF, minR: Float): Int
    {
        if (hitsTopHandle(test, minR)) return 201
        if (hitsBottomHandle(test, minR)) return 203
        if (isInsideBand(test)) return 204

        return 0
    }

    override fun onLayersChanged()
    {
        // The band starts between 60% and 85% of the container height, the same proportions the
        // drawer uses.
        topLeftFraction = 0.6f
        topRightFraction = 0.6f
        bottomRightFraction = 0.85f
        bottomLeftFraction = 0.85f
    }

    class MidBandDrawer(layer: Int) : StyledItem.FramedItem(layer)
    {
        private val rectHolder = lazy { RectF() }

        override fun drawShape(canvas: Canvas)
        {
            canvas.drawRect(shapeRect, fillPaint2!!)
        }

        /**
         * For a rect 100 tall starting at 0, the band spans y 60 to y 85 across the full width.
         */
        override fun updateStroke()
        {
            shapeRect.set(
                rect.left,
                rect.top + rect.height() * 0.6f,
                rect.right,
                rect.top + rect.height() * 0.85f
            )
        }

        private val shapeRect: RectF get()
        {
            return rectHolder.value
        }
    }
}
