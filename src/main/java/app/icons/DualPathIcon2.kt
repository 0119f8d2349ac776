/*
 * Draws two PathBuilder shapes, an outline path filled in one color with an inner path filled in
 * another on top. buildPaths must run before drawContent, since it fills both paths and sets the
 * stroke width.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

/**
 * Icon made of an outline path and an inner path, each filled and stroked.
 */
class DualPathIcon2 : BaseIconDrawable() {

    private val outlinePath = Path()
    private val innerPath = Path()

    override fun setupPaint() {
        strokePaint.strokeJoin = Paint.Join.ROUND
        scale = 1.2f
    }

    override fun buildPaths() {
        outlinePath.reset()
        PathBuilder.drawArrowhead(outlinePath, sizePx)

        innerPath.reset()
        PathBuilder.drawChevron(innerPath, sizePx)

        strokePaint.strokeWidth = sizePx * 0.02f
    }

    override fun drawContent(canvas: Canvas) {
        // Stroking the outline before filling it hides the stroke's inner half. The inner path is
        // stroked after its fill, so its full stroke width shows.
        canvas.drawPath(outlinePath, strokePaint)

        PaintUtils.setColor(fillPaint, 0xFF8C1414)
        canvas.drawPath(outlinePath, fillPaint)

        PaintUtils.setColor(fillPaint, 0xFFFFF4DE)
        canvas.drawPath(innerPath, fillPaint)
        canvas.drawPath(innerPath, strokePaint)
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, sizePx, sizePx)
    }
}
