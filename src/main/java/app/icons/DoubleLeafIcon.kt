/*
 * Draws two copies of one trapezoid shape, both filled green and outlined. The larger back copy is
 * shifted right and turned 20 degrees about the centre; the smaller front copy is shifted left and
 * turned 5 degrees. buildPaths scales the paths and sets the offsets that drawContent reads, so it
 * must run first after a size change.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.setColorLong
import drawing.PathRenderer

class DoubleLeafIcon : BaseIconDrawable() {
    private val innerPath = Path()
    private val outerPath = Path()
    private var innerOffset = 0f
    private var outerOffset = 0f

    override fun computeBounds() {
        obtainRect().set(size * 0.2f, size * 0.12f, size * 0.9f, size * 0.85f)
    }

    override fun buildPaths() {
        innerPath.reset()
        PathBuilder.drawTrapezoidBase(innerPath, size * 0.8f)
        // Each path is offset by half of the size it leaves unused: (1 - 0.8) / 2 = 0.1 here, and
        // (1 - 0.86) / 2 = 0.07 for the outer path.
        innerPath.offset(size * 0.1f, size * 0.1f)

        outerPath.reset()
        PathBuilder.drawTrapezoidBase(outerPath, size * 0.86f)
        outerPath.offset(size * 0.07f, size * 0.07f)

        strokePaint!!.strokeWidth = size * 0.02f
        innerOffset = -size * 0.15f
        // The offsets are equal and opposite, for example -15 and 15 at size 100, so the two
        // copies spread apart around the centre.
        outerOffset = size * 0.15f
    }

    override fun drawContent(canvas: Canvas) {
        // The outer path is drawn first so that the inner one paints over it.
        val outer = outerPath
        canvas.save()
        canvas.translate(outerOffset, 0f)
        canvas.rotate(20f, centerX, centerY)
        canvas.drawPath(outer, fillPaint!!)
        canvas.drawPath(outer, strokePaint!!)
        canvas.restore()

        val inner = innerPath
        canvas.save()
        canvas.translate(innerOffset, 0f)
        canvas.rotate(5f, centerX, centerY)
        canvas.drawPath(inner, fillPaint!!)
        val stroke = strokePaint
        PathRenderer.drawPath(stroke, canvas, inner, stroke)
    }

    override fun setupPaint() {
        fillPaint!!.setColorLong(0xFF287D17L)
    }
}
