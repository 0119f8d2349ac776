/*
 * Fills a kite path that PathBuilder builds at the current size, then strokes the same path over
 * the fill so the outline lies on top.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

/** Filled icon with outline. */
class OutlineIcon2 : BaseIconDrawable() {

    private val path = Path()

    override fun computeBounds() {
        rectF.set(size * 0.3f, size * 0.05f, size * 0.75f, size * 0.95f)
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFFF2C600)
    }

    override fun buildPaths() {
        path.reset()
        PathBuilder.drawKite(path, size)
        // The stroke width is 2% of size, e.g. 2 at size 100.
        strokePaint!!.strokeWidth = size * 0.02f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint!!)
        canvas.drawPath(path, strokePaint!!)
    }
}
