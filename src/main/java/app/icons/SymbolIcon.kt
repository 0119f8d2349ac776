/*
 * Draws one of two filled curved symbols made of cubic Bézier curves, chosen by variant.
 * buildPaths rebuilds the path from size each time, and drawContent fills it with fillPaint, which
 * carries the shadow layer set once in setupPaint. Any variant other than 0 or 1 leaves the path
 * empty, so nothing is drawn.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path

class SymbolIcon(private val variant: Int) : BaseIconDrawable() {

    private val path = Path()

    override fun setupPaint() {
        fillPaint.setShadowLayer(1f, 1f, 1f, 0xFF000000.toInt())
    }

    override fun buildPaths() {
        path.reset()
        // Variants 0 and 1 are mirror images of each other
        when (variant) {
            0 -> {
                // Every coordinate is a fraction of size; the outer outline is six cubics that end
                // back at this start point before close.
                path.moveTo(size * 0.495f, size * 0.63f)
                path.cubicTo(size * 0.27f, size * 0.2f, size * 0.06f, size * 0.61f, size * 0.27f, size * 0.785f)
                path.cubicTo(size * 0.055f, size * 0.665f, size * 0.025f, size * 0.430f, size * 0.18f, size * 0.165f)
                path.cubicTo(size * 0.12f, size * 0.44f, size * 0.435f, size * 0.34f, size * 0.215f, size * 0.085f)
                path.cubicTo(size * 0.5f, size * 0.19f, size * 0.22f, size * 0.445f, size * 0.625f, size * 0.545f)
                path.cubicTo(size * 0.805f, size * 0.605f, size * 0.585f, size * 0.77f, size * 0.9f, size * 0.945f)
                path.cubicTo(size * 0.545f, size * 0.86f, size * 0.705f, size * 0.615f, size * 0.495f, size * 0.63f)
                path.close()
                // A second closed contour inside the first; its winding relative to the outer
                // contour decides how it combines under the path's fill type.
                path.moveTo(size * 0.41f, size * 0.520f)
                path.cubicTo(size * 0.235f, size * 0.430f, size * 0.185f, size * 0.660f, size * 0.275f, size * 0.775f)
                path.cubicTo(size * 0.125f, size * 0.640f, size * 0.22f, size * 0.320f, size * 0.41f, size * 0.52f)
                path.close()
            }
            1 -> {
                // Every x here equals size minus the matching variant-0 x, with y unchanged: 0.505
                // = 1 − 0.495 and 0.73 = 1 − 0.27, so a change to one branch needs the mirrored
                // change in the other.
                path.moveTo(size * 0.505f, size * 0.630f)
                path.cubicTo(size * 0.73f, size * 0.2f, size * 0.940f, size * 0.610f, size * 0.73f, size * 0.785f)
                path.cubicTo(size * 0.945f, size * 0.665f, size * 0.975f, size * 0.430f, size * 0.820f, size * 0.165f)
                path.cubicTo(size * 0.880f, size * 0.440f, size * 0.565f, size * 0.340f, size * 0.785f, size * 0.085f)
                path.cubicTo(size * 0.5f, size * 0.19f, size * 0.780f, size * 0.445f, size * 0.375f, size * 0.545f)
                path.cubicTo(size * 0.195f, size * 0.605f, size * 0.415f, size * 0.77f, size * 0.100f, size * 0.945f)
                path.cubicTo(size * 0.455f, size * 0.860f, size * 0.295f, size * 0.615f, size * 0.505f, size * 0.630f)
                path.close()
                path.moveTo(size * 0.590f, size * 0.520f)
                path.cubicTo(size * 0.765f, size * 0.430f, size * 0.815f, size * 0.660f, size * 0.725f, size * 0.775f)
                path.cubicTo(size * 0.875f, size * 0.640f, size * 0.780f, size * 0.320f, size * 0.590f, size * 0.520f)
                path.close()
            }
        }
    }

    override fun computeBounds() {
        // Bounds cover the full square, whichever variant is drawn.
        obtainRect().set(0f, 0f, size, size)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
    }

    /**
     * Same single paint type, 1, as PresetShapeIcon.
     */
    override fun getPaintTypes(): IntArray = intArrayOf(1)
}
