/*
 * Draws a closed curved outline filled black, with two small mirrored regions cut out of the fill,
 * then outlines those regions with a thin black stroke. buildPaths rebuilds both paths from
 * fractions of size, and it sets the stroke width, so it must run before drawContent at the
 * current size. The same cutout path serves as both the clip and the stroked edge, which keeps the
 * holes and their edges aligned.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToScaled
import colors.setColorLong

class ClippedShapeIcon : BaseIconDrawable() {

    /**
     * Closed outline in size-relative coordinates; it is filled but never stroked.
     */
    val outlinePath = Path()
    /**
     * Holds two closed subpaths; drawContent uses them both as the clip-out region and as the
     * stroked edge.
     */
    val cutoutPath = Path()

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        canvas.clipOutPath(cutoutPath)
        canvas.drawPath(outlinePath, fillPaint!!)
        // Restoring before stroking removes the clip. Stroking under the clip would drop the half
        // of the stroke that lies inside the holes.
        canvas.restore()
        canvas.drawPath(cutoutPath, strokePaint!!)
    }

    override fun buildPaths() {
        outlinePath.reset()
        // Every coordinate is a fraction of size; with size 100 this start point is (52, 51.5).
        outlinePath.moveTo(size * 0.520f, size * 0.515f)
        outlinePath.quadTo(size * 0.620f, size * 0.415f, size * 0.760f, size * 0.380f)
        outlinePath.quadTo(size * 0.925f, size * 0.345f, size * 0.965f, size * 0.225f)
        outlinePath.quadTo(size * 0.995f, size * 0.360f, size * 0.880f, size * 0.550f)
        outlinePath.quadTo(size * 0.965f, size * 0.485f, size * 0.905f, size * 0.575f)
        outlinePath.quadTo(size * 0.960f, size * 0.580f, size * 0.883f, size * 0.735f)
        outlinePath.quadTo(size * 0.835f, size * 0.851f, size * 0.840f, size * 0.661f)
        outlinePath.quadTo(size * 0.840f, size * 0.600f, size * 0.810f, size * 0.650f)
        outlinePath.quadTo(size * 0.790f, size * 0.690f, size * 0.585f, size * 0.675f)
        outlinePath.quadTo(size * 0.545f, size * 0.670f, size * 0.522f, size * 0.625f)
        // quadToScaled runs as an argument, so anything it does to outlinePath happens before this
        // quad is added. Its x fractions 0.478 and 0.455 are 1 minus the 0.522 and 0.545 used
        // above, so this side mirrors the other about x = 0.5.
        outlinePath.quadTo(
            quadToScaled(
                size, 0.478f, outlinePath,
                size * 0.500f,
                size * 0.583f,
                size * 0.625f,
                size, 0.455f
            ),
            size * 0.670f,
            size * 0.415f,
            size * 0.675f
        )
        // Kept in a val so the call runs once and its result serves as both x coordinates of the
        // next quad.
        val sidePoint = quadToScaled(
            size, 0.190f, outlinePath,
            size * 0.210f,
            size * 0.690f,
            size * 0.650f,
            size, 0.160f
        )
        outlinePath.quadTo(sidePoint, size * 0.600f, sidePoint, size * 0.661f)
        // Nested calls evaluate innermost first, so the 0.117 call runs before the 0.095 call, and
        // both run before the quads that use lowerPoint.
        val lowerPoint = quadToScaled(
            size, 0.095f, outlinePath,
            quadToScaled(
                size, 0.117f, outlinePath,
                size * 0.165f,
                size * 0.851f,
                size * 0.735f,
                size, 0.040f
            ),
            size * 0.580f,
            size * 0.575f,
            size, 0.035f
        )
        outlinePath.quadTo(
            quadToScaled(
                size, 0.120f, outlinePath,
                lowerPoint,
                size * 0.485f,
                size * 0.550f,
                size, 0.005f
            ),
            size * 0.360f,
            lowerPoint,
            size * 0.225f
        )
        outlinePath.quadTo(
            size * 0.380f,
            size * 0.415f,
            quadToScaled(
                size, 0.240f, outlinePath,
                size * 0.075f,
                size * 0.345f,
                size * 0.380f,
                size, 0.480f
            ),
            size * 0.515f
        )
        // A straight edge to (0.5, 0.47); close then joins it back to the start point (0.52,
        // 0.515).
        outlinePath.lineTo(size * 0.500f, size * 0.470f)
        outlinePath.close()
        cutoutPath.reset()
        // Two closed quads mirrored about x = 0.5, since 0.565 and 0.435, 0.775 and 0.225, and
        // 0.835 and 0.165 each sum to 1. close draws the straight chord back to each start.
        cutoutPath.moveTo(size * 0.565f, size * 0.600f)
        cutoutPath.quadTo(size * 0.775f, size * 0.690f, size * 0.835f, size * 0.450f)
        cutoutPath.close()
        cutoutPath.moveTo(size * 0.435f, size * 0.600f)
        cutoutPath.quadTo(size * 0.225f, size * 0.690f, size * 0.165f, size * 0.450f)
        cutoutPath.close()
        // Scales with size, giving 1 px at size 100, so it is reset on every rebuild.
        strokePaint!!.strokeWidth = size * 0.010f
    }

    override fun setupPaint() {
        fillPaint!!.setColorLong(0xFF000000)
        strokePaint!!.setColorLong(0xFF000000)
    }

    override fun computeBounds() {
        // Covers the full width but only the middle band vertically; size 100 gives (0, 20, 100,
        // 80).
        boundsRect.set(0f, size * 0.200f, size, size * 0.800f)
    }
}
