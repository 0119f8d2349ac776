/*
 * Draws a tilted map marker: buildPaths shapes the drop once per size, and drawContent fills it
 * and then the dot, both in the same rotated frame.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

/** A map marker: a red drop with a white dot. Variant 1 leans right, variant 0 leans left. */
class MarkerIcon(private val variant: Int) : BaseIconDrawable() {
    private val markerPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.2f, size * 0.05f, size * 0.8f, size * 0.95f)

    override fun buildPaths() {
        markerPath.reset()
        markerPath.addCircle(centerX, size * 0.38f, size * 0.28f, Path.Direction.CW)
        // The triangle's top corners lie inside the head circle, so the circle and triangle fill
        // as one drop.
        markerPath.moveTo(size * 0.26f, size * 0.5f)
        markerPath.lineTo(centerX, size * 0.95f)
        markerPath.lineTo(size * 0.74f, size * 0.5f)
        markerPath.close()
    }

    override fun drawContent(canvas: Canvas) {
        // Rotating about the tip keeps the tip fixed while the head swings; any variant other than
        // 1 leans left.
        canvas.rotate(if (variant == 1) 15f else -15f, centerX, size * 0.95f)
        PaintUtils.setColor(fillPaint, 0xFFCC0000)
        canvas.drawPath(markerPath, fillPaint)
        PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
        canvas.drawCircle(centerX, size * 0.38f, size * 0.1f, fillPaint)
    }
}
