/*
 * Fills one closed curved shape, built from size, with a fixed color.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToScaled
import colors.PaintUtils

/** Curved shape icon. */
class CurveIcon : BaseIconDrawable() {

    private val path = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun computeBounds() {
        rectF.set(size * 0.07f, size * 0.38f, size * 0.93f, size * 0.72f)
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFF785229)
    }

    override fun buildPaths() {
        path.reset()
        // The outline starts and ends at (0.4, 0.4) of size; the second curve takes its control x
        // from quadToScaled, which also receives path.
        path.moveTo(size * 0.4f, size * 0.4f)
        path.quadTo(size * 0.2f, size * 0.45f, size * 0.1f, size * 0.6f)
        path.quadTo(quadToScaled(size, 0.9f, path, size * 0.5f, size * 0.4f, size * 0.6f, size, 0.8f), size * 0.45f, size * 0.6f, size * 0.4f)
        path.quadTo(size * 0.5f, size * 0.5f, size * 0.4f, size * 0.4f)
        // The last curve already ends at the start point, so close only marks the contour as
        // closed.
        path.close()
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint!!)
    }
}
