/*
 * Fills one path chosen by shapeType: drawLotusPetals for 0 and drawBranch for 1. Any other value
 * leaves the path empty after reset.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder

class ShapeIcon(
    private val shapeType: Int,
) : BaseIconDrawable() {

    private val path = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
    }

    override fun buildPaths() {
        path.reset()
        when (shapeType) {
            0 -> PathBuilder.drawLotusPetals(path, size)
            1 -> PathBuilder.drawBranch(path, size)
        }
    }

    override fun computeBounds() {
        val top = size * 0.1f
        val bottom = size * 0.9f
        // Both handled types use the full width and the middle 80% of the height; any other type
        // makes no set call.
        when (shapeType) {
            0 -> {
                obtainRect().set(0f, top, size, bottom)
            }

            1 -> obtainRect().set(0f, top, size, bottom)
        }
    }

    override fun setupPaint() {
        // 0xFF000000 is a Long literal in Kotlin, so toInt() is needed to pass it as the color.
        fillPaint.setShadowLayer(1f, 1f, 1f, 0xFF000000.toInt())
    }
}
