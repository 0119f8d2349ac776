/*
 * Draws one of four blob icons chosen by variant. An outline path is stroked and then filled with
 * a per-variant color, and white detail shapes are filled on top. The variant is fixed at
 * construction. init picks the fill color, computeBounds picks the box and buildPaths builds both
 * paths, so buildPaths must run before drawContent. Several contours begin through moveToScaled,
 * quadToScaled or quadToEnd. These calls take the path itself, and their results feed the next
 * curve.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.moveToScaled
import app.chooser.quadToEnd
import app.chooser.quadToScaled
import colors.PaintUtils

/**
 * Drawable per le icone morph (a blob).
 * Mantiene il render del path principale e del path dettaglio.
 */
class MorphIconDrawable(private val variant: Int) : BaseIconDrawable() {

    private val morphPath = Path()
    private val detailPath = Path()

    /**
     * Starts at the same value that variant 3 sets, so variants outside 0..3 keep it. Despite the
     * name, it is applied to fillPaint.
     */
    private var strokeColor: Long = 0xFFAA0000L

    init {
        when (variant) {
            0 -> strokeColor = 0xFF68B32EL
            1 -> strokeColor = 0xFF5F1F9EL
            2 -> strokeColor = 0xFFFFC000L
            3 -> strokeColor = 0xFFAA0000L
        }
    }

    override fun setupPaint() {
    }

    override fun computeBounds() {
        // Variants 2 and 3 set the same box, and any other variant leaves rectF as it was.
        when (variant) {
            // Square box: at size 100, it spans 5..95 on both axes.
            0 -> {
                val inset = size * 0.05f
                rectF.set(inset, inset, size * 0.95f, size * 0.95f)
            }

            // Wider than tall: 0.05..0.95 across and 0.10..0.90 down.
            1 -> {
                val horizontalInset = size * 0.05f
                val verticalInset = size * 0.10f
                rectF.set(
                    horizontalInset,
                    verticalInset,
                    size * 0.95f,
                    size * 0.90f,
                )
            }

            // Taller than wide: 0.10..0.90 across and 0.05..0.95 down.
            2 -> {
                val horizontalInset = size * 0.10f
                val verticalInset = size * 0.05f
                rectF.set(
                    horizontalInset,
                    verticalInset,
                    size * 0.90f,
                    size * 0.95f,
                )
            }

            3 -> {
                val horizontalInset = size * 0.10f
                val verticalInset = size * 0.05f
                rectF.set(
                    horizontalInset,
                    verticalInset,
                    size * 0.90f,
                    size * 0.95f,
                )
            }
        }
    }

