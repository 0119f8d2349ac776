/*
 * Fills and then strokes one closed polygon, rotated 90° about the icon centre. buildPaths traces
 * it in fractions of size and sets the stroke width, and computeBounds gives a box inset 5% of
 * size on each side.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.moveToScaled
import colors.PaintUtils
import drawing.PathRenderer

class ArrowIcon2 : BaseIconDrawable() {
    private val outline = Path()

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        canvas.rotate(90f, centerX, centerY)
        canvas.drawPath(outline, fillPaint!!)
        PathRenderer.drawPath(strokePaint, canvas, outline, strokePaint)
    }

    override fun buildPaths() {
        outline.reset()
        val s = size
        // The helper's return value becomes the x of the first lineTo. The other vertices pair up
        // around x = 0.5·size (0.41/0.59 and 0.3/0.7).
        val wingX = moveToScaled(s, 0.1f, outline, s * 0.5f, s, 0.83f)
        outline.lineTo(wingX, 0.55f * s)
        outline.lineTo(0.59f * s, 0.45f * s)
        outline.lineTo(0.7f * s, 0.9f * s)
        outline.lineTo(0.3f * s, 0.9f * s)
        outline.lineTo(0.41f * s, 0.45f * s)
        outline.lineTo(0.17f * s, 0.55f * s)
        outline.close()
        strokePaint!!.strokeWidth = s * 0.04f
    }

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint!!, 4289379276L)
    }

    override fun computeBounds() {
        val bounds = rectF
        val s = size
        bounds[s * 0.05f, s * 0.05f, s * 0.95f] = s * 0.95f
    }
}
