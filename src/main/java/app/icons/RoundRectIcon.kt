/*
 * Draws a white figure of five closed shapes over a round-rect frame that is always stroked and is
 * also filled when filled is set. buildPaths lays the figure out in a box 86% of sizePx wide and
 * centers it, then builds the frame. drawContent needs those paths, so it must run after
 * buildPaths.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import colors.PaintUtils

/**
 * Shape inside a round-rect frame; the frame is filled when [filled] is set,
 * otherwise both paints get a drop shadow.
 */
class RoundRectIcon(private val filled: Boolean) : BaseIconDrawable() {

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
        val s = sizePx * 0.86f
        shapePath.reset()
        // The first subpath is a closed blob of quad curves, symmetric about x = 0.5 (0.417
        // against 0.583, 0.242 against 0.758), and it ends at its start point.
        shapePath.moveTo(s * 0.500f, s * 0.408f)
        shapePath.quadTo(s * 0.417f, s * 0.408f, s * 0.353f, s * 0.546f)
        shapePath.quadTo(s * 0.334f, s * 0.592f, s * 0.242f, s * 0.684f)
        shapePath.quadTo(s * 0.178f, s * 0.758f, s * 0.270f, s * 0.850f)
        shapePath.quadTo(s * 0.344f, s * 0.914f, s * 0.426f, s * 0.840f)
        shapePath.quadTo(s * 0.500f, s * 0.767f, s * 0.574f, s * 0.840f)
        shapePath.quadTo(s * 0.656f, s * 0.914f, s * 0.730f, s * 0.850f)
        shapePath.quadTo(s * 0.822f, s * 0.758f, s * 0.758f, s * 0.684f)
        shapePath.quadTo(s * 0.666f, s * 0.592f, s * 0.647f, s * 0.546f)
        shapePath.quadTo(s * 0.583f, s * 0.408f, s * 0.500f, s * 0.408f)
        shapePath.close()

        // Each of the four smaller subpaths is two cubic curves that return to their start. They
        // come in left-right pairs about x = 0.5.
        shapePath.moveTo(s * 0.144f, s * 0.308f)
        shapePath.cubicTo(s * 0.245f, s * 0.268f, s * 0.338f, s * 0.498f, s * 0.237f, s * 0.539f)
        shapePath.cubicTo(s * 0.135f, s * 0.579f, s * 0.042f, s * 0.349f, s * 0.144f, s * 0.308f)
        shapePath.close()

        shapePath.moveTo(s * 0.351f, s * 0.134f)
        shapePath.cubicTo(s * 0.457f, s * 0.116f, s * 0.501f, s * 0.360f, s * 0.393f, s * 0.379f)
        shapePath.cubicTo(s * 0.286f, s * 0.398f, s * 0.242f, s * 0.154f, s * 0.351f, s * 0.134f)
        shapePath.close()

        shapePath.moveTo(s * 0.649f, s * 0.134f)
        shapePath.cubicTo(s * 0.758f, s * 0.154f, s * 0.714f, s * 0.398f, s * 0.607f, s * 0.379f)
        shapePath.cubicTo(s * 0.499f, s * 0.360f, s * 0.543f, s * 0.116f, s * 0.649f, s * 0.134f)
        shapePath.close()

        shapePath.moveTo(s * 0.857f, s * 0.308f)
        shapePath.cubicTo(s * 0.958f, s * 0.349f, s * 0.865f, s * 0.579f, s * 0.763f, s * 0.539f)
        shapePath.cubicTo(s * 0.662f, s * 0.498f, s * 0.755f, s * 0.268f, s * 0.857f, s * 0.308f)
        shapePath.close()

        // At sizePx 100, s is 86, so the inset is (100 - 86) / 2 = 7 and the figure sits centered.
        val inset = (sizePx - s) * 0.5f
        shapePath.offset(inset, inset)

        framePath.reset()
        // The frame is inset by 5% of sizePx on each side, with corner radii of 10%: from 5 to 95
        // with radius 10 at sizePx 100.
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
        if (filled) {
            PaintUtils.setColor(fillPaint, 0xFFF2C600)
            canvas.drawPath(framePath, fillPaint)
        }
        // The frame stroke comes after the optional fill so it stays visible, and the figure is
        // drawn last, on top of both. fillPaint is set to white on each draw because the filled
        // branch changes its color.
        canvas.drawPath(framePath, strokePaint)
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
