/*
 * Fills one brown shape from PathBuilder.drawGearSwirl, which buildPaths rebuilds at the current
 * size and drawContent paints.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

class CurveIcon2 : BaseIconDrawable() {
    private val path = Path()

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFF785229)
    }

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun buildPaths() {
        path.reset()
        PathBuilder.drawGearSwirl(path, size)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint!!)
    }

    override fun computeBounds() {
        val s = size
        // The rect covers a wide, short band: for size 100 it spans 5, 40 to 95, 65.
        obtainRect().set(s * 0.05f, s * 0.4f, s * 0.95f, s * 0.65f)
    }
}
