/*
 * Builds and fills a four-point band across the top-left corner of the frame. TopLeftSlant writes
 * normalized starting points and the sign pair (1, 1) into its base class, and getLayer creates
 * TopLeftSlantPath layers. Each layer rebuilds the closed outline from rect in updateStroke and
 * fills it in drawShape.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable

/**
 * ID: 131
 */
class TopLeftSlant : QuadShape() {
    override fun getLayerCount(): Int {
        return 131
    }

    //在父类配置相关的控制点取值百分比
    override fun onLayersChanged() {
        // A and B lie on the top edge and D and C on the left edge. C (y 0.2) is nearer the corner
        // than D (y 0.35).
        initialPointA.set(0.2f, 0.0f)
        initialPointB.set(0.35f, 0.0f)
        initialPointD.set(0.0f, 0.35f)
        initialPointC.set(0.0f, 0.2f)
        // Both signs are positive here, against (1, -1) for the bottom-left slant, matching the
        // move from the bottom edge to the top edge.
        offsetScale.set(1, 1)
    }

    //复写创建子图形的方法
    override fun getLayer(styleIndex: Int): PaintedShapeDrawable {
        return TopLeftSlantPath(styleIndex)
    }

    //
    // ─── INNER CLASS ────────────────────────────────────────────
    //

    class TopLeftSlantPath(styleIndexParam: Int) : StyledItem.FramedItem(styleIndexParam) {
        private val pathLazy: Lazy<Path> = lazy { Path() }
        override fun updateStroke() {
            // Calculate base control points in the default position (top-left corner)
            val width = rect.width()
            val height = rect.height()

            // Default control points for top-left position
            val pointA = PointF(rect.left + width * 0.3f, rect.top + height * 0.0f)
            val pointB = PointF(rect.left + width * 0.55f, rect.top + height * 0.0f)
            val pointD = PointF(rect.left + width * 0.0f, rect.top + height * 0.55f)
            val pointC = PointF(rect.left + width * 0.0f, rect.top + height * 0.3f)

            // B→D is the long outer edge and C→A the short inner edge, so the A, B, D, C order
            // closes without crossing. reset clears the previous outline.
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
            // The !! throws if fillPaint2 is null.
            canvas.drawPath(path, fillPaint2!!)
        }
    }
}
