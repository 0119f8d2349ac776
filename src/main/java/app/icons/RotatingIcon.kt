/*
 * Draws a filled and stroked body outline built from fixed fractions of size with lineToScaled,
 * quadToScaled and quadToEnd. The canvas is mirrored horizontally unless side is 1. When rotating
 * is true, a cross is also drawn at an offset and turned 30 degrees. buildPaths fills bodyPath and
 * the stroke width, and sets armPath and rotation2 only when rotating is true. drawContent reads
 * these fields, so it depends on buildPaths having run.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.lineToScaled
import app.chooser.quadToEnd
import app.chooser.PathBuilder
import drawing.PathRenderer
import app.chooser.quadToScaled
import colors.setColorLong

class RotatingIcon(
    side: Int,
    private val rotating: Boolean
) : BaseIconDrawable() {

    /**
     * Unlike MirroredArrowIcon, side 1 keeps the drawing as built, and every other value mirrors
     * it.
     */
    private val direction = if (side != 1) -1 else 1

    private val bodyPath = Path()
    private val armPath = Path()

    // Pivot used when rotating the arm path
    private var rotation2 = 0f

    override fun buildPaths() {

        bodyPath.reset()

        val left = size * 0.24f
        val bottom = size * 0.20f

        bodyPath.moveTo(left, bottom)

        val frontY2 = size * 0.110f

        bodyPath.quadTo(size * 0.26f, size * 0.07f, size * 0.345f, frontY2)

        val frontC = quadToScaled(
            size, 0.115f, bodyPath,
            quadToScaled(
                size, 0.42f, bodyPath,
                size*0.375f, size*0.13f, frontY2,
                size, 0.47f),
            size*0.085f, size*0.52f,
            size, 0.56f)

        val frontY5 = size * 0.125f

        bodyPath.quadTo(frontC, size*0.145f, size*0.59f, frontY5)

        val rearStepY1 = size * 0.100f
        val rearStepY2 = size * 0.120f
        bodyPath.quadTo(size * 0.640f, rearStepY1, size * 0.675f, rearStepY2)

        val upperStepY = size * 0.150f
        val rearX = size * 0.75f
        bodyPath.quadTo(size * 0.705f, upperStepY, rearX, frontY5)

        val upswingX1 = quadToScaled(
            size, 0.135f, bodyPath,
            size * 0.79f, rearStepY1, size * 0.825f,
            size, 0.855f)
        val upswingY1 = size * 0.165f

        // backX is reused below as a control x and as an argument of the nested lineToScaled.
        val backX = quadToScaled(size, 0.86f, bodyPath, upswingX1, upswingY1, left, size, 0.875f)
        val sternX = quadToScaled(
            size, 0.77f, bodyPath,
            backX, lineToScaled(size, 0.5f, bodyPath, backX, size, 0.66f), rearX,
            size, 0.78f)

        val sternY = size * 0.8f
        val baseY = size * 0.9f

        // sternX is both the control x and the end x, so the curve ends directly below its control
        // point, at baseY (90 at size 100).
        bodyPath.quadTo(sternX, sternY, sternX, baseY)

        val baseX = size * 0.28f

        bodyPath.lineTo(baseX, baseY)

        // Arguments evaluate innermost first, so the calls with 0.74f, 0.46f and 0.365f run in
        // that order. quadToEnd then returns the path to (left, bottom), which is (24, 20) at size
        // 100.
        quadToEnd(
            size, 0.33f, bodyPath,
            quadToScaled(
                size, 0.365f, bodyPath, frontY2,
                quadToScaled(
                    size, 0.46f, bodyPath, upperStepY,
                    quadToScaled(size, 0.74f, bodyPath, baseX, sternY, size*0.3f, size, 0.61f),
                    rearStepY2, size, 0.385f),
                upswingY1, size, 0.225f),
            left, bottom)

        strokePaint!!.strokeWidth = size * 0.04f

        if (rotating) {
            // At size 100 the cross is built at length 44 and rotation2 is 22, half of that. Both
            // are set and used only when rotating is true.
            val length = size * 0.44f
            rotation2 = length * 0.5f
            armPath.reset()
            PathBuilder.drawCross(armPath, length)
        }
    }

    /**
     * The bounds span x 10 to 90, symmetric about x = 0.5 * size.
     */
    override fun computeBounds() {
        rectF.set(
            size * 0.10f,
            size * 0.05f,
            size * 0.90f,
            size * 0.95f
        )
    }

    override fun setupPaint() {
        strokePaint!!.setColorLong(0xFF46659E)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.save()

        canvas.scale(direction.toFloat(), 1f, centerX, centerY)

        canvas.drawPath(bodyPath, fillPaint!!)
        canvas.drawPath(bodyPath, strokePaint!!)

        if (rotating) {
            canvas.save()

            // At size 100 the cross moves to (30, 23). It is then turned 30 degrees about (22, 22)
            // in the moved coordinates, which is (52, 45) before mirroring.
            canvas.translate(size * 0.3f, size*0.23f)
            canvas.rotate(30f, rotation2, rotation2)
            PathRenderer.drawPath(strokePaint, canvas, armPath, strokePaint)
        }

        canvas.restore()
    }
}
