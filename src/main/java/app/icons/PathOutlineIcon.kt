/*
 * Builds one closed curved outline and draws it stroked, then filled.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToScaled
import colors.setColorLong

class PathOutlineIcon : BaseIconDrawable() {
    private val outlinePath = Path()

    override fun drawContent(canvas: Canvas) {
        // The fill is drawn over the stroke and hides its inner half. With size 100 and a width of
        // 2, only about 1 unit of outline shows outside the shape.
        canvas.drawPath(outlinePath, strokePaint!!)
        canvas.drawPath(outlinePath, fillPaint!!)
    }

    override fun setupPaint() {
        fillPaint!!.setColorLong(0xFFFFFFFFL)
        strokePaint!!.setColorLong(0xFFAABBCCL)
    }

    override fun buildPaths() {
        outlinePath.reset()
        val startX = size * 0.5f
        val topY = size * 0.53f
        outlinePath.moveTo(startX, topY)
        outlinePath.quadTo(size * 0.15f, size * 0.62f, size * 0.07f, size * 0.38f)
        val curveY = size * 0.71f
        // The inner quadToScaled calls run before this quadTo. This curve ends at the start point,
        // so close adds no visible segment.
        outlinePath.quadTo(
            quadToScaled(
                size, 0.93f, outlinePath,
                quadToScaled(size, 0.63f, outlinePath, size * 0.1f, curveY, startX, size, 0.9f),
                curveY, size * 0.38f, size, 0.85f
            ),
            size * 0.62f, startX, topY
        )
        outlinePath.close()
        strokePaint!!.strokeWidth = size * 0.02f
    }

    override fun computeBounds() {
        obtainRect().set(size * 0.03f, size * 0.36f, size * 0.97f, size * 0.67f)
    }
}
