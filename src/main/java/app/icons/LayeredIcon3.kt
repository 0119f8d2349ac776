/*
 * Draws three paths with fillPaint alone: the outline from PathBuilder.drawStar with a black
 * shadow, a darker detail on top, then a translucent highlight. Colours and the shadow are set
 * inside drawContent on every draw, so setupPaint is empty.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToAndClose
import app.chooser.PathBuilder
import colors.PaintUtils

class LayeredIcon3 : BaseIconDrawable() {
    private val outline = Path()
    private val detail = Path()
    private val highlight = Path()

    override fun getPaintTypes(): IntArray {
        return intArrayOf(1)
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint!!, 4289331200L)
        PaintUtils.setShadow(fillPaint!!, 1.0f, 1.0f, 1.0f, 4278190080L)
        canvas.drawPath(outline, fillPaint!!)

        // Clears the shadow so only the outline casts one; the next draw sets it again before the
        // outline.
        PaintUtils.setShadow(fillPaint!!, 0.0f, 0.0f, 0.0f, 0L)
        PaintUtils.setColor(fillPaint!!, 4285988864L)
        canvas.drawPath(detail, fillPaint!!)

        // The colour is assigned as a raw ARGB int instead of through PaintUtils. Its alpha of
        // 0x77 lets the layers below show through.
        fillPaint!!.color = 0x77FFFFFF
        canvas.drawPath(highlight, fillPaint!!)
    }

    override fun buildPaths() {
        outline.reset()
        PathBuilder.drawStar(outline, size)

        detail.reset()
        val s = size
        detail.moveTo(s * 0.135f, s * 0.41f)
        detail.quadTo(s * 0.112f, s * 0.567f, s * 0.228f, s * 0.636f)
        detail.quadTo(s * 0.354f, s * 0.7f, s * 0.409f, s * 0.797f)
        detail.quadTo(s * 0.364f, s * 0.657f, s * 0.237f, s * 0.592f)
        quadToAndClose(s, 0.41f, detail, s * 0.145f, s * 0.535f, s * 0.135f)

        // Two separate subpaths, each a moveTo, one quadTo out and a closing curve back through
        // quadToAndClose.
        highlight.reset()
        val s2 = size
        highlight.moveTo(s2 * 0.688f, s2 * 0.162f)
        highlight.quadTo(s2 * 0.82f, s2 * 0.179f, s2 * 0.882f, s2 * 0.351f)
        quadToAndClose(s2, 0.198f, highlight, s2 * 0.792f, s2 * 0.202f, s2 * 0.624f)
        highlight.moveTo(s2 * 0.311f, s2 * 0.165f)
        highlight.quadTo(s2 * 0.38f, s2 * 0.161f, s2 * 0.441f, s2 * 0.266f)
        quadToAndClose(s2, 0.195f, highlight, s2 * 0.38f, s2 * 0.189f, s2 * 0.252f)
    }

    override fun setupPaint() {
    }

    override fun computeBounds() {
        val bounds = rectF
        val s = size
        bounds[0f, 0f, s] = s
    }
}
