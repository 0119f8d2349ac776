/*
 * Fills one half-leaf path twice with the same paint: once as built, once mirrored about the
 * centre.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

/** A half leaf in orange and its mirror image in grey, meeting at the middle. */
class FlipGlyph : BaseIconDrawable() {
    private val halfPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {
        halfPath.reset()
        halfPath.moveTo(centerX, size * 0.1f)
        // Curves left through a control point at x 0.05 from top centre to bottom centre; close
        // runs back up the centre line.
        halfPath.quadTo(size * 0.05f, centerY, centerX, size * 0.9f)
        halfPath.close()
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, 0xFFF9B021)
        canvas.drawPath(halfPath, fillPaint)
        canvas.scale(-1f, 1f, centerX, centerY)
        // The mirrored copy gets its own colour, set after the flip.
        PaintUtils.setColor(fillPaint, 0xFFAAAAAA)
        canvas.drawPath(halfPath, fillPaint)
    }
}
