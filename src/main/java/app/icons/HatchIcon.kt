/*
 * Strokes diagonal lines clipped to a disc, then the disc's rim with the same paint outside the
 * clip.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

/** A disc filled with diagonal hatch lines inside a dark rim. */
class HatchIcon : BaseIconDrawable() {
    private val discPath = Path()
    private val hatchPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFF314E8A)
    }

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {
        discPath.reset()
        discPath.addCircle(centerX, centerY, size * 0.4f, Path.Direction.CW)
        hatchPath.reset()
        // Lines rise from (x, size) to (x + size, 0) at 45 degrees; starting at -size and stepping
        // 0.1 size up to size gives about twenty, enough to cross the whole square.
        var x = -size
        while (x < size) {
            hatchPath.moveTo(x, size)
            hatchPath.lineTo(x + size, 0f)
            x += size * 0.1f
        }
        strokePaint.strokeWidth = size * 0.03f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(discPath)
        canvas.drawPath(hatchPath, strokePaint)
        canvas.restore()
        // Drawn after restore, so the rim's outer half isn't cut off by the clip.
        canvas.drawPath(discPath, strokePaint)
    }
}
