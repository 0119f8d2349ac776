/*
 * Draws a face outline, a mouth and an eye as three paths, each filled and then stroked,
 * optionally mirrored left to right. buildPaths rebuilds all the geometry from size. drawContent
 * wraps every draw in one save and a horizontal scale about the centre, closed by the restore
 * inside PathRenderer.drawPath.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.chooser.moveToScaled
import app.chooser.quadToScaled
import drawing.PathRenderer
import colors.setColorLong

class MirroredFaceIcon(direction: Int) : BaseIconDrawable() {
    private val facePath = Path()
    private val eyePath = Path()
    private val mouthPath = Path()
    /**
     * Only direction 1 mirrors the face; every other value draws it as built.
     */
    private val mirrorScale: Float = if (direction == 1) -1f else 1f

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        // Scaling about the centre keeps the mirrored icon inside the same bounds. The matching
        // restore happens inside PathRenderer.drawPath.
        canvas.scale(mirrorScale, 1f, centerX, centerY)
        // The order is face, then mouth, then eye, so where shapes overlap the later ones cover
        // the outlines of the earlier ones.
        canvas.drawPath(facePath, fillPaint!!)
        canvas.drawPath(facePath, strokePaint!!)
        canvas.drawPath(mouthPath, fillPaint!!)
        canvas.drawPath(mouthPath, strokePaint!!)
        canvas.drawPath(eyePath, fillPaint!!)
        // Strokes the eye and restores the state saved above
        PathRenderer.drawPath(strokePaint, canvas, eyePath, strokePaint)
    }

    override fun setupPaint() {
        strokePaint!!.setColorLong(0xFF46659EL)
    }

    override fun buildPaths() {
        facePath.reset()
        val topY = size * 0.18f
        // The y returned here becomes the control y of the next curve.
        val startCurveY = moveToScaled(size, 0.33f, facePath, topY, size, 0.465f)
        val leftLowerY = size * 0.55f
        facePath.quadTo(topY, startCurveY, size * 0.14f, leftLowerY)
        val leftCurveY = size * 0.64f
        facePath.quadTo(size * 0.1f, leftCurveY, size * 0.22f, size * 0.77f)
        val bottomCurveX = size * 0.32f
        val bottomCurveY = size * 0.88f
        val chinEndY = size * 0.83f
        facePath.quadTo(bottomCurveX, bottomCurveY, size * 0.415f, chinEndY)
        val chinBend = quadToScaled(size, 0.795f, facePath, size * 0.495f, size * 0.77f, leftLowerY, size, 0.685f)
        // Kotlin evaluates the inner quadToScaled before lineTo runs, and its result gives the x
        // of the line.
        facePath.lineTo(quadToScaled(size, 0.585f, facePath, chinBend, chinEndY, chinBend, size, 0.48f), size * 0.38f)
        facePath.close()

        eyePath.reset()
        // The eye is a separate closed oval, drawn last so it stays above the face and mouth.
        eyePath.addOval(RectF(size * 0.08f, size * 0.16f, size * 0.4f, size * 0.44f), Path.Direction.CCW)

        mouthPath.reset()
        val mouthStartTopY = size * 0.294f
        mouthPath.moveTo(size * 0.365f, mouthStartTopY)
        val mouthUpperX = size * 0.45f
        val upperBend = quadToScaled(size, 0.295f, mouthPath, mouthUpperX, size * 0.24f, size * 0.505f, size, 0.56f)
        val mouthLipX = size * 0.35f
        // Arguments are evaluated before each call, so the innermost quadToScaled runs first and
        // the outermost last, and each returned value feeds the next call.
        val innerBend = quadToScaled(
            size, 0.38f, mouthPath,
            quadToScaled(
                size, 0.36f, mouthPath,
                quadToScaled(size, 0.335f, mouthPath, upperBend, mouthLipX, size * 0.625f, size, 0.7f),
                size * 0.315f, size * 0.745f, size, 0.77f
            ),
            size * 0.39f, size * 0.81f, size, 0.908f
        )
        val lowerBend = quadToScaled(size, 0.48f, mouthPath, innerBend, size * 0.352f, innerBend, size, 0.82f)
        val mouthRightX = size * 0.74f
        val mouthRightY = size * 0.68f
        mouthPath.quadTo(innerBend, lowerBend, mouthRightX, mouthRightY)
        val toothEdge = size * 0.75f
        val toothMidY = size * 0.5f
        // Goes out to the tooth point and straight back, adding a line that has no area to fill
        // but is still stroked.
        mouthPath.lineTo(toothEdge, toothMidY)
        mouthPath.lineTo(mouthRightX, mouthRightY)
        val toothLeftX = size * 0.552f
        mouthPath.quadTo(size * 0.63f, toothEdge, toothLeftX, mouthRightY)
        // Follows the same out-and-back pattern, as a vertical line up to toothMidY.
        mouthPath.lineTo(toothLeftX, toothMidY)
        mouthPath.lineTo(toothLeftX, mouthRightY)
        mouthPath.quadTo(
            mouthLipX, mouthRightY,
            quadToScaled(size, 0.715f, mouthPath, mouthUpperX, toothEdge, size * 0.4f, size, 0.348f),
            size * 0.66f
        )
        mouthPath.lineTo(size * 0.34f, mouthStartTopY)
        mouthPath.close()
        strokePaint!!.strokeWidth = size * 0.04f
    }

    override fun computeBounds() {
        // The bounds are symmetric about the centre horizontally (0.05 to 0.95), so they still fit
        // when the face is mirrored.
        obtainRect().set(size * 0.05f, size * 0.1f, size * 0.95f, size * 0.9f)
    }
}
