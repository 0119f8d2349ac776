package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.chooser.PathBuilder
import colors.PaintUtils

/**
 * Arrowhead and chevron paths inside a round-rect frame; the frame is filled
 * when [filled] is set, otherwise both paints get a drop shadow.
 */
class RoundRectOutlineIcon(private val filled: Boolean) : BaseIconDrawable() {

    private val shapePath = Path()
    private val framePath = Path()

    init {
        if (!filled) {
            PaintUtils.setShadow(strokePaint, 1f, 1f, 1f, 0xFF000000)
            PaintUtils.setShadow(fillPaint, 1f, 1f, 1f, 0xFF000000)
        }
    }

    // region Paint
    // ============

    override fun setupPaint() {}
    // endregion

    // region Path geometry
    // ====================

    override fun buildPaths() {
        shapePath.reset()
        // Both helpers write into the same path after a single reset, so both shapes get the same
        // white fill in one draw.
        PathBuilder.drawArrowhead(shapePath, sizePx)
        PathBuilder.drawChevron(shapePath, sizePx)

        framePath.reset()
        // This frame matches RoundRectIcon: 5% inset, 10% corner radius and a 4% stroke.
        framePath.addRoundRect(
            RectF(sizePx * 0.05f, sizePx * 0.05f, sizePx * 0.95f, sizePx * 0.95f),
            sizePx * 0.1f, sizePx * 0.1f,
            Path.Direction.CCW
        )
        strokePaint.strokeWidth = sizePx * 0.04f
    }
    // endregion

    // region Drawing
    // ==============

    override fun drawContent(canvas: Canvas) {
        // The fill is only green inside this branch. The white set below is reapplied on every
        // draw, so the frame color never carries over to the shape.
        if (filled) {
            // Background round rect fill
            PaintUtils.setColor(fillPaint, 0xFF398A25)
            canvas.drawPath(framePath, fillPaint)
        }
        canvas.drawPath(framePath, strokePaint)
        // Shape fill (white)
        PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
        canvas.drawPath(shapePath, fillPaint)
    }
    // endregion

    // region Bounds
    // =============

    override fun computeBounds() {
        obtainRect().set(0f, 0f, sizePx, sizePx)
    }

    // endregion
}
