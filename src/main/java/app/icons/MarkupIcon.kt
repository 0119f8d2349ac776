/*
 * Paints a page, a highlight band and four text lines in that order, so the lines lie over the
 * highlight; no paths are cached, only paint settings.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Paint
import colors.PaintUtils

/** A page of text lines with one line marked by a yellow highlighter stroke. */
class MarkupIcon : BaseIconDrawable() {

    override fun setupPaint() {
        strokePaint.strokeCap = Paint.Cap.ROUND
    }

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {}

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
        canvas.drawRect(size * 0.15f, size * 0.1f, size * 0.85f, size * 0.9f, fillPaint)
        PaintUtils.setColor(fillPaint, 0x99F2C600)
        canvas.drawRect(size * 0.22f, size * 0.43f, size * 0.78f, size * 0.55f, fillPaint)
        PaintUtils.setColor(strokePaint, 0xFF555555)
        // The width is set from size on every draw, so the lines scale with the icon.
        strokePaint.strokeWidth = size * 0.03f
        for (i in 0..3) {
            // Lines fall at 0.25, 0.41, 0.57 and 0.73 of size.
            val y = size * (0.25f + i * 0.16f)
            canvas.drawLine(size * 0.25f, y, size * 0.75f, y, strokePaint)
        }
    }
}
