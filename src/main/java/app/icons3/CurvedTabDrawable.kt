/*
 * Builds and draws a tab shape with two rounded top corners and straight sides that run to the
 * bottom of the bounds, recomputing its paths on every bounds change. The same outline is traced
 * into an open stroke path and a closed fill path. draw paints the fill, then the stroke, and both
 * paints get the same color. arcRadius insets the shape on the left, right and top, and tabHeight
 * sets how far each corner curve reaches.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import colors.PaintUtils

internal class CurvedTabDrawable(
    private val arcRadius: Float,
    strokeWidth: Float,
    private val tabHeight: Float,
) : Drawable() {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePath = lazy { Path() }
    private val fillPath = lazy { Path() }

    private val fillPathInstance: Path
        get() = fillPath.value

    private val strokePathInstance: Path
        get() = strokePath.value

    init {
        fillPaint.style = Paint.Style.FILL
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
        PaintUtils.setColor(strokePaint, 0xFFFFFFFF)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(fillPathInstance, fillPaint)
        canvas.drawPath(strokePathInstance, strokePaint)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()

        // Example with width 200, height 60, arcRadius 4 and tabHeight 10: the sides lie at x 4
        // and 196 and the top at y 4, and each corner curves from y 14 on the side to x 14 or 186
        // on the top.
        val arcXBound = width - arcRadius
        val arcYBound = height

        strokePathInstance.reset()
        strokePathInstance.moveTo(arcRadius, arcYBound)
        strokePathInstance.lineTo(arcRadius, tabHeight + arcRadius)
        // Each corner is a quadratic curve whose control point is the square corner itself, so it
        // bends tangent to both edges.
        strokePathInstance.quadTo(arcRadius, arcRadius, tabHeight + arcRadius, arcRadius)
        strokePathInstance.lineTo(arcXBound - tabHeight, arcRadius)
        strokePathInstance.quadTo(arcXBound, arcRadius, arcXBound, tabHeight + arcRadius)
        strokePathInstance.lineTo(arcXBound, arcYBound)

        fillPathInstance.reset()
        fillPathInstance.moveTo(arcRadius, arcYBound)
        fillPathInstance.lineTo(arcRadius, tabHeight + arcRadius)
        fillPathInstance.quadTo(arcRadius, arcRadius, tabHeight + arcRadius, arcRadius)
        fillPathInstance.lineTo(arcXBound - tabHeight, arcRadius)
        fillPathInstance.quadTo(arcXBound, arcRadius, arcXBound, tabHeight + arcRadius)
        fillPathInstance.lineTo(arcXBound, arcYBound)

        // Closing only the fill path joins the two bottom ends, so the bottom is filled but not
        // outlined.
        fillPathInstance.close()
    }
}
