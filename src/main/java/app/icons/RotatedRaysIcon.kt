/*
 * Draws a filled, outlined leaf shape and four small ovals set around the icon center with canvas
 * rotations and shifts. buildPaths chains quadratic segments into leafPath and builds a single
 * ovalPath that all four copies reuse. setupPaint sets only the fill color, so the stroke keeps
 * whatever color strokePaint already holds.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.chooser.quadToScaled
import app.chooser.quadToEnd
import colors.setColorLong
import drawing.PathRenderer

internal class RotatedRaysIcon : BaseIconDrawable() {

    private val leafPath = Path()
    private val ovalPath = Path()

    override fun buildPaths() {
        // Основной лист
        leafPath.reset()
        leafPath.moveTo(size * 0.4f, size * 0.47f)
        leafPath.quadTo(size * 0.15f, size * 0.75f, size * 0.23f, size * 0.83f)
        leafPath.quadTo(size * 0.31f, size * 0.91f, size * 0.39f, size * 0.85f)
        // The end x of this curve is the value returned by the nested helpers. They run innermost
        // first and append their own segments to leafPath before this quadTo is added, and its end
        // y is 0.47·size.
        leafPath.quadTo(
            size * 0.85f, size * 0.75f,
            quadToScaled(
                size, 0.77f, leafPath,
                quadToScaled(size, 0.61f, leafPath, size * 0.5f, size * 0.79f, size * 0.85f, size, 0.69f),
                size * 0.91f, size * 0.83f, size, 0.6f
            ),
            size * 0.47f
        )
        // The last two coordinates passed, 0.4 and 0.47 of size, equal the moveTo point, so the
        // outline returns to its start.
        quadToEnd(size, 0.38f, leafPath, size * 0.5f, size * 0.4f, size * 0.47f)

        ovalPath.reset()
        ovalPath.addOval(RectF(size * 0.41f, size * 0.08f, size * 0.59f, size * 0.35f), Path.Direction.CCW)


        // Leaf and ovals share a stroke width of 2 px at size 100.
        strokePaint.strokeWidth = size * 0.02f
    }

    override fun setupPaint() {
        fillPaint.setColorLong(0xFFF2C600)
    }


    /** Сначала основной лист, потом обводка, затем несколько тонких листиков по кругу */
    override fun drawContent(
        canvas: Canvas) {
// Основной лист
        canvas.drawPath(leafPath, fillPaint)
        PathRenderer.drawPathAndSave(strokePaint, canvas, leafPath, strokePaint)

// Сбоку тонкие листики
        canvas.rotate(10f, centerX, centerY)
        // Each copy rotates about the center and then shifts in the rotated frame. The ±10° copies
        // move ±0.09·size, and the ±22° copies move ±0.28·size sideways and 0.08·size down.
        canvas.translate(size * 0.09f, 0f)
        canvas.drawPath(ovalPath, fillPaint)
        canvas.drawPath(ovalPath, strokePaint)
        canvas.restore()

        canvas.save()
        canvas.rotate(22f, centerX, centerY)
        canvas.translate(size * 0.28f, size * 0.08f)
        canvas.drawPath(ovalPath, fillPaint)
        canvas.drawPath(ovalPath, strokePaint)
        canvas.restore()

        canvas.save()
        canvas.rotate(-10f, centerX, centerY)
        canvas.translate(-size * 0.09f, 0f)
        canvas.drawPath(ovalPath, fillPaint)
        canvas.drawPath(ovalPath, strokePaint)
        canvas.restore()

        canvas.save()
        canvas.rotate(-22f, centerX, centerY)
        canvas.translate(-size * 0.28f, size * 0.08f)
        canvas.drawPath(ovalPath, fillPaint)
        PathRenderer.drawPath(strokePaint, canvas, ovalPath, strokePaint)
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }
}
