/*
 * Sets up a band along the bottom of the container that can be resized only from its top edge,
 * plus a fixed layer drawer for a bottom strip. It checks a single handle, and the overlay hides
 * while touchState holds that handle's code.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class LowerRectShape : ResizableRangeShape()
{
    override fun getLayerCount(): Int = 101

    override fun getLayer(layer: Int): PaintedShapeDrawable = LowerRectDrawer(layer)

    override fun drawOverlay(canvas: Canvas, drawHandle: HandlePainter)
    {
        if (this.touchState == 201) return

        drawTopHandle(canvas, drawHandle)
    }

    /**
     * Only the top handle is tested; the band body itself never reports a hit.
     */
    override fun getTouchedHandle(test: PointF, minR: Float): Int
    {
        if (hitsTopHandle(test, minR)) return 201

        return 0
    }

    override fun onLayersChanged()
    {
        // The top edge starts at 80% of the container height and the bottom edge sits at 100%, on
        // both sides.
        topLeftFraction = 0.8f
        topRightFraction = 0.8f
        bottomRightFraction = 1f
        bottomLeftFraction = 1f
    }

    class LowerRectDrawer(layer: Int) : StyledItem.FramedItem(layer)
    {
        private val rectHolder = lazy { RectF() }

        override fun drawShape(canvas: Canvas)
        {
            canvas.drawRect(shapeRect, fillPaint2!!)
        }

        /**
         * For a rect 100 tall starting at 0, the strip runs from y 70 to y 100 across the full
         * width.
         */
        override fun updateStroke()
        {
            shapeRect.set(
                rect.left,
                rect.top + rect.height() * 0.7f,
                rect.right,
                rect.bottom
            )
        }

        private val shapeRect: RectF get()
        {
            return rectHolder.value
        }
    }
}
