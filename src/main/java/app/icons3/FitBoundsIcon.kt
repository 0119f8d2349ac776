/*
 * Strokes an outer square from 0.15 to 0.85 of size and fills an inner square from 0.3 to 0.7, so
 * their edges are 0.15 size apart on every side.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.RectF

/**
 * The rect clip page's fit-bounds button: a solid frame inside an outline. [style] is kept for
 * the callers; every style draws the same.
 */
class FitBoundsIcon(val style: Int) : PaintedShapeDrawable(-1) {
    private val outer = RectF()
    private val inner = RectF()

    override fun drawContent(canvas: Canvas) {
        canvas.drawRect(outer, strokePaint2)
        canvas.drawRect(inner, fillPaint2)
    }

    override fun buildPaths() {
        val s = size
        strokePaint2.strokeWidth = 0.06f * s
        outer.set(0.15f * s, 0.15f * s, 0.85f * s, 0.85f * s)
        inner.set(0.3f * s, 0.3f * s, 0.7f * s, 0.7f * s)
    }
}
