/*
 * Fills one board path that has a hole, then paints four dots over it, reusing one fill paint with
 * a new colour each time.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import colors.PaintUtils

/** A painter's palette: a light oval with a thumb hole and four paint dots. */
class PaletteIcon : BaseIconDrawable() {
    private val boardPath = Path()
    private val dotColors = longArrayOf(0xFFCC0000, 0xFFF2C600, 0xFF398A25, 0xFF314E8A)

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.05f, size * 0.15f, size * 0.95f, size * 0.85f)

    override fun buildPaths() {
        boardPath.reset()
        boardPath.addOval(RectF(size * 0.05f, size * 0.15f, size * 0.95f, size * 0.85f), Path.Direction.CW)
        // The hole runs counter-clockwise against the clockwise oval, so under the default winding
        // fill rule it is left unpainted.
        boardPath.addCircle(size * 0.65f, size * 0.65f, size * 0.08f, Path.Direction.CCW)
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, 0xFFE8D0A8)
        canvas.drawPath(boardPath, fillPaint)
        for (i in dotColors.indices) {
            PaintUtils.setColor(fillPaint, dotColors[i])
            // Dots sit at 0.25, 0.40, 0.55 and 0.70 size across, alternating between 0.35 and 0.30
            // size down.
            canvas.drawCircle(size * (0.25f + i * 0.15f), size * (if (i % 2 == 0) 0.35f else 0.3f), size * 0.07f, fillPaint)
        }
    }
}
