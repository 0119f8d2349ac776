/*
 * Fills the kite from PathBuilder.drawKite in blue, then strokes the same path white, so the
 * outline lies over the edge of the fill.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

/**
 * A blue kite with a white outline.
 */
class ShapeLayer : BaseIconDrawable() {
    private val kitePath = Path()

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFF46659E)
        PaintUtils.setColor(strokePaint, 0xFFFFFFFF)
    }

    override fun computeBounds() = rectF.set(0f, 0f, size, size)

    override fun buildPaths() {
        kitePath.reset()
        PathBuilder.drawKite(kitePath, size)
        // The stroke width follows size and is rebuilt with the path.
        strokePaint.strokeWidth = size * 0.03f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(kitePath, fillPaint)
        canvas.drawPath(kitePath, strokePaint)
    }
}
