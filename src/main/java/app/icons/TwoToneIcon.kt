/*
 * Draws a red shape with white highlight marks inside it and a dark red outline. buildPaths builds
 * the outer shape through PathBuilder and traces two highlight strokes into innerPath. drawContent
 * paints the outer fill, then the highlights, then the outline last, so the outline lies over
 * both.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToEnd
import app.chooser.PathBuilder
import colors.setColorLong

class TwoToneIcon : BaseIconDrawable() {
    private val outerPath = Path()
    private val innerPath = Path()

    override fun buildPaths() {
        outerPath.reset()
        PathBuilder.drawSkewedShape(outerPath, size)
        strokePaint!!.strokeWidth = size * 0.02f

        innerPath.reset()
        innerPath.moveTo(size * 0.191f, size * 0.333f)
        innerPath.quadTo(size * 0.06f, size * 0.52f, size * 0.4f, size * 0.735f)
        innerPath.lineTo(size * 0.4f, size * 0.67f)
        // quadToEnd continues innerPath from its current point, and the moveTo below starts a
        // second, separate highlight in the same path.
        quadToEnd(size, 0.345f, innerPath, size * 0.128f, size * 0.501f, size * 0.246f)
        innerPath.moveTo(size * 0.24f, size * 0.225f)
        innerPath.quadTo(size * 0.165f, size * 0.31f, size * 0.265f, size * 0.3f)
        quadToEnd(size, 0.225f, innerPath, size * 0.335f, size * 0.205f, size * 0.24f)
    }

    override fun computeBounds() {
        obtainRect().set(size * 0.05f, size * 0.05f, size * 0.95f, size)
    }

    override fun drawContent(canvas: Canvas) {
        val o = outerPath
        // The fill colours are set at draw time, overriding the one from setupPaint, and the paint
        // is left white afterwards.
        fillPaint!!.setColorLong(0xFFCC0000L)
        canvas.drawPath(o, fillPaint!!)
        fillPaint!!.setColorLong(0xFFFFFFFFL)
        canvas.drawPath(innerPath, fillPaint!!)
        canvas.drawPath(o, strokePaint!!)
    }

    override fun setupPaint() {
        fillPaint!!.setColorLong(0xFFAA0000L)
        strokePaint!!.setColorLong(0xFF550000L)
    }
}