    override fun buildPaths() {
        // Both paths are reset so that a repeated call replaces the previous contours instead of
        // appending to them.
        morphPath.reset()
        detailPath.reset()

        // A variant other than 0..3 leaves both paths empty, but the stroke width below is still
        // set.
        when (variant) {
            0 -> {
                morphPath.apply {
                    // Ten cubics form one outline that ends back at its start (0.295, 0.215)
                    // before close().
                    moveTo(size * 0.295f, size * 0.215f)
                    // Coordinates are fractions of size, so the icon scales with it. At size 100
                    // this first control point is (45.5, 11).
                    cubicTo(size * 0.455f, size * 0.110f, size * 0.540f, size * 0.330f, size * 0.795f, size * 0.145f)
                    cubicTo(size * 0.945f, size * 0.545f, size * 0.895f, size * 0.800f, size * 0.790f, size * 0.845f)
                    cubicTo(size * 0.595f, size * 0.915f, size * 0.490f, size * 0.790f, size * 0.585f, size * 0.695f)
                    cubicTo(size * 0.695f, size * 0.600f, size * 0.770f, size * 0.685f, size * 0.795f, size * 0.735f)
                    cubicTo(size * 0.865f, size * 0.560f, size * 0.825f, size * 0.380f, size * 0.780f, size * 0.300f)
                    cubicTo(size * 0.650f, size * 0.440f, size * 0.450f, size * 0.290f, size * 0.395f, size * 0.345f)
                    cubicTo(size * 0.520f, size * 0.615f, size * 0.440f, size * 0.845f, size * 0.285f, size * 0.860f)
                    cubicTo(size * 0.175f, size * 0.865f, size * 0.040f, size * 0.770f, size * 0.150f, size * 0.660f)
                    cubicTo(size * 0.260f, size * 0.565f, size * 0.345f, size * 0.670f, size * 0.335f, size * 0.740f)
                    cubicTo(size * 0.415f, size * 0.755f, size * 0.445f, size * 0.430f, size * 0.295f, size * 0.215f)
                    close()
                }

                detailPath.apply {
                    // Two small loops come first, and each ends where it started, at (0.775,
                    // 0.755) and (0.315, 0.735).
                    moveTo(size * 0.775f, size * 0.755f)
                    cubicTo(size * 0.685f, size * 0.575f, size * 0.550f, size * 0.745f, size * 0.605f, size * 0.765f)
                    cubicTo(size * 0.655f, size * 0.780f, size * 0.695f, size * 0.705f, size * 0.775f, size * 0.755f)
                    close()

                    moveTo(size * 0.315f, size * 0.735f)
                    cubicTo(size * 0.265f, size * 0.560f, size * 0.095f, size * 0.715f, size * 0.165f, size * 0.740f)
                    cubicTo(size * 0.220f, size * 0.765f, size * 0.255f, size * 0.680f, size * 0.315f, size * 0.735f)
                    close()

                    // Arguments are evaluated left to right, so moveToScaled acts on this path
                    // before cubicTo adds its curve. Its return value becomes the curve's first
                    // control x.
                    cubicTo(
                        moveToScaled(size, 0.230f, this, size * 0.335f, size, 0.450f),
                        size * 0.175f, size * 0.535f, size * 0.305f, size * 0.690f, size * 0.234f,
                    )
                    cubicTo(size * 0.510f, size * 0.330f, size * 0.485f, size * 0.200f, size * 0.365f, size * 0.270f)
                    close()
                }
            }

            1 -> {
                morphPath.apply {
                    // Twelve cubics lead back to the start point (0.395, 0.145).
                    moveTo(size * 0.395f, size * 0.145f)
                    cubicTo(size * 0.315f, size * 0.305f, size * 0.305f, size * 0.510f, size * 0.415f, size * 0.660f)
                    cubicTo(size * 0.335f, size * 0.550f, size * 0.220f, size * 0.565f, size * 0.160f, size * 0.620f)
                    cubicTo(size * 0.090f, size * 0.685f, size * 0.125f, size * 0.835f, size * 0.270f, size * 0.840f)
                    cubicTo(size * 0.395f, size * 0.840f, size * 0.497f, size * 0.794f, size * 0.420f, size * 0.615f)
                    cubicTo(size * 0.360f, size * 0.455f, size * 0.400f, size * 0.350f, size * 0.445f, size * 0.335f)
                    cubicTo(size * 0.525f, size * 0.405f, size * 0.665f, size * 0.285f, size * 0.760f, size * 0.320f)
                    cubicTo(size * 0.735f, size * 0.415f, size * 0.715f, size * 0.560f, size * 0.805f, size * 0.665f)
                    cubicTo(size * 0.725f, size * 0.585f, size * 0.600f, size * 0.585f, size * 0.550f, size * 0.670f)
                    cubicTo(size * 0.498f, size * 0.751f, size * 0.560f, size * 0.880f, size * 0.705f, size * 0.860f)
                    cubicTo(size * 0.840f, size * 0.845f, size * 0.910f, size * 0.760f, size * 0.820f, size * 0.635f)
                    cubicTo(size * 0.740f, size * 0.490f, size * 0.865f, size * 0.385f, size * 0.850f, size * 0.195f)
                    cubicTo(size * 0.710f, size * 0.120f, size * 0.430f, size * 0.315f, size * 0.395f, size * 0.145f)
                    close()
                }

                detailPath.apply {
                    // As in variant 0, two small closed loops come first.
                    moveTo(size * 0.375f, size * 0.680f)
                    cubicTo(size * 0.265f, size * 0.520f, size * 0.110f, size * 0.670f, size * 0.175f, size * 0.710f)
                    cubicTo(size * 0.245f, size * 0.750f, size * 0.300f, size * 0.615f, size * 0.375f, size * 0.680f)
                    close()

                    moveTo(size * 0.785f, size * 0.695f)
                    cubicTo(size * 0.680f, size * 0.530f, size * 0.505f, size * 0.720f, size * 0.605f, size * 0.735f)
                    cubicTo(size * 0.675f, size * 0.750f, size * 0.700f, size * 0.650f, size * 0.785f, size * 0.695f)
                    close()

                    // The third contour starts and ends at (0.395, 0.200). The nested quadToScaled
                    // runs before quadToEnd, and its result is one of quadToEnd's arguments.
                    moveTo(size * 0.395f, size * 0.200f)
                    quadToEnd(
                        size, 0.280f, this,
                        quadToScaled(size, 0.220f, this, size * 0.300f, size * 0.355f, size * 0.635f, size, 0.380f),
                        size * 0.395f, size * 0.200f,
                    )
                }
            }

            2 -> {
                morphPath.apply {
                    // This outline has no moveTo of its own. Its start comes only from the
                    // moveToScaled call, which runs before the cubic is added.
                    cubicTo(
                        moveToScaled(size, 0.110f, this, size * 0.383f, size, 0.610f),
                        size * 0.291f, size * 0.894f, size * 0.129f, size * 0.755f, size * 0.359f,
                    )
                    cubicTo(size * 0.677f, size * 0.485f, size * 0.730f, size * 0.550f, size * 0.829f, size * 0.537f)
                    cubicTo(size * 0.747f, size * 0.606f, size * 0.577f, size * 0.570f, size * 0.664f, size * 0.415f)
                    cubicTo(size * 0.723f, size * 0.318f, size * 0.598f, size * 0.288f, size * 0.547f, size * 0.351f)
                    // Same pattern as above: quadToScaled is called on this path first, and its
                    // result becomes this cubic's first control x.
                    cubicTo(
                        quadToScaled(size, 0.674f, this, size * 0.508f, size * 0.402f, size * 0.625f, size, 0.700f),
                        size * 0.708f, size * 0.680f, size * 0.812f, size * 0.507f, size * 0.879f,
                    )
                    cubicTo(size * 0.351f, size * 0.928f, size * 0.125f, size * 0.887f, size * 0.194f, size * 0.744f)
                    cubicTo(size * 0.260f, size * 0.616f, size * 0.401f, size * 0.602f, size * 0.555f, size * 0.665f)
                    quadToEnd(size, 0.140f, this, size * 0.462f, size * 0.260f, size * 0.372f)
                }

                detailPath.apply {
                    // A closed loop that returns to (0.485, 0.690).
                    moveTo(size * 0.485f, size * 0.690f)
                    cubicTo(size * 0.405f, size * 0.625f, size * 0.290f, size * 0.650f, size * 0.260f, size * 0.725f)
                    cubicTo(size * 0.225f, size * 0.805f, size * 0.305f, size * 0.790f, size * 0.370f, size * 0.750f)
                    cubicTo(size * 0.430f, size * 0.710f, size * 0.550f, size * 0.750f, size * 0.485f, size * 0.690f)
                    close()

                    // The second detail contour starts through moveToScaled, which is evaluated
                    // before this cubicTo.
                    cubicTo(
                        moveToScaled(size, 0.165f, this, size * 0.410f, size, 0.520f),
                        size * 0.260f, size * 0.695f, size * 0.195f, size * 0.725f, size * 0.270f,
                    )
                    cubicTo(size * 0.600f, size * 0.230f, size * 0.545f, size * 0.310f, size * 0.465f, size * 0.245f)
                    close()
                }
            }

            3 -> {
                morphPath.apply {
                    // Variant 3 repeats variant 2's structure with slightly shifted coordinates.
                    cubicTo(
                        moveToScaled(size, 0.106f, this, size * 0.357f, size, 0.573f),
                        size * 0.279f, size * 0.843f, size * 0.124f, size * 0.840f, size * 0.251f,
                    )
                    cubicTo(size * 0.821f, size * 0.363f, size * 0.721f, size * 0.451f, size * 0.799f, size * 0.538f)
                    cubicTo(size * 0.731f, size * 0.555f, size * 0.541f, size * 0.544f, size * 0.624f, size * 0.397f)
                    cubicTo(size * 0.680f, size * 0.304f, size * 0.561f, size * 0.276f, size * 0.513f, size * 0.336f)
                    // The result is held in a local only to pass it as the next cubic's first
                    // control x. The call still runs before that cubic is added.
                    val controlX = quadToScaled(size, 0.643f, this, size * 0.476f, size * 0.384f, size * 0.587f, size, 0.659f)
                    cubicTo(controlX, size * 0.676f, size * 0.676f, size * 0.830f, size * 0.485f, size * 0.884f)
                    cubicTo(size * 0.320f, size * 0.937f, size * 0.111f, size * 0.846f, size * 0.177f, size * 0.710f)
                    cubicTo(size * 0.240f, size * 0.588f, size * 0.374f, size * 0.575f, size * 0.520f, size * 0.635f)
                    quadToEnd(size, 0.217f, this, size * 0.432f, size * 0.249f, size * 0.280f)
                }

                detailPath.apply {
                    // Here the moveToScaled contour comes first and the closed loop at (0.485,
                    // 0.665) second, the reverse of variant 2.
                    cubicTo(
                        moveToScaled(size, 0.160f, this, size * 0.365f, size, 0.425f),
                        size * 0.245f, size * 0.670f, size * 0.190f, size * 0.720f, size * 0.255f,
                    )
                    cubicTo(size * 0.580f, size * 0.215f, size * 0.440f, size * 0.325f, size * 0.355f, size * 0.195f)
                    close()

                    moveTo(size * 0.485f, size * 0.665f)
                    cubicTo(size * 0.415f, size * 0.605f, size * 0.270f, size * 0.620f, size * 0.230f, size * 0.705f)
                    cubicTo(size * 0.200f, size * 0.770f, size * 0.275f, size * 0.790f, size * 0.330f, size * 0.740f)
                    cubicTo(size * 0.385f, size * 0.680f, size * 0.560f, size * 0.740f, size * 0.485f, size * 0.665f)
                    close()
                }
            }
        }

        // At size 100 the outline stroke is 1 unit wide.
        strokePaint!!.strokeWidth = size * 0.01f
    }

    override fun drawContent(canvas: Canvas) {
        // Bordo, riempimento colorato e dettagli bianchi.
        canvas.drawPath(morphPath, strokePaint!!)
        // The fill is drawn after the stroke, so it covers the inner half of the stroke, which
        // Android centers on the path. At size 100, about 0.5 unit of border shows outside the
        // fill.
        PaintUtils.setColor(fillPaint!!, strokeColor)
        canvas.drawPath(morphPath, fillPaint!!)

        PaintUtils.setColor(fillPaint!!, 0xFFFFFFFFL)
        // White details are drawn last so they stay on top of the colored fill.
        canvas.drawPath(detailPath, fillPaint!!)
    }
}
