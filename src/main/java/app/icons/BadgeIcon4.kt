/*
 * Draws a hexagonal badge that is filled and, when withStroke is true, also outlined with the same
 * path. The constructor flag sets up the paints once. Without stroke, the paints are cleared and
 * the fill gets a shadow. With stroke, the fill gets a fixed color.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

class BadgeIcon4(private val withStroke: Boolean) : BaseIconDrawable() {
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
        r.set(size * 0.05f, size * 0.05f, size * 0.95f, size * 0.95f)
    }

    override fun buildPaths() {
        if (withStroke) strokePaint!!.strokeWidth = size * 0.02f
        val contentSize = size * 0.8f
        path.reset()
        PathBuilder.drawHexBadge(path, contentSize)
        // The badge is built at 80% of size and then shifted by 10%. At size 100, it is built for
        // 80 and moved 10 units right and down.
        val translate = size * 0.1f
        path.offset(translate, translate)
    }

    override fun drawContent(canvas: Canvas) {
        val p = path
        val paint = fillPaint!!
        canvas.drawPath(p, paint)
        if (withStroke) canvas.drawPath(p, strokePaint!!)
    }
}
