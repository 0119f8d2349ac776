/*
 * Draws a filled, outlined shape with two rounded inner panels, which can be mirrored left to
 * right. On each bounds change, buildPaths rebuilds both paths from the square side and sets the
 * stroke width. drawContent flips the canvas about the square's centre before painting, so one set
 * of coordinates serves both directions. The stroke colour is set once in setupPaint, which the
 * base constructor calls after its paint setup loop.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.setColorLong
import drawing.PathRenderer

/**
 * An icon that can be drawn mirrored horizontally.
 *
 * @param direction 1 draws the icon as is; any other value mirrors it horizontally.
 */
class MirroredIconDrawable(direction: Int) : BaseIconDrawable() {
    private val shapePath = Path()
    private val detailPath = Path()
    /**
     * Direction 1 gives 1; any other value, such as 0 or 2, gives -1.
     */
    private val mirrorSign: Int = when(direction == 1) {
        true -> 1
        else -> -1
    }

    override fun setupPaint() {
        strokePaint!!.setColorLong(0xFF46659E)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        // A scale of -1 about centerX mirrors x around the vertical centre line: with size 100, x
        // = 11 maps to 89. A scale of 1 leaves the canvas unchanged.
        canvas.scale(mirrorSign.toFloat(), 1f, centerX, centerY)
        // Fill, then stroke, so the outline lies over the shape's edge; the panels go on top.
        canvas.drawPath(shapePath, fillPaint!!)
        canvas.drawPath(shapePath, strokePaint!!)
        canvas.drawPath(detailPath, fillPaint!!)
        PathRenderer.drawPath(
            strokePaint!!,
            canvas,
            detailPath,
            strokePaint!!
        )
    }

    override fun buildPaths() {
        shapePath.reset()
        // Every coordinate is a fraction of size, so the shape scales with the bounds. The reset
        // keeps a resize from appending to the old outline.
        shapePath.moveTo(size * 0.11f, size * 0.235f)
        shapePath.quadTo(size * 0.1f, size * 0.16f, size * 0.15f, size * 0.15f)
        shapePath.quadTo(size * 0.205f, size * 0.15f, size * 0.22f, size * 0.22f)
        shapePath.lineTo(size * 0.26f, size * 0.45f)
        shapePath.lineTo(size * 0.55f, size * 0.45f)
        shapePath.lineTo(size * 0.62f, size * 0.15f)
        shapePath.quadTo(size * 0.625f, size * 0.1f, size * 0.67f, size * 0.1f)
        shapePath.quadTo(size * 0.72f, size * 0.1f, size * 0.72f, size * 0.175f)
        shapePath.lineTo(size * 0.7f, size * 0.5f)
        shapePath.quadTo(size * 0.78f, size * 0.38f, size * 0.865f, size * 0.39f)
        shapePath.quadTo(size * 0.96f, size * 0.4f, size * 0.88f, size * 0.46f)
        shapePath.quadTo(size * 0.83f, size * 0.52f, size * 0.8f, size * 0.63f)
        shapePath.quadTo(size * 0.76f, size * 0.77f, size * 0.69f, size * 0.82f)
        shapePath.quadTo(size * 0.65f, size * 0.85f, size * 0.6f, size * 0.9f)
        shapePath.quadTo(
            size * 0.55f,
            size * 0.94f,
            size * 0.48f,
            size * 0.925f
        )
        shapePath.quadTo(
            size * 0.42f,
            size * 0.91f,
            size * 0.33f,
            size * 0.92f
        )
        shapePath.quadTo(size * 0.27f, size * 0.93f, size * 0.23f, size * 0.9f)
        shapePath.quadTo(size * 0.18f, size * 0.85f, size * 0.14f, size * 0.65f)
        shapePath.close()
        detailPath.reset()
        // Two closed panels share the edge x = 0.4 and span y 0.4 to 0.7 of the size.
        detailPath.moveTo(size * 0.26f, size * 0.48f)
        detailPath.quadTo(
            size * 0.26f,
            size * 0.4f,
            size * 0.33f,
            size * 0.4f
        )
        detailPath.quadTo(size * 0.4f, size * 0.4f, size * 0.4f, size * 0.48f)
        detailPath.lineTo(size * 0.4f, size * 0.65f)
        detailPath.quadTo(size * 0.4f, size * 0.7f, size * 0.33f, size * 0.7f)
        detailPath.quadTo(size * 0.26f, size * 0.7f, size * 0.26f, size * 0.65f)
        detailPath.close()
        detailPath.moveTo(size * 0.4f, size * 0.48f)
        detailPath.quadTo(size * 0.4f, size * 0.4f, size * 0.47f, size * 0.4f)
        detailPath.quadTo(size * 0.55f, size * 0.4f, size * 0.55f, size * 0.48f)
        detailPath.lineTo(size * 0.54f, size * 0.65f)
        detailPath.quadTo(size * 0.535f, size * 0.7f, size * 0.47f, size * 0.7f)
        detailPath.quadTo(size * 0.4f, size * 0.7f, size * 0.4f, size * 0.65f)
        detailPath.close()
        // Set here rather than in setupPaint because the width depends on size: size 100 gives a 4
        // px stroke.
        strokePaint!!.strokeWidth = size * 0.04f
    }

    override fun computeBounds() {
        val rect = obtainRect()
        rect.set(0f, 0f, size, size)
    }
}
