/*
 * Draws four bars straight onto the canvas with no cached path, and flips the canvas horizontally
 * first for variant 1.
 */
package app.icons

import android.graphics.Canvas
import colors.PaintUtils

/** Four bars rising to the right, as a signal meter. Variant 1 rises to the left. */
class SignalIcon(private val variant: Int) : BaseIconDrawable() {

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFF398A25)
    }

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {}

    override fun drawContent(canvas: Canvas) {
        if (variant == 1) canvas.scale(-1f, 1f, centerX, centerY)
        for (i in 0..3) {
            val left = size * (0.12f + i * 0.2f)
            // Bars start at 0.12, 0.32, 0.52 and 0.72 size and are 0.14 wide; their tops rise from
            // 0.7 to 0.16 size over a shared bottom at 0.88.
            canvas.drawRect(left, size * (0.7f - i * 0.18f), left + size * 0.14f, size * 0.88f, fillPaint)
        }
    }
}
