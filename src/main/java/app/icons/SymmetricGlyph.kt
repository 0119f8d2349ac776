/*
 * Draws a filled, stroked outline tab with a set of lines over it, optionally mirrored left to
 * right. drawContent uses the one stroke paint for both passes and resets its color and width
 * before each pass, so the outline must be drawn before the lines.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.PaintUtils

class SymmetricGlyph(direction: Int) : BaseIconDrawable() {
    private val arcPath = Path()
    private val outlinePath = Path()
    private var outerStrokeWidth = 0f
    private var innerStrokeWidth = 0f
    /**
     * This is 1 for direction 0 and -1 otherwise, and the scale in drawContent applies the flip to
     * both paths.
     */
    private val mirrorSign = if (direction == 0) 1f else -1f

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(strokePaint!!, 0xFFAABBCCL)
        strokePaint!!.strokeWidth = innerStrokeWidth
        canvas.save()
        canvas.scale(mirrorSign, 1f, centerX, centerY)
        canvas.drawPath(outlinePath, fillPaint!!)
        PathRenderer.drawPath(strokePaint, canvas, outlinePath, strokePaint)
        PaintUtils.setColor(strokePaint!!, 0xFF000000L)
        strokePaint!!.strokeWidth = outerStrokeWidth
        canvas.drawPath(arcPath, strokePaint!!)
    }

    override fun buildPaths() {
        val w = size
        val innerSize = w * 0.55f
        // The offset centres the 55% inner box. With w = 100 it is 22.5, and the lines are then
        // raised by 5 to a top offset of 17.5.
        val offset = (w - innerSize) * 0.5f

        arcPath.reset()
        PathBuilder.drawMenuLines(arcPath, innerSize)
        arcPath.offset(offset, offset - w * 0.05f)

        outlinePath.reset()
        PathBuilder.drawArcTab(outlinePath, w)

        // For w = 100 this gives a width of 2.75 for the lines and 4 for the outline.
        outerStrokeWidth = innerSize * 0.05f
        innerStrokeWidth = w * 0.04f
    }

    override fun setupPaint() {
    }

    override fun computeBounds() {
        obtainRect().set(size * 0.05f, size * 0.07f, size * 0.95f, size * 0.95f)
    }
}
