/*
 * Strokes one curved path twice, first wide in white and then narrower in black, so the black line
 * gets a thin white rim.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.moveToScaled
import app.chooser.quadToScaled
import colors.PaintUtils

class LoopIcon : BaseIconDrawable() {

    private val path = Path()
    private var innerStroke = 0f
    private var outerStroke = 0f

    override fun getPaintTypes(): IntArray {
        return intArrayOf(2)
    }

    override fun buildPaths() {
        path.reset()

        val startX = moveToScaled(size, 0.22f, path, size * 0.322f, size, 0.439f)
        // Arguments are evaluated before each call, so the innermost quadToScaled runs first and
        // each helper's result feeds the next outer call; this nesting fixes the order in which
        // segments are appended to path.
        path.quadTo(
            moveToScaled(
                size, 0.503f, path,
                quadToScaled(
                    size, 0.704f, path,
                    moveToScaled(
                        size, 0.826f, path,
                        quadToScaled(size, 0.652f, path, startX, size * 0.514f, size * 0.169f, size, 0.269f),
                        size, 0.528f
                    ),
                    size * 0.61f, size * 0.812f, size, 0.869f
                ),
                size, 0.535f
            ),
            size * 0.477f, size * 0.541f, size * 0.182f
        )

        innerStroke = size * 0.10f
        outerStroke = size * 0.08f
    }

    override fun computeBounds() {
        rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)
    }

    override fun setupPaint() = Unit

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(strokePaint, 0xFFFFFFFF)
        strokePaint.strokeWidth = innerStroke
        canvas.drawPath(path, strokePaint)

        PaintUtils.setColor(strokePaint, 0xFF000000)
        // Strokes are centred on the path, so at size 100 the 10 px white stroke shows 1 px on
        // each side of the 8 px black one.
        strokePaint.strokeWidth = outerStroke
        canvas.drawPath(path, strokePaint)
    }
}
