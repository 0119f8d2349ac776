/*
 * Draws two outlined circles joined by a curved bridge, with a short slanted arm off each outer
 * side, all sized as fractions of size. The connecting lines are drawn first, so the filled
 * circles are painted over their ends.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

class EyesGlyph : BaseIconDrawable() {
    // Two separate paths for different paint types
    private val linePath = Path()
    private val circlesPath = Path()

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(linePath, strokePaint!!)
        canvas.drawPath(circlesPath, fillPaint!!)
        // Stroking after the fill keeps the whole outline visible on top of the fill.
        canvas.drawPath(circlesPath, strokePaint!!)
    }

    override fun buildPaths() {
        val w = size
        strokePaint!!.strokeWidth = w * 0.04f

        val topY = centerY

        linePath.reset()
        linePath.moveTo(0.42f * w, topY)
        linePath.quadTo(centerX, 0.4f * w, 0.58f * w, topY)

        // The circles of radius 0.16 * w at 0.26 * w and 0.74 * w span 0.10..0.42 and 0.58..0.90
        // of w, so the bridge and both arms start exactly on a circle's edge at topY.
        linePath.moveTo(0.9f * w, topY)
        linePath.lineTo(0.95f * w, 0.4f * w)
        linePath.moveTo(0.1f * w, topY)
        linePath.lineTo(0.05f * w, 0.4f * w)

        circlesPath.reset()
        circlesPath.addCircle(0.26f * w, topY, 0.16f * w, Path.Direction.CCW)
        circlesPath.addCircle(0.74f * w, topY, 0.16f * w, Path.Direction.CCW)
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFFFFFFFFL)
        PaintUtils.setColor(strokePaint!!, 0xFF000000L)
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0.3f * size, size, 0.7f * size)
    }
}
