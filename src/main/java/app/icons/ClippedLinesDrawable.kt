/*
 * Draws a white closed shape with a dark outline and four slanted strokes inside it. buildPaths
 * rebuilds both paths and the stroke width from size, so it must run before drawContent uses them.
 * drawContent fills the shape and clips the canvas to it, so the strokes are cut at its edge, then
 * outlines it.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Paint
import app.chooser.quadToScaled
import colors.PaintUtils
import drawing.PathRenderer

/**
 * Drawable per forme tagliate da linee oblique.
 * Lo stato mantiene il clip costruito sulla forma di base.
 */
class ClippedLinesDrawable : BaseIconDrawable() {

    private val clipPath = Path()
    private val linesPath = Path()

    override fun setupPaint() {
        strokePaint!!.strokeJoin = Paint.Join.ROUND
        PaintUtils.setColor(strokePaint!!, 0xFF333333L)
    }

    override fun computeBounds() {
        rectF.set(size * 0.05f, size * 0.35f, size * 0.95f, size * 0.65f)
    }

    override fun buildPaths() {
        clipPath.reset()
        clipPath.apply {
            moveTo(size * 0.240f, size * 0.395f)

            // Kotlin evaluates arguments left to right, so the quadToScaled call runs before this
            // quadTo appends its segment.
            quadTo(quadToScaled(size, 0.760f, clipPath, size * 0.500f, size * 0.470f, size * 0.395f, size, 0.880f), size * 0.350f, size * 0.930f, size * 0.410f)
            quadTo(size * 0.985f, size * 0.485f, size * 0.800f, size * 0.570f)

            // The inner quadToScaled runs first, then the outer one, and only then this quadTo,
            // which returns to the start point (0.240, 0.395) before close().
            quadTo(
                quadToScaled(size, 0.070f, clipPath, quadToScaled(size, 0.200f, clipPath, size * 0.500f, size * 0.690f, size * 0.570f, size, 0.015f), size * 0.485f, size * 0.410f, size, 0.120f),
                size * 0.350f, size * 0.240f, size * 0.395f,
            )

            close()
        }

        linesPath.reset()
        linesPath.apply {
            // The four strokes mirror each other around x = 0.5 (0.253 with 0.747, 0.415 with
            // 0.585), and each leans outward as it goes down.
            moveTo(size * 0.253f, size * 0.400f)
            lineTo(size * 0.187f, size * 0.565f)

            moveTo(size * 0.415f, size * 0.420f)
            lineTo(size * 0.378f, size * 0.617f)

            moveTo(size * 0.585f, size * 0.420f)
            lineTo(size * 0.622f, size * 0.617f)

            moveTo(size * 0.747f, size * 0.400f)
            lineTo(size * 0.813f, size * 0.565f)
        }

        // Scales with size: at size 100 the outline and strokes are 2 units wide.
        strokePaint!!.strokeWidth = size * 0.02f
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint!!, 0xFFFFFFFFL)
        canvas.drawPath(clipPath, fillPaint!!)

        canvas.save()
        canvas.clipPath(clipPath)
        PathRenderer.drawPath(strokePaint, canvas, linesPath, strokePaint)
        canvas.drawPath(clipPath, strokePaint!!)
    }
}
