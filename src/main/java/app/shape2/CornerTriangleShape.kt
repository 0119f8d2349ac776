/*
 * Fills a right triangle in the top-left corner of its frame; its PathDrawer resets and rebuilds
 * the path from the frame rect in updateStroke, then fills it with fillPaint2 in drawShape.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable

class CornerTriangleShape : ThreePointShape() {

    override fun getLayerCount(): Int = 116

    override fun onLayersChanged() {
        startPtR.set(0f, 0f)
        midPtR.set(0.35f, 0f)
        endPtR.set(0f, 0.22f)
    }

    override fun getLayer(layer: Int): PaintedShapeDrawable = PathDrawer(layer)

    class PathDrawer(layer: Int) : StyledItem.FramedItem(layer) {
        val path: Path by lazy { Path() }

        override fun drawShape(canvas: Canvas) {
            canvas.drawPath(path, fillPaint2!!)
        }

        override fun updateStroke() {
            path.reset()
            // With a 100×100 rect at the origin the vertices are (0,0), (50,0), (0,40).
            path.moveTo(rect.left, rect.top)
            path.lineTo(rect.left + rect.width() * 0.5f, rect.top)
            path.lineTo(rect.left, rect.top + rect.height() * 0.4f)
            path.close()
        }
    }
}
