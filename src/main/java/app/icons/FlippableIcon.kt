package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils
import drawing.PathRenderer

/**
 * Icon that can be drawn mirrored horizontally.
 */
class FlippableIcon(inputDirection: Int) : BaseIconDrawable() {
    private val outlinePath = Path()
    private val fillPath = Path()
    // 1 = drawn as is, -1 = mirrored horizontally
    private val direction = when (inputDirection) {
        // Any input other than 1, including 0 and 2, selects the mirrored direction.
        1    -> 1
        else -> -1
    }

    override fun computeBounds() {
        rectF.set(size * 0.25f, 0f, size * 0.75f, size)
    }

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint!!, 0xFF_46_65_9E)
    }

    override fun buildPaths() {
        // Outline shape
        outlinePath.apply {
            // Clearing first makes a repeated buildPaths call replace the contours instead of
            // appending to them.
            reset()
            moveTo(size * 0.33f, size * 0.48f)
            lineTo(size * 0.38f, size * 0.43f)
            quadTo(size * 0.43f, size * 0.37f, size * 0.39f, size * 0.22f)
            quadTo(size * 0.38f, size * 0.17f, size * 0.43f, size * 0.10f)
            quadTo(size * 0.48f, size * 0.05f, size * 0.55f, size * 0.10f)
            quadTo(size * 0.60f, size * 0.135f, size * 0.615f, size * 0.22f)
            quadTo(size * 0.625f, size * 0.29f, size * 0.56f, size * 0.38f)
            quadTo(size * 0.53f, size * 0.43f, size * 0.60f, size * 0.48f)
            close()
        }

        // Second shape from the shared path helpers
        fillPath.apply {
            reset()
            PathBuilder.drawFishTail(this, size)
        }

        // Stroke width scales with the icon size.
        strokePaint!!.strokeWidth = size * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        val cutLinePt = strokePaint
        // No restore follows in this method; the PathRenderer.drawPath call below balances this save,
        // so the mirroring ends there.
        canvas.save()
        // Mirrors around the center when direction is -1
        canvas.scale(direction.toFloat(), 1f, centerX, centerY)
        // Each path is filled before it is stroked, so the stroke stays visible on top of the
        // fill.
        canvas.drawPath(outlinePath, fillPaint!!)
        canvas.drawPath(outlinePath, cutLinePt!!)
        canvas.drawPath(fillPath, fillPaint!!)
        // Draws the path and restores the canvas state saved above
        PathRenderer.drawPath(strokePaint, canvas, fillPath, strokePaint)
    }
}
