/*
 * Fills a skewed shape, overlays five concentric translucent white circles clipped to it, and then
 * strokes the shape's outline. buildPaths sets the shape and the radii from size. drawContent
 * saves and restores around the clip, so the final stroke is drawn unclipped.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.setColorLong

class RingsIcon : BaseIconDrawable() {
    private val clipPath = Path()
    private var centerY3 = 0f
    private var outerRadius = 0f
    private var radius2 = 0f
    private var radius3 = 0f
    private var radius4 = 0f
    private var innerRadius = 0f

    override fun buildPaths() {
        clipPath.reset()

        PathBuilder.drawSkewedShape(clipPath, size)

        // This fixed 1-pixel stroke does not scale with size, unlike every other measurement here.
        strokePaint!!.strokeWidth = 1f

        centerY3 = size * 0.1f
        outerRadius = size * 0.85f
        radius2 = size * 0.7f
        radius3 = size * 0.55f
        radius4 = size * 0.4f
        innerRadius = size * 0.25f
    }

    override fun computeBounds() {
        rectF.set(size * 0.05f, size * 0.05f, size * 0.95f, size)
    }

    override fun setupPaint() {
        fillPaint!!.setColorLong(0xFFAA0000)
        strokePaint!!.setColorLong(0xFFAA0000)
    }

    override fun drawContent(canvas: Canvas) {
        // The colour is reset on every draw because the circles below overwrite fillPaint's
        // colour.
        fillPaint!!.setColorLong(0xFFAA0000)
        canvas.drawPath(clipPath, fillPaint!!)

        canvas.save()
        canvas.clipPath(clipPath)

        // 0x1AFFFFFF is white at alpha 26 of 255. Overlapping circles add up, so the area inside
        // all five radii is the brightest.
        fillPaint!!.color = 0x1AFFFFFF

        // Concentric rings centred on the left edge, clipped to the shape
        canvas.drawCircle(0f, centerY3, outerRadius, fillPaint!!)
        // The radii step down by 0.15 * size, giving 85, 70, 55, 40 and 25 at size 100, all
        // centred at (0, 10).
        canvas.drawCircle(0f, centerY3, radius2, fillPaint!!)
        canvas.drawCircle(0f, centerY3, radius3, fillPaint!!)
        canvas.drawCircle(0f, centerY3, radius4, fillPaint!!)
        canvas.drawCircle(0f, centerY3, innerRadius, fillPaint!!)

        canvas.restore()

        canvas.drawPath(clipPath, strokePaint!!)
    }
}
