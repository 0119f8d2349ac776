/*
 * Fills and strokes one closed path built from size, drawn inside a canvas scale by flipSign about
 * the centre.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToScaled
import app.chooser.quadToEnd
import colors.PaintUtils
import drawing.PathRenderer

/** Filled and outlined path icon, drawn under a horizontal scale factor. */
class MirrorableIcon : BaseIconDrawable() {

    private val path = Path()
    private val flipSign = 1f

    override fun computeBounds() {
        rectF.set(size * 0.2f, 0f, size * 0.8f, size)
    }

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint!!, 0xFFAABBCC)
    }

    override fun buildPaths() {
        path.reset()
        val startX = size * 0.546f
        val startY = size * 0.076f
        path.moveTo(startX, startY)
        // Each quadToScaled return (topX, upperX, sideX, lowerX) feeds the next call as a
        // coordinate, and quadToEnd brings the outline back to (startX, startY), the point that
        // moveTo set.
        val topX = quadToScaled(size, 0.439f, path, size * 0.507f, size * 0.343f, size * 0.384f, size, 0.267f)
        val upperX = quadToScaled(size, 0.688f, path, topX, size * 0.549f, size * 0.264f, size, 0.265f)
        val sideX = quadToScaled(size, 0.854f, path, upperX, size * 0.794f, size * 0.315f, size, 0.398f)
        val lowerX = quadToScaled(size, 0.925f, path, sideX, size * 0.939f, size * 0.526f, size, 0.744f)
        quadToEnd(size, 0.266f, path, quadToScaled(size, 0.6f, path, lowerX, size * 0.87f, size * 0.74f, size, 0.718f), startX, startY)
        // The stroke width scales with size: 4% of it, so 4 at size 100.
        strokePaint!!.strokeWidth = size * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        canvas.scale(flipSign, 1f, centerX, centerY)
        canvas.drawPath(path, fillPaint!!)
        PathRenderer.drawPath(strokePaint, canvas, path, strokePaint)
    }
}
