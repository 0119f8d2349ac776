package app.icons3

import android.graphics.Canvas
import colors.PaintUtils

/**
 * Circle icon in two styles: outline only (style 1) or outline with a filled inner circle (style 0).
 */
class CircleIcon(style: Int) : StyledIcon(style) {

    // Circle radius derived from the view size.
    private var radius = 0f

    // Inner circle radius used by the filled style.
    private var ringRadius = 0f

    init {
        // Style 1 gets a gray outline. Any other style sets both paints green, but only style 0
        // draws the inner circle.
        if (this.style == 1) {
            PaintUtils.setColor(strokePaint, 0xff777777L)
        } else {
            val color = 0xff64aa45L
            PaintUtils.setColor(strokePaint, color)
            PaintUtils.setColor(fillPaint, color)
        }
    }

    override fun updateGeometry() {
        // For size 100: radius 20, stroke 4 from 18 to 22, inner circle radius 12, leaving a gap
        // of 6.
        radius = size * 0.2f
        ringRadius = size * 0.12f
        strokePaint.strokeWidth = size * 0.04f
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, radius, strokePaint)

        if (this.style == 0) {
            canvas.drawCircle(centerX, centerY, ringRadius, fillPaint)
        }
    }
}
