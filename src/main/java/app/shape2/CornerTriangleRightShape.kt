/*
 * Fills a right triangle in the bottom-right corner of its frame, drawn by a PathDrawer that
 * rebuilds its path from the frame rect in updateStroke and fills it in drawShape.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable

class CornerTriangleRightShape : ThreePointShape() {

    override fun getLayerCount(): Int = 118

    override fun onLayersChanged() {
        startPtR.set(1f, 1f)
        midPtR.set(0.65f, 1f)
        endPtR.set(1f, 0.78f)
    }

    override fun getLayer(layer: Int): PaintedShapeDrawable = PathDrawer(layer)

    class PathDrawer(layer: Int) : StyledItem.FramedItem(layer) {
        val path: Path by lazy { Path() }

        override fun drawShape(canvas: Canvas) {
            canvas.drawPath(path, fillPaint2!!)
        }

        override fun updateStroke() {
            path.reset()
            // For a 100×100 rect at the origin the vertices are (100,100), (50,100), (100,60).
            path.moveTo(rect.right, rect.bottom)
            path.lineTo(rect.right - rect.width() * 0.5f, rect.bottom)
            path.lineTo(rect.right, rect.bottom - rect.height() * 0.4f)
            path.close()
        }
    }
}
