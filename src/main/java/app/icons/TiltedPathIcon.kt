/*
 * Draws the PathBuilder.drawCross shape rotated 20 degrees counter-clockwise about the centre, as
 * a wide white stroke under a narrower black one.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.PaintUtils

class TiltedPathIcon : BaseIconDrawable() {

    private val path = Path()
    private var innerStroke = 0f
    private var outerStroke = 0f

    override fun getPaintTypes(): IntArray {
        return intArrayOf(2)
    }

    override fun buildPaths() {
        path.reset()
        PathBuilder.drawCross(path, size)
        innerStroke = size * 0.14f
        outerStroke = size * 0.1f
    }

    override fun computeBounds() {
        rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)
    }

    override fun setupPaint() = Unit

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        canvas.rotate(-20f, centerX, centerY)

        PaintUtils.setColor(strokePaint, 0xFFFFFFFF)
        // At size 100 the white stroke is 14 px and the black one 10 px, leaving a 2 px white rim
        // on each side.
        strokePaint.strokeWidth = innerStroke
        canvas.drawPath(path, strokePaint)

        PaintUtils.setColor(strokePaint, 0xFF000000)
        strokePaint.strokeWidth = outerStroke
        PathRenderer.drawPath(strokePaint, canvas, path, strokePaint)
    }
}
