/*
 * Fills one path from PathBuilder.drawHeartLeaf with a single colour, and reports bounds covering
 * 0.17 to 0.83 across and 0.37 to 0.65 down.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.setColorLong

class SimplePathIcon3 : BaseIconDrawable() {
    private val path = Path()

    /**
     * One paint type is requested, and only fillPaint is drawn with.
     */
    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint!!)
    }

    override fun setupPaint() {
        fillPaint!!.setColorLong(0xFF785229L)
    }

    override fun buildPaths() {
        val s = size
        path.reset()
        PathBuilder.drawHeartLeaf(path, s)
    }

    override fun computeBounds() {
        val s = size
        obtainRect().set(s * 0.17f, s * 0.37f, s * 0.83f, s * 0.65f)
    }
}
