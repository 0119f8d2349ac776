/*
 * Leaves the needle's shape to PathBuilder.drawNeedle and fills it grey, then fills the head
 * afterwards, so the head lies over the needle wherever they meet.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

/** A push pin: a red round head on a grey needle. */
class PinIcon : BaseIconDrawable() {
    private val needlePath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.05f, size * 0.9f, size * 0.95f)

    override fun buildPaths() {
        // The path is cleared first, so a rebuild at a new size starts from an empty path.
        needlePath.reset()
        PathBuilder.drawNeedle(needlePath, size)
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, 0xFF888888)
        canvas.drawPath(needlePath, fillPaint)
        PaintUtils.setColor(fillPaint, 0xFFCC0000)
        canvas.drawCircle(size * 0.35f, size * 0.6f, size * 0.2f, fillPaint)
    }
}
