/*
 * Builds two triangles that share the edge from the nose at (0.95, 0.15) size to (0.35, 0.6) size,
 * and fills the wing before the shade, so the shade lies on top along that edge.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

/** A paper plane flying up and right, its lower wing in shade. */
class PlaneIcon : BaseIconDrawable() {
    private val wingPath = Path()
    private val shadePath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.05f, size * 0.15f, size * 0.95f, size * 0.85f)

    override fun buildPaths() {
        // Both paths are reset before tracing, so a rebuild at a new size replaces their contours
        // and does not add to them.
        wingPath.reset()
        wingPath.moveTo(size * 0.95f, size * 0.15f)
        wingPath.lineTo(size * 0.05f, size * 0.5f)
        wingPath.lineTo(size * 0.35f, size * 0.6f)
        wingPath.close()
        shadePath.reset()
        shadePath.moveTo(size * 0.95f, size * 0.15f)
        shadePath.lineTo(size * 0.35f, size * 0.6f)
        shadePath.lineTo(size * 0.45f, size * 0.85f)
        shadePath.close()
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, 0xFF609CCC)
        canvas.drawPath(wingPath, fillPaint)
        PaintUtils.setColor(fillPaint, 0xFF314E8A)
        canvas.drawPath(shadePath, fillPaint)
    }
}
