/*
 * Draws two closed curved shapes, a body and a detail layer, both filled with the color passed in
 * and given a small black drop shadow. init configures the paint once, buildPaths regenerates both
 * paths from fractions of size, and drawContent fills them in order. Many control points come from
 * quadToScaled calls nested as arguments. Kotlin evaluates those innermost first and before the
 * enclosing quadTo, so the order of segments in each path follows that evaluation order.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToScaled

/**
 * color is narrowed with toInt, which keeps its low 32 bits, before it becomes the paint's color.
 */
class ShadowShapeIcon(color: Long) : BaseIconDrawable() {

    val bodyPath = Path()
    val detailPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(
        1
    )

    init {
        // Runs after the base-class constructor, so fillPaint must already exist by then or the !!
        // throws.
        fillPaint!!.color = color.toInt()
        // Radius 1 with a 1,1 offset; the shadow stays on the paint, so it applies to both paths.
        fillPaint!!.setShadowLayer(1f, 1f, 1f, 0xFF000000.toInt())
    }

    override fun buildPaths() {
        bodyPath.reset()
        // Starts at the top centre (0.5, 0.22) and traces the left side first. Later segments use
        // x values mirrored about 0.5, such as 0.3 and 0.7 or 0.168 and 0.832.
        bodyPath.moveTo(size * 0.500f, size * 0.220f)
        bodyPath.quadTo(size * 0.340f, size * 0.006f, size * 0.185f, size * 0.195f)
        bodyPath.quadTo(size * 0.110f, size * 0.295f, size * 0.100f, size * 0.385f)
        bodyPath.quadTo(size * 0.179f, size * 0.281f, size * 0.247f, size * 0.292f)
        bodyPath.quadTo(size * 0.168f, size * 0.387f, size * 0.300f, size * 0.515f)
        // (0.5, 0.64) is reached again further down, by the quad that follows the inner loop.
        bodyPath.quadTo(size * 0.300f, size * 0.275f, size * 0.500f, size * 0.640f)
        bodyPath.quadTo(size * 0.500f, size * 0.510f, size * 0.420f, size * 0.425f)
        // Stored so the call happens here, in path order, and its result feeds the nested call
        // below instead of a second call.
        val bodyPoint = quadToScaled(
            size, 0.400f, bodyPath,
            size * 0.355f,
            size * 0.355f,
            size * 0.295f,
            size, 0.445f
        )
        bodyPath.quadTo(
            quadToScaled(
                size, 0.600f, bodyPath,
                quadToScaled(
                    size, 0.310f, bodyPath,
                    bodyPoint,
                    size * 0.240f,
                    size * 0.500f,
                    size, 0.555f
                ),
                size * 0.240f,
                size * 0.295f,
                size, 0.645f
            ),
            size * 0.355f,
            size * 0.580f,
            size * 0.425f
        )
        bodyPath.quadTo(size * 0.500f, size * 0.510f, size * 0.500f, size * 0.640f)
        bodyPath.quadTo(size * 0.700f, size * 0.275f, size * 0.700f, size * 0.515f)
        // Evaluation runs from the 0.753 call outward through 0.900 and 0.815 before this quad is
        // added. The quad ends on the start point, so close adds no visible edge.
        bodyPath.quadTo(
            quadToScaled(
                size, 0.815f, bodyPath,
                quadToScaled(
                    size, 0.900f, bodyPath,
                    quadToScaled(
                        size, 0.753f, bodyPath,
                        size * 0.832f,
                        size * 0.387f,
                        size * 0.292f,
                        size, 0.821f
                    ),
                    size * 0.281f,
                    size * 0.385f,
                    size, 0.890f
                ),
                size * 0.295f,
                size * 0.195f,
                size, 0.660f
            ),
            size * 0.006f, size * 0.500f, size * 0.220f
        )
        bodyPath.close()
        detailPath.reset()
        // A second closed shape that the last quad returns to; with size 200 it starts at (22,
        // 84).
        detailPath.moveTo(size * 0.110f, size * 0.420f)
        detailPath.quadTo(size * 0.055f, size * 0.555f, size * 0.150f, size * 0.655f)
        detailPath.quadTo(size * 0.200f, size * 0.525f, size * 0.210f, size * 0.660f)
        detailPath.quadTo(size * 0.215f, size * 0.765f, size * 0.330f, size * 0.826f)
        detailPath.quadTo(size * 0.315f, size * 0.705f, size * 0.400f, size * 0.825f)
        // Reused later as the x control of another quad, so it is computed once here.
        val detailPoint = quadToScaled(
            size, 0.600f, detailPath,
            size * 0.500f,
            size * 0.975f,
            size * 0.825f,
            size, 0.685f
        )
        // Four levels deep: the 0.670 call runs first and the 0.890 call last, each before this
        // quad is added.
        detailPath.quadTo(
            quadToScaled(
                size, 0.890f, detailPath,
                quadToScaled(
                    size, 0.850f, detailPath,
                    quadToScaled(
                        size, 0.790f, detailPath,
                        quadToScaled(
                            size, 0.670f, detailPath,
                            detailPoint,
                            size * 0.705f,
                            size * 0.826f,
                            size, 0.785f
                        ),
                        size * 0.765f,
                        size * 0.660f,
                        size, 0.800f
                    ),
                    size * 0.525f,
                    size * 0.655f,
                    size, 0.945f
                ),
                size * 0.555f,
                size * 0.420f,
                size, 0.870f
            ),
            size * 0.365f,
            size * 0.805f,
            size * 0.340f
        )
        detailPath.quadTo(size * 0.810f, size * 0.490f, size * 0.675f, size * 0.605f)
        detailPath.quadTo(detailPoint, size * 0.425f, size * 0.640f, size * 0.485f)
        detailPath.quadTo(
            size * 0.315f,
            size * 0.425f,
            quadToScaled(
                size, 0.360f, detailPath,
                quadToScaled(
                    size, 0.745f, detailPath,
                    size * 0.570f,
                    size * 0.555f,
                    size * 0.500f,
                    size, 0.430f
                ),
                size * 0.555f,
                size * 0.485f,
                size, 0.325f
            ),
            size * 0.605f
        )
        detailPath.quadTo(
            quadToScaled(
                size, 0.195f, detailPath,
                size * 0.190f,
                size * 0.490f,
                size * 0.340f,
                size, 0.130f
            ),
            size * 0.365f,
            size * 0.110f,
            size * 0.420f
        )
        detailPath.close()
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(bodyPath, fillPaint!!)
        // Drawn after the body, so where the shapes overlap, the detail and its shadow lie on top.
        canvas.drawPath(detailPath, fillPaint!!)
    }

    override fun setupPaint() {}
    override fun computeBounds() {
        // With size 100 the box is (7, 10, 93, 95).
        boundsRect.set(size * 0.070f, size * 0.100f, size * 0.930f, size * 0.950f)
    }
}
