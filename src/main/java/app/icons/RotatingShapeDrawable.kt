/*
 * Draws a filled, outlined main shape from PathBuilder and a white inner shape rotated 20 degrees
 * about the center. buildPaths sets both paths and the stroke width, and drawContent reads them.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils
import drawing.PathRenderer

/**
 * Drawable per forma principale con elemento interno ruotato.
 * Mantiene path principale e path interno dentro lo stesso drawing.
 */
class RotatingShapeDrawable() : BaseIconDrawable() {

    private val shapePath = Path()
    private val rotatedPath = Path()

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint!!, 0xFFAA0000L)
    }

    override fun computeBounds() {
        rectF.set(size * 0.05f, size * 0.05f, size * 0.95f, size * 0.95f)
    }

    override fun buildPaths() {
        shapePath.reset()
        PathBuilder.drawRotatingShape(shapePath, size)
        strokePaint!!.strokeWidth = size * 0.04f

        rotatedPath.reset()
        // The shape is built at half size and shifted by a quarter, so a shape spanning 0..size/2
        // lands in size/4..3size/4. At size 100 that is 25..75.
        PathBuilder.drawTrapezoidBase(rotatedPath, size * 0.5f)
        rotatedPath.offset(size * 0.25f, size * 0.25f)
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint!!, 0xFFCC0000L)
        // Filling before stroking keeps the whole outline visible.
        canvas.drawPath(shapePath, fillPaint!!)
        canvas.drawPath(shapePath, strokePaint!!)

        PaintUtils.setColor(fillPaint!!, 0xFFFFFFFFL)

        canvas.save()
        canvas.rotate(20f, centerX, centerY)
        PathRenderer.drawPath(fillPaint, canvas, rotatedPath, fillPaint)
    }
}
