/*
 * Fills the skewed shape that PathBuilder builds at the current size, then strokes the same path;
 * because the fill comes first, the whole outline stays visible.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

/** Shape icon with fill and outline. */
class OutlinedShapeIcon : BaseIconDrawable() {

    private val path = Path()

    override fun computeBounds() {
        // The bounds span the full height but leave a 5% margin on the other three sides.
        rectF.set(size * 0.05f, size * 0.05f, size * 0.95f, size.toFloat())
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFFAA0000)
    }

    override fun buildPaths() {
        path.reset()
        PathBuilder.drawSkewedShape(path, size)
        strokePaint!!.strokeWidth = size * 0.02f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint!!)
        canvas.drawPath(path, strokePaint!!)
    }
}
