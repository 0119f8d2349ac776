/*
 * Draws two mirrored shapes side by side, each with a thin rim and an inner shape in a second
 * color. buildPaths rebuilds both paths and the stroke width from sizePx. drawContent then stacks
 * three passes: the outline stroke, a white fill over it, and the inner fill.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

class DropletIcon2 : BaseIconDrawable() {

    private val outlinePath = Path()
    private val innerPath = Path()

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFFE3E3E3)
    }

    override fun buildPaths() {
        outlinePath.reset()
        outlinePath.moveTo(sizePx * 0.43f, sizePx * 0.80f)
        outlinePath.quadTo(sizePx * 0.39f, sizePx * 0.40f, sizePx * 0.235f, sizePx * 0.23f)
        outlinePath.quadTo(sizePx * 0.12f, sizePx * 0.095f, sizePx * 0.15f, sizePx * 0.25f)
        outlinePath.quadTo(sizePx * 0.17f, sizePx * 0.32f, sizePx * 0.16f, sizePx * 0.435f)
        outlinePath.quadTo(sizePx * 0.135f, sizePx * 0.625f, sizePx * 0.39f, sizePx * 0.82f)
        outlinePath.close()

        // Right half mirrors the left half
        outlinePath.moveTo(sizePx * 0.57f, sizePx * 0.80f)
        // Each x here is 1 minus its left-half partner (0.61 for 0.39, 0.765 for 0.235), while y
        // is unchanged, which mirrors the halves about the vertical center.
        outlinePath.quadTo(sizePx * 0.61f, sizePx * 0.40f, sizePx * 0.765f, sizePx * 0.23f)
        outlinePath.quadTo(sizePx * 0.88f, sizePx * 0.095f, sizePx * 0.85f, sizePx * 0.25f)
        outlinePath.quadTo(sizePx * 0.83f, sizePx * 0.32f, sizePx * 0.84f, sizePx * 0.435f)
        outlinePath.quadTo(sizePx * 0.865f, sizePx * 0.625f, sizePx * 0.61f, sizePx * 0.82f)
        outlinePath.close()

        innerPath.reset()
        innerPath.moveTo(sizePx * 0.39f, sizePx * 0.71f)
        innerPath.quadTo(sizePx * 0.35f, sizePx * 0.43f, sizePx * 0.225f, sizePx * 0.28f)
        innerPath.quadTo(sizePx * 0.17f, sizePx * 0.20f, sizePx * 0.20f, sizePx * 0.32f)
        innerPath.quadTo(sizePx * 0.21f, sizePx * 0.37f, sizePx * 0.21f, sizePx * 0.47f)
        innerPath.quadTo(sizePx * 0.21f, sizePx * 0.57f, sizePx * 0.33f, sizePx * 0.72f)
        // This last curve ends back at the start point, so close adds no extra segment. The
        // outline is different: its end (0.39, 0.82) differs from its start, so close joins them
        // with a line.
        innerPath.quadTo(sizePx * 0.405f, sizePx * 0.81f, sizePx * 0.39f, sizePx * 0.71f)
        innerPath.close()

        innerPath.moveTo(sizePx * 0.61f, sizePx * 0.71f)
        innerPath.quadTo(sizePx * 0.65f, sizePx * 0.43f, sizePx * 0.775f, sizePx * 0.28f)
        innerPath.quadTo(sizePx * 0.83f, sizePx * 0.20f, sizePx * 0.80f, sizePx * 0.32f)
        innerPath.quadTo(sizePx * 0.79f, sizePx * 0.37f, sizePx * 0.79f, sizePx * 0.47f)
        innerPath.quadTo(sizePx * 0.79f, sizePx * 0.57f, sizePx * 0.67f, sizePx * 0.72f)
        innerPath.quadTo(sizePx * 0.595f, sizePx * 0.81f, sizePx * 0.61f, sizePx * 0.71f)
        innerPath.close()

        strokePaint.strokeWidth = sizePx * 0.01f
    }

    override fun drawContent(canvas: Canvas) {
        // The stroke is drawn first and the white fill then covers its inner half, so only the
        // outer half shows. At sizePx 100 the 1px stroke leaves a 0.5px rim.
        canvas.drawPath(outlinePath, strokePaint)
        PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
        canvas.drawPath(outlinePath, fillPaint)
        PaintUtils.setColor(fillPaint, 0xFFF3A0E2)
        canvas.drawPath(innerPath, fillPaint)
    }

    override fun computeBounds() {
        obtainRect().set(sizePx * 0.10f, sizePx * 0.15f, sizePx * 0.90f, sizePx * 0.85f)
    }
}
