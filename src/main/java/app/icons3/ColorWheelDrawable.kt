/*
 * Draws a color wheel of twelve pie wedges with two discs and a stroked ring over it, using both
 * base paints. buildPaths sizes the radii, arc bounds and stroke width before drawContent uses
 * them.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import colors.PaintUtils

internal class ColorWheelDrawable : PaintedShapeDrawable(Color.WHITE) {
    private var outerRadius = 0f
    private var middleRadius = 0f
    private var innerRadius = 0f
    private val arcBounds = lazy { RectF() }
    private val colors = longArrayOf(
        0xFFFF0000,
        0xFFFF6000,
        0xFFFF9000,
        0xFFFFC000,
        0xFFFFE000,
        0xFF80C040,
        0xFF008040,
        0xFF0080C0,
        0xFF0000FF,
        0xFF8000FF,
        0xFFC000C0,
        0xFFFF00FF,
    )

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        val step = 30f
        // Twelve 30-degree wedges cover the full circle. drawArc measures 0 as pointing right and
        // runs clockwise, so starting at -105 degrees centers the first wedge on the top.
        var startAngle = -105f
        colors.forEach { color ->
            PaintUtils.setColor(fillPaint2!!, color)
            canvas.drawArc(arcBounds.value, startAngle, step, true, fillPaint2!!)
            startAngle += step
        }
        // The fill paint keeps the last color set here; the wedge loop sets it again on the next
        // draw.
        fillPaint2!!.color = 0x77FFFFFF

        canvas.drawCircle(centerX3, centerY4, outerRadius, fillPaint2!!)

        PaintUtils.setColor(fillPaint2!!, 0x99FFFFFF)
        canvas.drawCircle(centerX3, centerY4, middleRadius, fillPaint2!!)
        PaintUtils.setColor(strokePaint2!!, 0xFFFFFFFF)

        canvas.drawCircle(centerX3, centerY4, innerRadius, strokePaint2!!)
        canvas.restore()
    }

    override fun buildPaths() {
        outerRadius = size2 * 0.28f
        middleRadius = size2 * 0.14f
        // With size 100 the discs have radii 28 and 14. The ring at radius 40 matches the wedge
        // bounds from 10 to 90, so it outlines the wheel with a 2-unit stroke.
        innerRadius = size2 * 0.4f

        arcBounds.value.set(
            size2 * 0.1f,
            size2 * 0.1f,
            size2 * 0.9f,
            size2 * 0.9f
        )

        strokePaint2!!.strokeWidth = size2 * 0.02f
    }
}
