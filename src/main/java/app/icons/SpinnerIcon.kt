/*
 * Draws each dot at the top of the circle and turns the canvas to place it, saving and restoring
 * around each dot so the turns do not add up.
 */
package app.icons

import android.graphics.Canvas
import colors.PaintUtils

/** Eight dots on a circle, each a little more opaque than the one before, like a busy spinner. */
class SpinnerIcon : BaseIconDrawable() {

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {}

    override fun drawContent(canvas: Canvas) {
        for (i in 0 until 8) {
            // The alpha byte climbs by 0x1F per dot, from 0x20 to 0xF9 for the eighth, and is
            // shifted above the 24-bit colour.
            PaintUtils.setColor(fillPaint, ((0x20L + i * 0x1FL) shl 24) or 0x862897L)
            canvas.save()
            canvas.rotate(i * 45f, centerX, centerY)
            canvas.drawCircle(centerX, size * 0.2f, size * 0.08f, fillPaint)
            canvas.restore()
        }
    }
}
