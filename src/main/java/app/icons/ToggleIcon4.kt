/*
 * Draws a rosette at full size that is filled and, when withStroke is true, also outlined with the
 * same path. The constructor flag sets up the paints once. Without stroke, the paints are cleared
 * and the fill gets a shadow. With stroke, the fill gets a fixed color.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

class ToggleIcon4(private val withStroke: Boolean) : BaseIconDrawable() {
    private val path = Path()

    init {
        if (!withStroke) {
            clearPaints()
            val paint = fillPaint!!
            PaintUtils.setShadow(paint, 1f, 1f, 1f, 0xFF000000)
        } else {
            PaintUtils.setColor(fillPaint!!, 0xFFF2C600)
        }
    }

    override fun setupPaint() {}

    override fun computeBounds() {
        val r = obtainRect()
        r.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)
    }

    override fun buildPaths() {
        // Stroke width scales with size, giving 2 units at size 100.
        if (withStroke) strokePaint!!.strokeWidth = size * 0.02f
        path.reset()
        PathBuilder.drawRosette(path, size)
    }

    override fun drawContent(canvas: Canvas) {
        val p = path
        val paint = fillPaint!!
        canvas.drawPath(p, paint)
        if (withStroke) canvas.drawPath(p, strokePaint!!)
    }
}
