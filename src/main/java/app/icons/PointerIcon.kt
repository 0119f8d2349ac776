/*
 * Keeps one arrow path and paints it twice, fill then outline, so the outline stays on top of the
 * white.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

/** A mouse pointer: a white arrow with a dark outline. */
class PointerIcon : BaseIconDrawable() {
    private val pointerPath = Path()

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFF000000)
        PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
    }

    override fun computeBounds() = rectF.set(size * 0.2f, size * 0.1f, size * 0.8f, size * 0.9f)

    override fun buildPaths() {
        pointerPath.reset()
        // The outline goes from the tip at (0.25, 0.1) down the left edge, out along the tail to
        // (0.52, 0.88) and (0.62, 0.83), and back up to the right wing at (0.72, 0.56), then
        // closes to the tip.
        pointerPath.moveTo(size * 0.25f, size * 0.1f)
        pointerPath.lineTo(size * 0.25f, size * 0.75f)
        pointerPath.lineTo(size * 0.4f, size * 0.6f)
        pointerPath.lineTo(size * 0.52f, size * 0.88f)
        pointerPath.lineTo(size * 0.62f, size * 0.83f)
        pointerPath.lineTo(size * 0.5f, size * 0.56f)
        pointerPath.lineTo(size * 0.72f, size * 0.56f)
        pointerPath.close()
        strokePaint.strokeWidth = size * 0.03f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(pointerPath, fillPaint)
        canvas.drawPath(pointerPath, strokePaint)
    }
}
