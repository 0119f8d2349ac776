/*
 * Defines a three-sided shape drawn by GeneralPathsFactory.drawWaveEdge around the origin, which
 * cannot be rotated. applyDimensions gives it a square body, and rebuildPath draws into path()
 * from half of that size. containsPoint does not test the outline itself. It treats the shape as a
 * circle whose radius is half the body width, scaled by getRatio() * scale. Icon draws the same
 * figure, without smoothing, for a shape icon.
 */
package app.shape3

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.IntSize
import geometry.GeneralPathsFactory
import kotlin.math.sqrt

class TriangleShape(
    screenSize: IntSize,
    screenRatio: Float,
    originalTop: Float,
    center: PointF
) : BaseShape(screenSize, screenRatio, originalTop, center) {

    init {
        rebuildPath()
    }

    override fun getShapeRatio() = 0.12f

    override fun setPathOrder() {
        mPathIndexList.clear()
        mPathIndexList.add(1)
        mPathIndexList.add(2)
        mPathIndexList.add(0)
    }

    override fun applyDimensions() {
        // The body is square; sizeUnit 1000 gives 216 by 216.
        val size = sizeUnit * 0.12f * 1.8f

        bodySize.width = size
        bodySize.height = size
    }

    override fun rebuildPath() {
        val halfWidth = bodySize.width * 0.5f
        val halfHeight = bodySize.height * 0.5f

        path().reset()
        // The inner radii are 14% smaller than the outer ones. A half size of 108 gives an inset
        // of about 15.1 and inner radii of about 92.9.
        val inset = 0.14f * halfHeight
        GeneralPathsFactory.drawWaveEdge(path(), 3,
                smooth, 0f, 0f, halfWidth - inset, halfHeight - inset, halfWidth, halfHeight)
    }

    override val isRotatable: Boolean
        get() = false

    override fun isDashed() = false

    override fun containsPoint(point0: PointF, touchSlop: Float): Boolean {
        val point: PointF = toLocal(point0)

        val pathEdgeLength = bodySize.width * 0.5f
        // The radius is half the body width at drawn scale. Both sides are compared squared, so no
        // root is taken of the touch distance.
        val duration = getRatio() * scale * pathEdgeLength

        val distancePowToOrigin = point.y*point.y + point.x*point.x
        val durationPow = duration * duration

        val nonePolygonAreaSensitivity = 0.65f

        when (mode) {
            0 -> {
                return distancePowToOrigin <= durationPow
            }
            1 -> {
                // Mode 1 accepts only a ring. With a radius of 100 and touchSlop 16, a hit needs a
                // distance above 65 and at most 104, since sqrt(16) adds 4.
                val innerDuration = nonePolygonAreaSensitivity * duration
                return if (distancePowToOrigin <= innerDuration * innerDuration) {
                    false
                } else {
                    val maxDuration = duration + sqrt(touchSlop)
                    distancePowToOrigin <= maxDuration * maxDuration
                }
            }
            2 -> {
                // Mode 2 accepts the whole disc widened by sqrt(touchSlop); modes other than 0 to
                // 2 never hit.
                val maxDuration = duration + sqrt(touchSlop)
                return distancePowToOrigin <= maxDuration * maxDuration
            }
            else -> {
                return false
            }
        }
    }

    /* constructor for shape icons: begin */
    class Icon : PaintedShapeDrawable(-1) {
        private val pPath by lazy { Path() }

        override fun buildPaths() {
            val outerRadius = size2 * 0.4f

            pPath.reset()
            // The outer radius is 40% of size2 and the inner one 86% of that, centred on centerX3
            // and centerY4.
            val innerRadius = outerRadius - 0.14f * outerRadius
            GeneralPathsFactory.drawWaveEdge(pPath, 3,
                    false, centerX3, centerY4, innerRadius, innerRadius, outerRadius, outerRadius)

            strokePaint2!!.strokeWidth = size2 * 0.02f
        }

        override fun drawContent(canvas: Canvas) {
            fillPaint2!!.alpha = 160

            canvas.drawPath(pPath, fillPaint2!!)
            canvas.drawPath(pPath, strokePaint2!!)
        }
    }
    /* constructor for shape icons: end */
}
