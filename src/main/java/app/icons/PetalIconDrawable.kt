/*
 * Draws a rounded shape: a dark fill, a lighter band along its lower edge clipped to the outline,
 * a white highlight near the top, then a dark outline. buildPaths rebuilds the three paths and
 * sets the stroke paint on each resize. drawContent recolours the one fill paint before each fill.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.setColorLong
import drawing.PathRenderer

class PetalIconDrawable : BaseIconDrawable() {
    private val outerPath = Path()
    private val innerPath = Path()
    private val shadowPath = Path()

    override fun setupPaint() {
        // Paints initialized in BaseIconDrawable
    }

    override fun drawContent(canvas: Canvas) {
        // One fill paint serves three colours, so each colour must be set just before its draw;
        // the paint is left white afterwards.
        fillPaint!!.setColorLong(0xFFA3473F)
        canvas.drawPath(outerPath, fillPaint!!)
        canvas.save()
        // Clipping to the outline trims the shadow's lower corners, which sit at 0.85 outside the
        // curved sides.
        canvas.clipPath(outerPath)
        fillPaint!!.setColorLong(0xFFEBA099)
        canvas.drawPath(shadowPath, fillPaint!!)
        fillPaint!!.setColorLong(0xFFFFFFFF)
        PathRenderer.drawPath(
            fillPaint!!,
            canvas,
            innerPath,
            fillPaint!!
        )
        canvas.drawPath(outerPath, strokePaint!!)
    }

    override fun buildPaths() {
        outerPath.reset()
        outerPath.moveTo(size * 0.1f, size * 0.2f)
        outerPath.quadTo(size * 0.5f, size * 0.1f, size * 0.9f, size * 0.2f)
        outerPath.quadTo(size * 0.85f, size * 0.85f, size * 0.5f, size * 0.85f)
        outerPath.quadTo(size * 0.15f, size * 0.85f, size * 0.1f, size * 0.2f)
        outerPath.close()

        shadowPath.reset()
        shadowPath.moveTo(size * 0.1f, size * 0.85f)
        shadowPath.quadTo(size * 0.2f, size * 0.6f, size * 0.5f, size * 0.6f)
        shadowPath.quadTo(size * 0.8f, size * 0.6f, size * 0.9f, size * 0.85f)
        shadowPath.close()

        // Inner highlight
        innerPath.reset()
        innerPath.moveTo(size * 0.1f, size * 0.2f)
        innerPath.quadTo(size * 0.08f, size * 0.366f, size * 0.17f, size * 0.382f)
        innerPath.quadTo(size * 0.24f, size * 0.39f, size * 0.2f, size * 0.33f)
        innerPath.quadTo(size * 0.156f, size * 0.258f, size * 0.267f, size * 0.24f)
        innerPath.quadTo(size * 0.5f, size * 0.2f, size * 0.733f, size * 0.24f)
        innerPath.quadTo(size * 0.844f, size * 0.258f, size * 0.8f, size * 0.33f)
        innerPath.quadTo(size * 0.76f, size * 0.39f, size * 0.83f, size * 0.382f)
        innerPath.quadTo(size * 0.92f, size * 0.366f, size * 0.9f, size * 0.2f)
        innerPath.quadTo(size * 0.5f, size * 0.1f, size * 0.1f, size * 0.2f)
        innerPath.close()

        // Set on each resize because the width follows size: size 100 gives a 2 px outline.
        strokePaint!!.strokeWidth = size * 0.02f
        strokePaint!!.setColorLong(0xFFA3473F)
    }

    override fun computeBounds() {
        val rect = obtainRect()
        // With size 100 this is (5, 10, 95, 90). That leaves a 5 px margin around the outer path,
        // which spans x 10 to 90 and y 15 to 85.
        rect.set(size * 0.05f, size * 0.1f, size * 0.95f, size * 0.9f)
    }
}
