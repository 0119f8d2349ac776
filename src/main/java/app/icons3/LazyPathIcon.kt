package app.icons3

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

/**
 * Icon drawing a filled rectangle with an outline.
 */
class LazyPathIcon : BaseIconDrawable(-1) {

    // Rectangle path, created lazily.
    private val path: Path by lazy { Path() }

    // Fills the rectangle, then strokes its outline.
    override fun drawIcon(canvas: Canvas) {
        // Fill goes first so the stroke lands on top and stays visible along the fill edge.
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
    }

    // Rebuilds the rectangle path, inset by half the stroke width, and sets the stroke width.
    override fun onSizeChanged() {
        // A stroke is centered on the path, so the rectangle is inset by half its width to stay
        // inside the view. For size 100: stroke 5, inset 2.5.
        val ownStrokeWidth = size * 0.05f
        strokePaint.strokeWidth = ownStrokeWidth

        val insetHeight = ownStrokeWidth * 0.5f

        val top = insetHeight
        val bottom = viewHeight - insetHeight
        val right = viewWidth - insetHeight

        val left = insetHeight

        // Reset so that repeated size changes replace the rectangle instead of adding another.
        path.reset()
        path.moveTo(left, top)
        path.lineTo(right, top)
        path.lineTo(right, bottom)
        path.lineTo(left, bottom)
        path.close()
    }

    // Sets the fill and stroke colors.
    override fun updatePaths() {
        PaintUtils.setColor(fillPaint, 0xffffffffL)
        PaintUtils.setColor(strokePaint, 0xff8ba30aL)
    }
}
