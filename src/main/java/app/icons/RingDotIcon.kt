/*
 * Draws a filled center dot with a short, round-capped arc stroked over it. buildPaths sets the
 * geometry and the stroke width, and setupPaint sets the colors and the cap.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import colors.setColorLong

internal class RingDotIcon : BaseIconDrawable() {

    private val dotPath = Path()
    private val arcPath = Path()

    override fun buildPaths() {
        // Центральная точка красная
        dotPath.reset()
        val dotRadius = size * 0.20f
        // A radius of 0.2·size makes the dot span 30..70 at size 100.
        dotPath.addCircle(size * 0.5f, size * 0.5f, dotRadius, Path.Direction.CCW)

        // Дуга (часть круга)
        arcPath.reset()
        val arcStart = size * 0.38f
        val arcEnd = size * 0.62f
        // The arc's box has a radius of 0.12·size, inside the dot. In Android's clockwise, y-down
        // angles, 220° to 300° covers the upper part of the circle.
        arcPath.addArc(RectF(arcStart, arcStart, arcEnd, arcEnd), 220f, 80f)

        strokePaint.strokeWidth = size * 0.06f
    }

    override fun setupPaint() {
        fillPaint.setColorLong(0xFFCC0000)
        strokePaint.setColorLong(0xFFFF0000)
        strokePaint.strokeCap = Paint.Cap.ROUND
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(dotPath, fillPaint)
        canvas.drawPath(arcPath, strokePaint)
    }

    override fun computeBounds() {
        // The bounds 0.25..0.75 enclose the dot's 0.3..0.7 with a margin.
        obtainRect().set(size * 0.25f, size * 0.25f, size * 0.75f, size * 0.75f)
    }
}
