/*
 * Draws two paths side by side: the outline shifted left by 0.2·size, and the detail shifted right
 * by 0.2·size and turned 15° about the centre. PathBuilder builds both at 0.8·size, and each is
 * offset by 0.1·size so it sits inside the icon.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils
import drawing.PathRenderer

class SlidingIcon : BaseIconDrawable() {
    private val outline = Path()
    private val detail = Path()
    private var offsetY5 = 0f
    private var offsetX5 = 0f

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        canvas.translate(offsetX5, 0f)
        canvas.drawPath(outline, fillPaint!!)
        canvas.drawPath(outline, strokePaint!!)
        // Restoring here keeps the left shift out of the second group's transform.
        canvas.restore()

        canvas.save()
        canvas.translate(offsetY5, 0f)
        canvas.rotate(15f, centerX, centerY)
        canvas.drawPath(detail, fillPaint!!)
        PathRenderer.drawPath(strokePaint, canvas, detail, strokePaint)
    }

    override fun buildPaths() {
        outline.reset()
        PathBuilder.drawBell(outline, size * 0.8f)
        outline.offset(size * 0.1f, size * 0.1f)

        detail.reset()
        PathBuilder.drawTrapezoidBase(detail, size * 0.8f)
        detail.offset(size * 0.1f, size * 0.1f)
        this.strokePaint!!.strokeWidth = size * 0.02f
        // Size 100 gives +20 for the detail and −20 for the outline.
        this.offsetY5 = size * 0.2f
        this.offsetX5 = size * -0.2f
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 4289331200L)
    }

    override fun computeBounds() {
        val bounds = rectF
        val s = size
        bounds[s * 0.05f, s * 0.15f, s * 0.93f] = s * 0.85f
    }
}
