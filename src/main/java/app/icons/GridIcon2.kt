/*
 * Builds one path of a rounded square plus its inner lines and strokes it once.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import colors.PaintUtils

/** A rounded square split into a 3 x 3 grid. */
class GridIcon2 : BaseIconDrawable() {
    private val gridPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFF314E8A)
    }

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {
        gridPath.reset()
        gridPath.addRoundRect(RectF(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f), size * 0.06f, size * 0.06f, Path.Direction.CW)
        for (i in 1..2) {
            // Each p serves one upright and one level line, splitting the 0.8 size span into
            // thirds: p is 0.367 size for i 1 and 0.633 size for i 2.
            val p = size * (0.1f + i * 0.8f / 3)
            gridPath.moveTo(p, size * 0.1f)
            gridPath.lineTo(p, size * 0.9f)
            gridPath.moveTo(size * 0.1f, p)
            gridPath.lineTo(size * 0.9f, p)
        }
        strokePaint.strokeWidth = size * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(gridPath, strokePaint)
    }
}
