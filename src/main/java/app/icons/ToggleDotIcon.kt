/*
 * Strokes a grid path with a stroke width of 0.04 of the size, in black with a white shadow when
 * type is 0 and in white with a black shadow otherwise.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

class ToggleDotIcon(type: Int) : BaseIconDrawable() {
    private val path = Path()

    init {
        // The colors are chosen once here and setupPaint is left empty. Any non-zero type takes
        // the white branch.
        if (type == 0) {
            PaintUtils.setColor(strokePaint!!, 0xFF000000)
            PaintUtils.setShadow(strokePaint!!, 1f, 1f, 1f, 0xFFFFFFFF)
        } else {
            PaintUtils.setColor(strokePaint!!, 0xFFFFFFFF)
            PaintUtils.setShadow(strokePaint!!, 1f, 1f, 1f, 0xFF000000)
        }
    }

    override fun setupPaint() {}

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun buildPaths() {
        val s = size
        path.reset()
        PathBuilder.drawGrid(path, s)
        strokePaint!!.strokeWidth = s * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, strokePaint!!)
    }

    override fun computeBounds() {
        val s = size
        // For size 100 the rect spans 5, 35 to 95, 65.
        obtainRect().set(s * 0.05f, s * 0.35f, s * 0.95f, s * 0.65f)
    }
}
