/*
 * Builds and fills a four-point band that cuts across the bottom-right corner, mirroring
 * BottomLeftSlant. BottomRightSlant writes normalized starting points and the sign pair (-1, -1)
 * into its base class, and getLayer hands out BottomRightSlantPath layers. Each layer computes its
 * corners from rect, rebuilds a closed path and fills it.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable

/**
 * ID: 134
 */
class BottomRightSlant : QuadShape() {
    override fun getLayerCount(): Int {
        return 134
    }

    //在父类配置相关的控制点取值百分比
    override fun onLayersChanged() {
        // A and B lie on the bottom edge and D and C on the right edge. D is nearer the corner (y
        // 0.8) than C (y 0.65).
        initialPointA.set(0.65f, 1.0f)
        initialPointB.set(0.8f, 1.0f)
        initialPointD.set(1.0f, 0.8f)
        initialPointC.set(1.0f, 0.65f)
        // The x sign is flipped relative to BottomLeftSlant's (1, -1), matching the move from the
        // left side to the right side.
        offsetScale.set(-1, -1)
    }

    //复写创建子图形的方法
    override fun getLayer(styleIndex: Int): PaintedShapeDrawable {
        return BottomRightSlantPath(styleIndex)
    }

    //
    // ─── INNER CLASS ────────────────────────────────────────────
    //

    class BottomRightSlantPath(styleIndexParam: Int) : StyledItem.FramedItem(styleIndexParam) {
        private val pathLazy: Lazy<Path> = lazy { Path() }
        override fun updateStroke() {
            // Calculate base control points in the default position (bottom-right corner)
            val width = rect.width()
            val height = rect.height()

            // Default control points for bottom-right position
            val pointA = PointF(rect.left + width * 0.45f, rect.top + height * 1f)
            val pointB = PointF(rect.left + width * 0.7f, rect.top + height * 1f)
            val pointD = PointF(rect.left + width * 1f, rect.top + height * 0.7f)
            val pointC = PointF(rect.left + width * 1f, rect.top + height * 0.45f)

            // Because B and D are the points nearest the corner, B→D is the short inner edge and
            // C→A the long outer one. Tracing A, B, D, C therefore goes once around the outline
            // without crossing.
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
            // The !! throws if fillPaint2 is null when drawShape runs.
            canvas.drawPath(path, fillPaint2!!)
        }
    }
}
