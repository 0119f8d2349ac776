/*
 * Fills and then strokes a star outline built by PathBuilder at the current size, with the stroke
 * width kept at 2% of size.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

class OutlineGlyph : BaseIconDrawable() {
    private val path = Path()

    override fun drawContent(canvas: Canvas) {
        // The fill goes first so the stroke stays visible along the edge.
        canvas.drawPath(path, fillPaint!!)
        canvas.drawPath(path, strokePaint!!)
    }

    override fun buildPaths() {
        val w = size
        path.reset()
        PathBuilder.drawStar(path, w)
        strokePaint!!.strokeWidth = w * 0.02f
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFFAA0000L)
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }
}
