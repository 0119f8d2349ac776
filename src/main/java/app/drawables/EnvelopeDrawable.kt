/*
 * Paints an envelope-like icon: a dark gray frame around a white panel, a light gray band across
 * the panel's lower part, two dark triangles clipped to the panel, and diagonal hatch lines
 * clipped to the band. buildPaths derives every rectangle and path from size and centerX and sets
 * the stroke width, so it must run before drawContent; computeBounds only sets both paints to dark
 * gray. Each Path is reset before it is refilled, so rebuilding for a new size does not stack old
 * geometry.
 */
package app.drawables

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable
import colors.PaintUtils
import drawing.PathRenderer

class EnvelopeDrawable() : PaintedShapeDrawable(-1) {

    private val outerRect = RectF()
    private val innerRect = RectF()
    private val flapRect = RectF()
    private val flapPath = Path()
    private val linePath = Path()

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint!!, 0xff333333)
        canvas.drawRect(outerRect, fillPaint!!)
        PaintUtils.setColor(fillPaint!!, 0xffffffff) // white
        canvas.drawRect(innerRect, fillPaint!!)

        PaintUtils.setColor(fillPaint!!, 0xffd8d8d8)
        canvas.drawRect(flapRect, fillPaint!!)

        // Clipping to the white panel cuts off the part of the mirrored triangle that hangs past
        // the panel's bottom edge.
        canvas.save()
        canvas.clipRect(innerRect)
        PaintUtils.setColor(fillPaint!!, 0xff333333)
        canvas.drawPath(flapPath, fillPaint!!)
        canvas.restore()

        canvas.save()
        canvas.clipRect(flapRect)
        PathRenderer.drawPath(strokePaint, canvas, linePath, strokePaint)
    }

    override fun buildPaths() {
        outerRect.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)
        innerRect.set(size * 0.15f, size * 0.15f, size * 0.85f, size * 0.85f)
        // The band starts 63% of the way down the panel: at size 100 the panel spans 15..85, so
        // the band spans 59.1..85.
        flapRect.set(innerRect.left, innerRect.top + innerRect.height() * 0.63f,
            innerRect.right, innerRect.bottom)
        val strokeWidth = size * 0.02f
        strokePaint!!.strokeWidth = strokeWidth
        linePath.reset()
        val scale = strokeWidth * 3
        val clipHeight = flapRect.height()
        // Each hatch line starts on the band's top edge and ends clipHeight further left on its
        // bottom edge, giving 45-degree diagonals three stroke widths apart; at size 100 the count
        // is int(25.9 / 6 + 70) + 3 = 77, so most lines start past the band's right edge and the
        // clip hides them.
        val lineCount = (clipHeight / scale + flapRect.width()).toInt() + 3
        var px = flapRect.left
        for (i in 0 until lineCount) {
            linePath.moveTo(px, flapRect.top)
            linePath.lineTo(px - clipHeight,flapRect.bottom)
            px += scale
        }

        // If centerX is 50 at size 100, the triangle has its apex at (50, 27.1) and its base from
        // 23 to 77 at y 46.1, above the band; its mirror spans y 72.1..91.1.
        val halfWidth = size * 0.27f
        val yTop = flapRect.top - 0.32f * size
        val yBottom = flapRect.top - 0.13f * size
        val ef1 = PointF(centerX, yTop)
        val ef2 = PointF(centerX + halfWidth, yBottom)
        val ef3 = PointF(centerX - halfWidth, yBottom)
        flapPath.reset()
        flapPath.moveTo(ef1.x, ef1.y)
        flapPath.lineTo(ef2.x, ef2.y)
        flapPath.lineTo(ef3.x, ef3.y)
        flapPath.close()
        // Same triangle mirrored at the top edge of the flap
        flapPath.moveTo(ef1.x, flapRect.top * 2f - ef1.y)
        flapPath.lineTo(ef2.x, flapRect.top * 2f - ef2.y)
        flapPath.lineTo(ef3.x, flapRect.top * 2f - ef3.y)
        flapPath.close()
    }

    override fun computeBounds() {
        PaintUtils.setColor(fillPaint!!, 0xff333333)
        PaintUtils.setColor(strokePaint!!, 0xff333333)
    }
}
