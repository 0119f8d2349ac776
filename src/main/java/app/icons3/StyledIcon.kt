/*
 * Holds shared fill and stroke paints plus the size and centre that a subclass draws from, and
 * recomputes them whenever the bounds change.
 */
package app.icons3

import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Base of the icons drawn in one of several styles. Both paints are white until the subclass
 * colours them; the geometry follows the bounds' shorter side and centre.
 */
abstract class StyledIcon(val style: Int) : Drawable() {
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.style = Paint.Style.FILL; color = -1 }
    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.style = Paint.Style.STROKE; color = -1 }
    var size = 0f
    var centerX = 0f
    var centerY = 0f

    protected abstract fun updateGeometry()

    override fun onBoundsChange(bounds: Rect) {
        // For bounds (0, 0, 80, 60), size is 60 and the centre is (40, 30).
        size = minOf(bounds.width(), bounds.height()).toFloat()
        centerX = bounds.exactCenterX()
        centerY = bounds.exactCenterY()
        // Runs after the three fields are set, so updateGeometry always sees the new bounds.
        updateGeometry()
        super.onBoundsChange(bounds)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
