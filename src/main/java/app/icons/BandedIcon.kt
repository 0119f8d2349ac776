/*
 * Draws four full-width rectangles through a circular clip, so only their parts inside the disc
 * show.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

/** A disc cut into four horizontal bands of warm colours. */
class BandedIcon : BaseIconDrawable() {
    private val discPath = Path()
    private val bandColors = longArrayOf(0xFFCC0000, 0xFFF9B021, 0xFFF2C600, 0xFF398A25)

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {
        discPath.reset()
        discPath.addCircle(centerX, centerY, size * 0.4f, Path.Direction.CW)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(discPath)
        // Four bands of 0.2 size from y 0.1 fill 0.1..0.9, the disc's height; band 3 spans
        // 0.7..0.9.
        val band = size * 0.2f
        for (i in bandColors.indices) {
            PaintUtils.setColor(fillPaint, bandColors[i])
            canvas.drawRect(0f, size * 0.1f + i * band, size, size * 0.1f + (i + 1) * band, fillPaint)
        }
        // Restoring drops the clip, so later drawing isn't cut to the disc.
        canvas.restore()
    }
}
