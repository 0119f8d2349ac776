/*
 * Draws a PathBuilder tab shape with a smaller PathBuilder figure centered on it, flipped
 * horizontally for any direction other than 0. buildPaths rebuilds both paths and the two stroke
 * widths. drawContent applies the flip to the whole drawing inside a save and restore, so the flip
 * does not leak to later drawing.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

/**
 * Path icon that is drawn as is for direction 0 and flipped horizontally otherwise.
 */
class MirroredPathIcon(
    direction: Int
) : BaseIconDrawable() {

    private val mirrorSign = if (direction == 0) 1f else -1f

    private val handlePath = Path()
    private val basePath = Path()

    // region Paint
    // ============

    override fun setupPaint() {
        // Paint colors and widths are set in drawContent
    }
    // endregion

    // region Path geometry
    // ====================

    override fun buildPaths() {
        basePath.reset()
        PathBuilder.drawArcTab(basePath, sizePx)

        val handleSize = sizePx * 0.7f
        handlePath.reset()
        PathBuilder.drawSadFace(handlePath, handleSize)
        // At sizePx 100 the figure is 70px and is offset 15px to center it. It is then raised 5px,
        // which gives an offset of (15, 10).
        val offset = (sizePx - handleSize) * 0.5f
        handlePath.offset(offset, offset - sizePx * 0.05f)

        innerStrokeWidth = handleSize * 0.04f
        strokeWidth = sizePx * 0.04f
    }
    // endregion

    // region Drawing
    // ==============

    private var strokeWidth = 0f
    private var innerStrokeWidth = 0f

    override fun drawContent(canvas: Canvas) {
        // Color and width are reset on every draw, because the figure drawn below switches
        // strokePaint to black and to the inner width.
        PaintUtils.setColor(strokePaint, 0xFFAABBCC)
        strokePaint.strokeWidth = strokeWidth

        canvas.save()
        canvas.scale(mirrorSign, 1f, centerX, centerY)
        canvas.drawPath(basePath, fillPaint)
        canvas.drawPath(basePath, strokePaint)
        PaintUtils.setColor(strokePaint, 0xFF000000)
        strokePaint.strokeWidth = innerStrokeWidth
        canvas.drawPath(handlePath, strokePaint)
        canvas.restore()
    }
    // endregion

    // region Bounds
    // =============

    override fun computeBounds() {
        obtainRect().set(sizePx * 0.05f, sizePx * 0.07f, sizePx * 0.95f, sizePx * 0.95f)
    }

    // endregion
}
