/*
 * Fills and strokes one closed outline, mirrored left to right when the constructor's direction is
 * anything but 1. buildPaths rebuilds the path and the stroke width from size. drawContent applies
 * the mirror as a canvas scale about the centre before drawing.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.lineToScaled
import app.chooser.quadToScaled
import colors.PaintUtils
import drawing.PathRenderer

/** Icon with horizontal flip support. */
class FlippableIcon2(direction: Int) : BaseIconDrawable() {

    private val path = Path()
    /**
     * Only direction 1 gives 1f; 0, 2, negative values and every other value give -1f, which is a
     * left-right mirror.
     */
    private val flipSign = if (direction == 1) 1f else -1f

    override fun computeBounds() {
        rectF.set(0f, 0f, size, size)
    }

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint!!, 0xFF46659E)
    }

    override fun buildPaths() {
        path.reset()
        val startX = size * 0.18f
        val startY = size * 0.38f
        path.moveTo(startX, startY)
        // Helper return values are stored and reused: firstX, peakX, rightX, midX and the others
        // become control or end coordinates of later segments, so changing one helper call moves
        // several points.
        val firstX = quadToScaled(size, 0.215f, path, size * 0.22f, size * 0.28f, size * 0.16f, size, 0.09f)
        val topY = size * 0.125f
        path.quadTo(firstX, size * 0.115f, size * 0.19f, topY)
        val innerY = size * 0.135f
        path.quadTo(quadToScaled(size, 0.24f, path, size * 0.29f, innerY, size * 0.32f, size, 0.37f), size * 0.35f, size * 0.49f, size * 0.275f)
        path.lineTo(size * 0.77f, topY)
        val peakX = quadToScaled(size, 0.11f, path, size * 0.86f, size * 0.07f, size * 0.895f, size, 0.93f)
        val rightX = quadToScaled(size, 0.225f, path, peakX, size * 0.17f, size * 0.83f, size, 0.67f)
        val midX = lineToScaled(size, 0.33f, path, rightX, size, 0.715f)
        val lowerX = quadToScaled(size, 0.405f, path, midX, size * 0.36f, size * 0.69f, size, 0.68f)
        val bendX = size * 0.7f
        val dropX = quadToScaled(size, 0.46f, path, lowerX, size * 0.43f, bendX, size, 0.725f)
        val joinCoord = size * 0.52f
        // joinCoord, 0.52 of size, is the y of this endpoint and later the x of the bottom curve's
        // endpoint.
        path.quadTo(dropX, size * 0.485f, midX, joinCoord)
        val valleyX = quadToScaled(size, 0.585f, path, bendX, size * 0.56f, dropX, size, 0.755f)
        val valleyY = size * 0.615f
        val bottomX = quadToScaled(size, 0.71f, path, valleyX, valleyY, rightX, size, 0.575f)
        val bottomY = size * 0.785f
        path.quadTo(bottomX, bottomY, joinCoord, bottomY)
        val leftX = quadToScaled(size, 0.85f, path, size * 0.455f, bottomY, size * 0.42f, size, 0.355f)
        // Kotlin evaluates the nested helper calls innermost first and finishes all of them before
        // path.quadTo runs, so whatever they do to path happens before this closing curve back to
        // (startX, startY).
        path.quadTo(
            innerY,
            quadToScaled(
                size, 0.5f, path,
                quadToScaled(
                    size, 0.65f, path,
                    lineToScaled(size, 0.75f, path, lineToScaled(size, 0.94f, path, leftX, size, 0.08f), size, 0.13f),
                    rightX, startX, size, 0.155f
                ),
                valleyY, size * 0.145f, size, 0.445f
            ),
            startX,
            startY
        )
        path.close()
        strokePaint!!.strokeWidth = size * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        // scale(-1, 1, centerX, centerY) maps x to 2*centerX - x, e.g. 20 to 80 when centerX is
        // 50; with 1f the drawing does not move.
        canvas.scale(flipSign, 1f, centerX, centerY)
        canvas.drawPath(path, fillPaint!!)
        PathRenderer.drawPath(strokePaint, canvas, path, strokePaint)
    }
}
