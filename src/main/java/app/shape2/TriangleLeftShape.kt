/*
 * Fills a triangle against the left edge of its frame, drawn by a PathDrawer that resets and
 * rebuilds its path from the frame rect in updateStroke and fills it with fillPaint2 in drawShape.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable

class TriangleLeftShape : HandledShape() {

    override fun getLayerCount(): Int = 122

    override fun onLayersChanged() {
        startPtR.set(0.15f, 0.65f)
        midPtR.set(0f, 0.15f)
        endPtR.set(0f, 0.85f)
    }

    override fun getLayer(layer: Int): PaintedShapeDrawable = PathDrawer(layer)

    class PathDrawer(layer: Int) : StyledItem.FramedItem(layer) {
        val path: Path by lazy { Path() }

        override fun drawShape(canvas: Canvas) {
            canvas.drawPath(path, fillPaint2!!)
        }

        override fun updateStroke() {
            path.reset()
            // With a 100×100 rect at the origin the vertices are (0,10), (25,65), (0,90).
            path.moveTo(rect.left, rect.top + rect.height() * 0.1f)
            path.lineTo(rect.left + rect.width() * 0.25f, rect.top + rect.height() * 0.65f)
            path.lineTo(rect.left, rect.top + rect.height() * 0.9f)
            path.close()
        }
    }
}
