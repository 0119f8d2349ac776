/*
 * Strokes one rounded-rectangle path whose box equals the bounds, built fresh from size each time
 * buildPaths runs.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import colors.PaintUtils

/** The icon for an index a sticker group doesn't have: an empty grey rounded square. */
class FallbackIcon : BaseIconDrawable() {
    private val framePath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFF888888)
    }

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {
        framePath.reset()
        // Corner radius 0.1 size; cleared first so a rebuild doesn't add a second frame.
        framePath.addRoundRect(RectF(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f), size * 0.1f, size * 0.1f, Path.Direction.CW)
        // At size 100 the frame line is 4 px wide.
        strokePaint.strokeWidth = size * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(framePath, strokePaint)
    }
}
