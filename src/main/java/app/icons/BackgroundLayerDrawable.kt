/*
 * Builds one rectangle from width and height and draws it rounded, filled or outlined by the flag.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.RectF
import colors.PaintUtils

/**
 * A light grey rounded backdrop over the whole bounds, not only the square: filled, or just its
 * outline.
 */
class BackgroundLayerDrawable(private val filled: Boolean) : BaseIconDrawable() {
    private val backRect = RectF()

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFFF2F2F2)
        PaintUtils.setColor(strokePaint, 0xFFAAAAAA)
    }

    override fun computeBounds() = rectF.set(0f, 0f, size, size)

    override fun buildPaths() {
        // Set before the inset below reads it.
        strokePaint.strokeWidth = size * 0.02f
        backRect.set(0f, 0f, width.toFloat(), height.toFloat())
        // Shrinking by the stroke width keeps the outline's stroke, centred on the edge, inside:
        // at size 100 it sits 2 px in on each side.
        backRect.inset(strokePaint.strokeWidth, strokePaint.strokeWidth)
    }

    override fun drawContent(canvas: Canvas) {
        // The square is centred in the bounds, so shift back to the bounds' corner first.
        canvas.translate((size - width) * 0.5f, (size - height) * 0.5f)
        canvas.drawRoundRect(backRect, size * 0.1f, size * 0.1f, if (filled) fillPaint else strokePaint)
    }
}
