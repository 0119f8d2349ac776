package app.icons3

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import colors.PaintUtils

/**
 * Rounded rectangle drawable with a white fill and a colored outline.
 */
class RoundedRectDrawable : Drawable() {
    // Keep track of last width and height to avoid unnecessary path recalculations
    private var lastWidth = 0
    /**
     * Both start at 0, so a first bounds of zero width and height builds no path and draw paints
     * nothing.
     */
    private var lastHeight = 0

    // The effective size (minimum of width and height)
    private var size = 0f

    // Corner radius as a fraction of the icon size
    private val cornerRatio = 0.1f

    // Reusable paint for fill
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        PaintUtils.setColor(this, 0xffffffffL)
    }

    // Create regular paint for stroke
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        PaintUtils.setColor(this, 0xffc4e151L)
    }

    // Outline path, created lazily
    private val path: Path by lazy { Path() }

    /**
     * Draws the path built in onBoundsChange, which stays empty until bounds are set.
     */
    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

        // Draw the fill first
        canvas.drawPath(path, fillPaint)

        // Draw the stroke outline
        canvas.drawPath(path, strokePaint)

        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        // Alpha is ignored
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Color filters are ignored
    }

    override fun getOpacity(): Int {
        // Reported as TRANSPARENT whatever the paints hold.
        return PixelFormat.TRANSPARENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val newWidth = bounds.width()
        val newHeight = bounds.height()

        // Only recalculate if dimensions have changed
        if (lastWidth != newWidth || lastHeight != newHeight) {
            lastWidth = newWidth
            lastHeight = newHeight

            // Size is the smaller of the two dimensions
            size = if (lastWidth > lastHeight) lastHeight.toFloat() else lastWidth.toFloat()

            // Without the reset, each size change would add one more rounded rectangle to the
            // path.
            path.reset()

            // Define stroke width for uniform thickness everywhere
            val strokeWidth = size * 0.02f
            // The stroke and corner radius follow the shorter side, but the rectangle spans the
            // full bounds. For 200x100: size 100, stroke 2, radius 10, rect (1, 1, 199, 99).
            val radius = size * cornerRatio

            // Keep the shape inside the bounds by half the stroke width inset
            val halfStroke = strokeWidth * 0.5f

            // Build path directly on the bounds with inset applied
            val rectF = RectF(halfStroke, halfStroke, lastWidth - halfStroke, lastHeight - halfStroke)
            // Built at the origin; draw moves it to the bounds offset.
            path.addRoundRect(rectF, radius, radius, Path.Direction.CCW)

            // Update the stroke width
            strokePaint.strokeWidth = strokeWidth
        }
    }
}
