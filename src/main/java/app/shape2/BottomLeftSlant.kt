/*
 * Builds and fills a four-point band that cuts across the bottom-left corner of the frame.
 * BottomLeftSlant writes normalized starting points and a sign pair into its base class, and
 * getLayer creates a BottomLeftSlantPath for each style index. Each layer rebuilds its closed
 * outline from rect in updateStroke and fills that outline in drawShape.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import android.graphics.PointF

/**
 * ID: 133
 */
class BottomLeftSlant : QuadShape() {
    override fun getLayerCount(): Int {
        return 133
    }

    //在父类配置相关的控制点取值百分比
    override fun onLayersChanged() {
        // These are fractions of width and height: A and B sit on the bottom edge and D and C on
        // the left edge. updateStroke below does not read them and uses its own fixed fractions.
        initialPointA.set(0.2f, 1.0f)
        initialPointB.set(0.35f, 1.0f)
        initialPointD.set(0.0f, 0.65f)
        initialPointC.set(0.0f, 0.8f)
        offsetScale.set(1, -1)
    }

    //复写创建子图形的方法
    override fun getLayer(styleIndex: Int): PaintedShapeDrawable {
        // Each call returns a new layer with its own Path, and styleIndex is passed straight to
        // FramedItem.
        return BottomLeftSlantPath(styleIndex)
    }

    //
    // ─── INNER CLASS ────────────────────────────────────────────
    //

    class BottomLeftSlantPath(styleIndexParam: Int) : StyledItem.FramedItem(styleIndexParam) {
        private val pathLazy: Lazy<Path> = lazy { Path() }
        override fun updateStroke() {
            // Calculate base control points in the default position (bottom-left quadrant)
            val width = rect.width()
            val height = rect.height()

            // Default control points for bottom-left position
            val pointA = PointF(rect.left + width * 0.3f, rect.top + height * 1f)
            val pointB = PointF(rect.left + width * 0.55f, rect.top + height * 1f)
            val pointD = PointF(rect.left + width * 0.0f, rect.top + height * 0.45f)
            val pointC = PointF(rect.left + width * 0.0f, rect.top + height * 0.7f)

            // reset clears the previous outline, so repeated calls do not stack shapes. In the
            // order A, B, D, C the long edge runs B→D and the short edge runs C→A, so the outline
            // never crosses itself.
            path.reset()
            path.moveTo(pointA.x, pointA.y)
            path.lineTo(pointB.x, pointB.y)
            path.lineTo(pointD.x, pointD.y)
            path.lineTo(pointC.x, pointC.y)
            path.close()
        }

        val path: Path
            get() = pathLazy.value

        override fun drawShape(canvas: Canvas) {
            // The !! makes this throw if fillPaint2 is still null at draw time.
            canvas.drawPath(path, fillPaint2!!)
        }
    }
}
