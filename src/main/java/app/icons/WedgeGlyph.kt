/*
 * Fills and strokes one closed shape built from scaled line and quad helpers plus direct quadTo
 * and lineTo calls. The values returned by the helpers are kept and reused as x coordinates when
 * the shape is closed.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.moveToScaled
import app.chooser.lineToScaled
import app.chooser.quadToScaled
import colors.PaintUtils

class WedgeGlyph : BaseIconDrawable() {
    private val path = Path()

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint!!)
        canvas.drawPath(path, strokePaint!!)
    }

    override fun buildPaths() {
        path.reset()
        val w = size

        val startX = moveToScaled(w, 0.425f, path, w * 0.9f, w, 0.51f)
        val baseX = lineToScaled(w, 0.15f, path, startX, w, 0.57f)
        // The nested lineToScaled runs first, so its segment joins the path before this curve.
        val controlX = quadToScaled(
            w, 0.85f, path,
            lineToScaled(w, 0.31f, path, baseX, w, 0.14f),
            w * 0.35f, w * 0.1f, w, 0.25f
        )
        // This reuses controlX and baseX from above, then the line returns to startX at 0.7 * w
        // before close.
        path.quadTo(controlX, 0.475f * w, baseX, 0.54f * w)
        path.lineTo(startX, w * 0.7f)
        path.close()

        strokePaint!!.strokeWidth = size * 0.04f
    }

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint!!, 0xFFAABBCCL)
    }

    override fun computeBounds() {
        val w = size
        obtainRect().set(0.05f * w, 0.1f * w, 0.95f * w, w * 0.9f)
    }
}
