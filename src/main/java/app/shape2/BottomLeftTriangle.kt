/*
 * Builds and fills a right triangle in the bottom-left corner. BottomLeftTriangle sets three
 * normalized points in its base class, and each BottomLeftTrianglePath layer from getLayer
 * rebuilds its own triangle from rect and fills it.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable

/**
 * ID: 119
 */
class BottomLeftTriangle : ThreePointShape() {
    override fun getLayerCount(): Int {
        return 119
    }

    override fun onLayersChanged() {
        // The start point is the bottom-left corner. The mid point is 35% along the bottom and the
        // end point is 22% up the left edge; the layer path uses different depths.
        startPtR.set(0f, 1f)
        midPtR.set(0.35f, 1f)
        endPtR.set(0f, 0.78f)
    }

    //复写创建子图形的方法
    override fun getLayer(styleIndex: Int): PaintedShapeDrawable {
        return BottomLeftTrianglePath(styleIndex)
    }

    //
    // ─── INNER CLASS ────────────────────────────────────────────
    //

    class BottomLeftTrianglePath(styleIndexParam: Int) : StyledItem.FramedItem(styleIndexParam) {
        private val pathLazy: Lazy<Path> = lazy { Path() }

        override fun updateStroke() {
            // The legs run 40% up the left edge and halfway along the bottom. With rect (0, 0,
            // 100, 200) the vertices are (0, 200), (0, 120) and (50, 200).
            path.reset()
            path.moveTo(rect.left, rect.bottom)
            path.lineTo(rect.left, rect.bottom - rect.height() * 0.40f)
            path.lineTo(rect.left + rect.width() * 0.50f, rect.bottom)
            path.close() // Make sure to close the path
        }

        val path: Path
            get() = pathLazy.value

        override fun drawShape(canvas: Canvas) {
            // The !! throws if fillPaint2 has not been set before drawing.
            canvas.drawPath(path, fillPaint2!!)
        }

    }


}
