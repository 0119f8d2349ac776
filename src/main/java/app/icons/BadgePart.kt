/*
 * Fills a hexagon path, which PathBuilder builds from size, in the colour passed in.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

/**
 * A filled hexagon in the given ARGB colour.
 */
class BadgePart(private val color: Long) : BaseIconDrawable() {
    private val hexPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(0f, 0f, size, size)

    override fun buildPaths() {
        // Cleared first so a rebuild replaces the hexagon rather than adding a second.
        hexPath.reset()
        PathBuilder.drawHexagon(hexPath, size)
    }

    override fun drawContent(canvas: Canvas) {
        // Set at draw time; setupPaint leaves the paint alone.
        PaintUtils.setColor(fillPaint, color)
        canvas.drawPath(hexPath, fillPaint)
    }
}
