/*
 * Fills one closed polygon that buildPaths traces once per size.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

/** A green square with a V-shaped notch cut into its top edge. */
class NotchIcon : BaseIconDrawable() {
    private val path = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFF398A25)
    }

    override fun computeBounds() = rectF.set(size * 0.15f, size * 0.15f, size * 0.85f, size * 0.85f)

    override fun buildPaths() {
        path.reset()
        // The outline starts at the top-left corner, dips to the notch point at (0.5, 0.4) size
        // between 0.35 and 0.65 size, then returns along the other three sides of the 0.15 to 0.85
        // square, which is also the bounds.
        path.moveTo(size * 0.15f, size * 0.15f)
        path.lineTo(size * 0.35f, size * 0.15f)
        path.lineTo(size * 0.5f, size * 0.4f)
        path.lineTo(size * 0.65f, size * 0.15f)
        path.lineTo(size * 0.85f, size * 0.15f)
        path.lineTo(size * 0.85f, size * 0.85f)
        path.lineTo(size * 0.15f, size * 0.85f)
        path.close()
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
    }
}
