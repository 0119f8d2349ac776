/*
 * Draws one star-burst path six times at 60-degree steps around the centre, first stroked and then
 * filled, with buildPaths setting the stroke width to a hundredth of the size.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

class HexagonSpinIcon : BaseIconDrawable() {
    private val path = Path()

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint!!, 0xFFAABBCC)
    }

    override fun buildPaths() {
        val s = size
        path.reset()
        PathBuilder.drawStarBurst(path, s)
        strokePaint!!.strokeWidth = s * 0.01f
    }

    override fun drawContent(canvas: Canvas) {
        val p = path
        canvas.save()

        repeat(6) {
            canvas.drawPath(p, strokePaint!!)
            canvas.rotate(60f, centerX, centerY)
        }

        // Restoring between the loops returns the canvas to its unrotated state, so the fill
        // passes start at the same angle as the stroke passes.
        canvas.restore()
        canvas.save()

        repeat(6) {
            canvas.drawPath(p, fillPaint!!)
            canvas.rotate(60f, centerX, centerY)
        }

        canvas.restore()
    }

    override fun computeBounds() {
        obtainRect().set(size * 0.05f, size * 0.05f, size * 0.95f, size * 0.95f)
    }
}
