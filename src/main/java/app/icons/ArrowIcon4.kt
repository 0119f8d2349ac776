/*
 * Fills and then strokes one path whose points are all fractions of size, so the drawing scales
 * with the icon. buildPaths also sets the stroke width that the draw uses.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.lineToScaled
import app.chooser.moveToScaled
import colors.PaintUtils

class ArrowIcon4 : BaseIconDrawable() {
    private val arrowPath = Path()

    override fun drawContent(canvas: Canvas) {
        // The fill goes first so the stroke, drawn second over the same path, stays visible on top
        // of it.
        canvas.drawPath(arrowPath, fillPaint!!)
        canvas.drawPath(arrowPath, strokePaint!!)
    }

    override fun buildPaths() {
        arrowPath.reset()
        val s = size
        // With size 100 this first closed piece is the triangle (10,15), (25,10), (22,50).
        arrowPath.moveTo(s * 0.1f, s * 0.15f)
        arrowPath.lineTo(s * 0.25f, s * 0.1f)
        arrowPath.lineTo(s * 0.22f, s * 0.5f)
        arrowPath.close()
        
        // moveToScaled runs first as the innermost argument, then lineToScaled. Its result q1
        // becomes the x of the next lineTo.
        val q1 = lineToScaled(s, 0.3f, arrowPath, moveToScaled(s, 0.18f, arrowPath, s * 0.62f, s, 0.74f), s, 0.4f)
        arrowPath.lineTo(q1, s * 0.55f)
        arrowPath.close()
        
        val q2 = lineToScaled(s, 0.7f, arrowPath, moveToScaled(s, 0.73f, arrowPath, s * 0.47f, s, 0.91f), s, 0.83f)
        arrowPath.lineTo(q2, s * 0.85f)
        arrowPath.close()

        // The width scales with size: 2 at size 100.
        strokePaint!!.setStrokeWidth(size * 0.02f)
    }

    override fun computeBounds() {
        val rect = obtainRect()
        rect.set(size * 0.05f, size * 0.05f, size * 0.95f, size * 0.95f)
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFFFFE363)
        PaintUtils.setColor(strokePaint!!, 0xFFFFD000)
    }
}
