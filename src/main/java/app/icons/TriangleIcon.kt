/*
 * Fills a closed straight-edged polygon and strokes its outline on top, with the stroke width
 * scaled to size.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.lineToScaled
import colors.setColorLong

class TriangleIcon : BaseIconDrawable() {
    private val trianglePath = Path()

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(trianglePath, fillPaint!!)
        canvas.drawPath(trianglePath, strokePaint!!)
    }

    override fun setupPaint() {
        fillPaint!!.setColorLong(0xFFF2C600L)
    }

    override fun buildPaths() {
        trianglePath.reset()
        val startX = size * 0.45f
        val topY = size * 0.15f
        trianglePath.moveTo(startX, topY)
        trianglePath.lineTo(size * 0.65f, topY)
        trianglePath.lineTo(size * 0.46f, size * 0.4f)
        val midRightX = size * 0.72f
        val midRightY = size * 0.45f
        trianglePath.lineTo(midRightX, midRightY)
        // The x returned here is reused as the x of the next point, at bottomY.
        val arcX = lineToScaled(size, 0.88f, trianglePath, size * 0.37f, size, 0.55f)
        val bottomY = size * 0.50f
        trianglePath.lineTo(arcX, bottomY)
        trianglePath.lineTo(size * 0.30f, bottomY)
        trianglePath.close()
        // With size 100 the outline is 2 units wide.
        strokePaint!!.strokeWidth = size * 0.02f
    }

    override fun computeBounds() {
        // The bounds are fixed fractions of size, not measured from the path.
        obtainRect().set(size * 0.25f, size * 0.10f, size * 0.75f, size * 0.95f)
    }
}
