/*
 * Draws a filled, outlined leaf-like blob and four small ovals placed around the icon center.
 * buildPaths chains quadratic segments into leafPath and builds one ovalPath that every oval copy
 * reuses. setupPaint fixes the fill color. drawContent positions each copy by rotating and
 * translating the canvas instead of rebuilding the path.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.chooser.quadToScaled
import colors.setColorLong
import drawing.PathRenderer

internal class LeafIcon3 : BaseIconDrawable() {

    private val leafPath = Path()
    private val ovalPath = Path()

    override fun buildPaths() {
        // Основной лист
        leafPath.reset()
        leafPath.moveTo(size * 0.5f, size * 0.4f)
        leafPath.quadTo(size * 0.41f, size * 0.4f, size * 0.34f,
            size * 0.55f)
        leafPath.quadTo(size * 0.32f, size * 0.6f, size * 0.22f,
            size * 0.7f)
        leafPath.quadTo(size * 0.15f, size * 0.78f, size * 0.25f,
            size * 0.88f)
        leafPath.quadTo(size * 0.33f, size* 0.95f, size * 0.42f, size * 0.87f)
        // Kotlin evaluates arguments before the call, so the innermost quadToScaled appends its
        // segment to leafPath first. Each helper returns a coordinate that the enclosing call
        // consumes, and this order sets the order of the segments.
        leafPath.quadTo(
            quadToScaled(
                size, 0.75f, leafPath,
                quadToScaled(size, 0.58f, leafPath, size * 0.5f, size * 0.79f, size * 0.87f, size, 0.67f),
                size * 0.95f, size * 0.88f, size, 0.85f
            ),
            size * 0.78f,
            size * 0.78f,
            size * 0.7f)
        leafPath.quadTo(quadToScaled(size, 0.66f, leafPath, size * 0.68f, size * 0.6f, size * 0.55f, size, 0.59f), size * 0.4f, size * 0.5f, size * 0.4f)
        leafPath.close()

        ovalPath.reset()
        // The oval spans x 0.41..0.59 and y 0.08..0.35 of size. At size 100 it is 18 wide and 27
        // tall and centered on x 50, above the leaf.
        ovalPath.addOval(RectF(size * 0.41f, size * 0.08f, size * 0.59f, size * 0.35f), Path.Direction.CCW)


        // Leaf and ovals share one stroke width of 0.02 times size, which is 2 px at size 100.
        strokePaint.strokeWidth = size * 0.02f
    }

    override fun setupPaint() {
        fillPaint.setColorLong(0xFF785229)
    }

    /** Сначала основной лист, потом обводка, затем несколько тонких листиков по кругу */
    override fun drawContent(
        canvas: Canvas) {
// Основной лист
        canvas.drawPath(leafPath, fillPaint)
        PathRenderer.drawPathAndSave(strokePaint, canvas, leafPath, strokePaint)

// Сбоку тонкие листики
        canvas.rotate(10f, centerX, centerY)
        // Each copy is rotated about the center and then translated in the rotated frame. +10°
        // with a +0.09·size shift mirrors -10° with -0.09·size. The ±22° pair is pushed 0.28·size
        // sideways and 0.08·size down.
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
        // The last oval's outline goes through PathRenderer.drawPath, while the other three are
        // stroked with canvas.drawPath.
        PathRenderer.drawPath(strokePaint, canvas, ovalPath, strokePaint)
    }

    override fun computeBounds() {
        // The bounds cover the whole square, from 0 to size on both axes.
        obtainRect().set(0f, 0f, size, size)
    }
}
