/*
 * Strokes a person outline with a contrasting shadow, drawing with the stroke paint only. Mode 0
 * pairs one stroke color with one shadow color, and any other mode swaps the two.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

class ShadowIcon3(mode: Int) : BaseIconDrawable() {
    private val path = Path()

    init {
        if (mode == 0) {
            PaintUtils.setColor(strokePaint!!, 0xFF000000)
            PaintUtils.setShadow(strokePaint!!, 1f, 1f, 1f, 0xFFFFFFFF)
        } else {
            PaintUtils.setColor(strokePaint!!, 0xFFFFFFFF)
            PaintUtils.setShadow(strokePaint!!, 1f, 1f, 1f, 0xFF000000)
        }
    }

    override fun setupPaint() {}

    override fun computeBounds() {
        val r = obtainRect()
        r.set(size * 0.1f, size * 0.3f, size * 0.9f, size * 0.7f)
    }

    override fun buildPaths() {
        path.reset()
        val p = path
        // The figure is built at 90% of size and shifted by 5%. At size 100, it is built for 90,
        // moved 5 units right and down, and gets a 4.5-unit stroke.
        val halfSize = size * 0.9f
        PathBuilder.drawPersonIcon(p, halfSize)
        val shift = size * 0.05f
        p.offset(shift, shift)
        strokePaint!!.strokeWidth = size * 0.045f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, strokePaint!!)
    }

    override fun getPaintTypes(): IntArray = intArrayOf(2)
}
