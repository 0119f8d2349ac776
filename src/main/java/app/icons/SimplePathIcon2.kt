/*
 * Fills one path, built by PathBuilder.addWideShape at the current size, with a single color set
 * in setupPaint. buildPaths must run before drawContent, or the path is empty.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

/**
 * Vector-like icon drawn with Canvas.
 */
class SimplePathIcon2 : BaseIconDrawable() {
    override fun getPaintTypes(): IntArray = intArrayOf(1)

    private val path = Path()

    override fun computeBounds() {
        rectF.set(size * 0.07f, size * 0.43f, size * 0.93f, size * 0.72f)
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFF_78_52_29)
    }

    override fun buildPaths() {
        path.apply {
            // Clears what the previous build added, so the path holds only this build's contents.
            reset()
            PathBuilder.addWideShape(this, size)
        }
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint!!)
    }
}
