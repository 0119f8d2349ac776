/*
 * Strokes a smiling-face path from PathBuilder. It is black with a white shadow for variant 0 and
 * white with a black shadow for any other variant, and only strokePaint is used.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

class ToggleIcon2(variant: Int) : BaseIconDrawable() {

    private val path = Path()

    init {
        if (variant == 0) {
            PaintUtils.setColor(strokePaint, 0xFF000000)
            PaintUtils.setShadow(strokePaint, 1f, 1f, 1f, 0xFFFFFFFF)
        } else {
            PaintUtils.setColor(strokePaint, 0xFFFFFFFF)
            PaintUtils.setShadow(strokePaint, 1f, 1f, 1f, 0xFF000000)
        }
    }

    override fun buildPaths() {
        path.reset()
        PathBuilder.drawSmileFace(path, size)
        // The stroke scales with size, so at size 100 it is 4 pixels wide.
        strokePaint.strokeWidth = size * 0.04f
    }

    override fun getPaintTypes(): IntArray {
        return intArrayOf(2)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, strokePaint)
    }

    override fun computeBounds() {
        // The box covers 15% to 85% across and 25% to 75% down.
        obtainRect().set(
            size * 0.15f, size * 0.25f,
            size * 0.85f, size * 0.75f
        )
    }

    override fun setupPaint() {}
}
