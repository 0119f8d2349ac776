/*
 * Strokes a cross-line path in a color chosen by style, with a contrasting shadow and a width
 * scaled to size.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.setColorLong
import colors.applyShadow

class ThemedLineIcon(style: Int) : BaseIconDrawable() {

    init {
        // Style 0 gives black lines with a white shadow; any other value gives the inverse.
        if (style == 0) {
            strokePaint!!.setColorLong(0xFF000000)
            strokePaint!!.applyShadow(1f, 1f, 1f, 0xFFFFFFFF)
        } else {
            strokePaint!!.setColorLong(0xFFFFFFFF)
            strokePaint!!.applyShadow(1f, 1f, 1f, 0xFF000000)
        }
    }
    /**
     * Declared after init, so it is not yet initialised while init runs; init must not touch it.
     */
    val linePath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(
        2
    )

    override fun buildPaths() {
        linePath.reset()
        PathBuilder.drawCrossLines(linePath, size)
        // 3 px at size 100; it is set here because it depends on size.
        strokePaint!!.strokeWidth = size * 0.030f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(linePath, strokePaint!!)
    }

    override fun setupPaint() {}
    override fun computeBounds() {
        // A horizontal band: size 100 gives (10, 35, 90, 65).
        boundsRect.set(size * 0.100f, size * 0.350f, size * 0.900f, size * 0.650f)
    }
}
