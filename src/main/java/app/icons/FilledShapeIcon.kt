/*
 * Fills a heart path that PathBuilder adds for the current size; the colour is set in setupPaint
 * and not changed while drawing.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

/** A solid red heart. */
class FilledShapeIcon : BaseIconDrawable() {
    private val heartPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFFCC0000)
    }

    override fun computeBounds() = rectF.set(size * 0.05f, size * 0.1f, size * 0.95f, size * 0.9f)

    override fun buildPaths() {
        // Cleared so a rebuild holds one heart, not two.
        heartPath.reset()
        PathBuilder.drawHeart(heartPath, size)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(heartPath, fillPaint)
    }
}
