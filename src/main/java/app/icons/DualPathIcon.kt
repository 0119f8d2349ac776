/*
 * Paints two overlapping closed shapes, a body and an accent, each filled and then outlined.
 * buildPaths traces both from chains of scaled quad helpers and sets the outline width.
 * drawContent recolours the shared fill and stroke paints before each shape, and the accent is
 * drawn on top of the body. Values returned by earlier helper calls are reused as coordinates of
 * later segments.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToAndClose
import app.chooser.quadToScaled
import colors.PaintUtils

/**
 * Complex drawing with two overlapping paths.
 */
class DualPathIcon : BaseIconDrawable() {

    private val bodyPath = Path()
    private val accentPath = Path()

    /**
     * Both paints change colour twice on every draw, so any colour set here would be overwritten
     * before it is used.
     */
    override fun setupPaint() {
        // Paints set per-draw
    }

    override fun buildPaths() {
        val s = size
        
        bodyPath.reset()
        bodyPath.moveTo(0.38f * s, 0.9f * s)
        
        // Arguments are evaluated before the call, so in each nested chain the innermost helper
        // runs first and the outermost last. Its result, upperControl, is used again as a
        // coordinate in the tail chain.
        val upperControl = quadToScaled(s, 0.52f, bodyPath,
            quadToScaled(s, 0.33f, bodyPath,
                quadToScaled(s, 0.655f, bodyPath,
                    quadToScaled(s, 0.55f, bodyPath, 0.185f * s, 0.845f * s, 0.115f * s, s, 0.2f),
                    0.67f * s, 0.29f * s, s, 0.18f),
                0.555f * s, 0.23f * s, s, 0.245f),
            0.455f * s, 0.325f * s, s, 0.3f)
        val middleControl = quadToScaled(s, 0.12f, bodyPath,
            quadToScaled(s, 0.28f, bodyPath, upperControl, 0.36f * s, 0.4f * s, s, 0.46f),
            0.22f * s, 0.42f * s, s, 0.525f)
        val tailControl = quadToScaled(s, 0.45f, bodyPath,
            quadToScaled(s, 0.62f, bodyPath,
                quadToScaled(s, 0.75f, bodyPath,
                    quadToScaled(s, 0.43f, bodyPath,
                        quadToScaled(s, 0.225f, bodyPath, middleControl, 0.17f * s, 0.575f * s, s, 0.63f),
                        0.285f * s, 0.645f * s, s, 0.705f),
                    0.405f * s, upperControl, s, 0.78f),
                middleControl, 0.69f * s, s, 0.79f),
            0.61f * s, 0.86f * s, s, 0.85f)
        
        // tailControl is used for both control coordinates, which puts the control point on the
        // diagonal where x equals y.
        bodyPath.quadTo(tailControl, tailControl, 0.615f * s, 0.9f * s)
        bodyPath.close()
        
        accentPath.reset()
        accentPath.moveTo(0.4f * s, 0.9f * s)
        accentPath.quadTo(0.25f * s, 0.82f * s, 0.215f * s, 0.685f * s)
        val outerControl = quadToScaled(s, 0.62f, accentPath,
            quadToScaled(s, 0.54f, accentPath,
                quadToScaled(s, 0.725f, accentPath, 0.295f * s, 0.765f * s, 0.385f * s, s, 0.29f),
                0.67f * s, 0.275f * s, s, 0.315f),
            0.61f * s, 0.385f * s, s, 0.32f)
        val innerControl = quadToScaled(s, 0.28f, accentPath,
            quadToScaled(s, 0.44f, accentPath, outerControl, 0.49f * s, 0.415f * s, s, 0.515f),
            0.4f * s, 0.49f * s, s, 0.56f)
        // innerControl and outerControl, taken from the two previous chains, become the first two
        // coordinates passed to this helper.
        val centerControl = quadToScaled(s, 0.39f, accentPath, innerControl, outerControl, 0.59f * s, s, 0.625f)
        accentPath.quadTo(centerControl, 0.475f * s, 0.585f * s, 0.585f * s)
        val lowerControl = quadToScaled(s, 0.48f, accentPath, 0.645f * s, 0.57f * s, 0.69f * s, s, 0.635f)
        accentPath.quadTo(0.685f * s, lowerControl, 0.6f * s, 0.715f * s)
        quadToAndClose(s, 0.8f, accentPath,
            quadToScaled(s, 0.78f, accentPath, 0.685f * s, 0.715f * s, lowerControl, s, 0.73f),
            0.6f * s, 0.9f * s)
        
        // The outline width scales with size, so it is 1 pixel at size 100.
        strokePaint!!.strokeWidth = 0.01f * s
    }

    /**
     * Colours are reset on each draw because the same two paints serve both shapes. After a draw
     * the paints still hold the accent colours.
     */
    override fun drawContent(canvas: Canvas) {
        // Body
        PaintUtils.setColor(fillPaint!!, 0xFFAA0000)
        PaintUtils.setColor(strokePaint!!, 0xFFFFFFFF)
        canvas.drawPath(bodyPath, fillPaint!!)
        canvas.drawPath(bodyPath, strokePaint!!)
        
        // Accent
        PaintUtils.setColor(fillPaint!!, 0xFFF2C600)
        PaintUtils.setColor(strokePaint!!, 0xFFFFB300)
        canvas.drawPath(accentPath, fillPaint!!)
        canvas.drawPath(accentPath, strokePaint!!)
    }

    override fun computeBounds() {
        tempRect.set(
            0.1f * size,
            0.05f * size,
            0.9f * size,
            0.95f * size
        )
    }
}
