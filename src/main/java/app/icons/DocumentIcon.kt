/*
 * Draws one closed outline shape, filled and then stroked, scaled to sizePx. buildPaths rebuilds
 * the path and the stroke width from sizePx, so it has to run before drawContent uses them.
 * computeBounds reports a box a little larger than the path, which spans 0.15 to 0.85 of sizePx on
 * both axes.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

class DocumentIcon : BaseIconDrawable() {

    private val path = Path()

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFFAABBCC)
    }

    override fun buildPaths() {
        path.reset()
        path.moveTo(sizePx * 0.55f, sizePx * 0.15f)
        path.lineTo(sizePx * 0.85f, sizePx * 0.40f)
        path.lineTo(sizePx * 0.55f, sizePx * 0.65f)
        path.lineTo(sizePx * 0.59f, sizePx * 0.47f)
        path.lineTo(sizePx * 0.39f, sizePx * 0.47f)
        path.quadTo(sizePx * 0.29f, sizePx * 0.47f, sizePx * 0.29f, sizePx * 0.57f)
        path.lineTo(sizePx * 0.29f, sizePx * 0.85f)
        path.lineTo(sizePx * 0.15f, sizePx * 0.85f)
        path.lineTo(sizePx * 0.15f, sizePx * 0.57f)
        path.quadTo(sizePx * 0.15f, sizePx * 0.33f, sizePx * 0.39f, sizePx * 0.33f)
        path.lineTo(sizePx * 0.59f, sizePx * 0.33f)
        path.close()

        // Stroke width follows the size: at sizePx 100 it is 4px, and half of it falls outside the
        // path.
        strokePaint.strokeWidth = sizePx * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
    }

    override fun computeBounds() {
        obtainRect().set(sizePx * 0.05f, sizePx * 0.10f, sizePx * 0.95f, sizePx * 0.90f)
    }
}
