/*
 * Builds and fills a low, off-centre triangle resting on the bottom edge. BottomTriangle gives its
 * base class two base points and an apex as fractions. Each BottomTrianglePath layer from getLayer
 * rebuilds its triangle from rect and fills it.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable

/**
 * ID: 121
 */
class BottomTriangle : BezierHandleShape() {
    override fun getLayerCount(): Int {
        return 121
    }

    override fun onLayersChanged() {
        // Both base points lie on the bottom edge, 15% and 85% across. The apex is 65% across and
        // 15% above the bottom.
        startPtR.set(0.15f, 1.0f)  // Left base point
        midPtR.set(0.85f, 1.0f)  // Right base point
        endPtR.set(0.65f, 0.85f) // Apex point
    }

    //复写创建子图形的方法
    override fun getLayer(styleIndex: Int): PaintedShapeDrawable {
        return BottomTrianglePath(styleIndex)
    }

    //
    // ─── INNER CLASS ────────────────────────────────────────────
    //

    class BottomTrianglePath(styleIndexParam: Int) : StyledItem.FramedItem(styleIndexParam) {
        private val pathLazy: Lazy<Path> = lazy { Path() }

        override fun updateStroke() {
            // The layer path uses a wider base (10% to 90%) and a higher apex (30% up) than the
            // base-class fractions. With rect (0, 0, 100, 200) the vertices are (10, 200), (65,
            // 140) and (90, 200).
            path.reset()
            path.moveTo(
                rect.left + rect.width() * 0.10f,
                rect.bottom
            )
            path.lineTo(
                rect.left + rect.width() * 0.65f,
                rect.bottom - rect.height() * 0.30f
            )
            path.lineTo(
                rect.left + rect.width() * 0.90f,
                rect.bottom
            )

            path.close() // Make sure to close the path
        }

        val path: Path
            get() = pathLazy.value

        override fun drawShape(canvas: Canvas) {
            // The !! throws if fillPaint2 is null at draw time.
            canvas.drawPath(path, fillPaint2!!)
        }
    }
}
