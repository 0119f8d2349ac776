/*
 * Draws a curved shaft and a fish-tail head, each filled and then outlined in blue-grey, mirrored
 * horizontally unless direction is 1. Both paths are built at 1.4 × sz and moved by the same
 * offset, so they stay aligned. The mirror is a canvas scale about the centre, so the paths are
 * built the same way for both directions.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToScaled
import app.chooser.quadToEnd
import app.chooser.PathBuilder
import app.chooser.moveToScaled
import colors.setColorLong
import drawing.PathRenderer

class MirroredArrowIcon2(direction: Int) : BaseIconDrawable() {
    private val shaftPath = Path()
    private val headPath = Path()
    /**
     * -1 flips x about centerX, and 1 leaves the drawing unchanged.
     */
    private val mirrorScale: Float = if (direction == 1) 1f else -1f

    override fun setupPaint() {
        strokePaint!!.setColorLong(0xFF46659EL)
    }

    override fun computeBounds() {
        rectF.set(sz*0.13f, sz*0.1f, sz*0.87f, sz*0.9f)
    }

    override fun buildPaths() {
        val lh = sz * 1.4f

        shaftPath.reset()
        // Each call's return value becomes an argument of the call around it, so the innermost
        // moveToScaled runs first on shaftPath and quadToEnd runs last.
        quadToEnd(lh, 0.618f, shaftPath,
            quadToScaled(lh, 0.718f, shaftPath,
                quadToScaled(lh, 0.546f, shaftPath, moveToScaled(lh, 0.457f, shaftPath, lh*0.638f, lh, 0.792f), lh*0.436f, lh*0.783f, lh,
                    0.774f), lh*0.698f, lh*0.727f, lh, 0.644f), lh*0.73f, lh*0.642f)

        headPath.reset()
        PathBuilder.drawFishTail(headPath, lh)

        // Both paths shift by −25% of sz and by −33% of the enlarged size. At sz = 100, lh = 140
        // and the shift is (−25, −46.2).
        val dy = lh * -0.33f
        shaftPath.offset(sz * -0.25f, dy)
        headPath.offset(sz * -0.25f, dy)

        val defaultLine = sz * 0.04f
        strokePaint!!.strokeWidth = defaultLine
    }

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        canvas.scale(mirrorScale, 1f, centerX, centerY)

        canvas.drawPath(shaftPath, fillPaint!!)
        canvas.drawPath(shaftPath, strokePaint!!)

        canvas.drawPath(headPath, fillPaint!!)
        PathRenderer.drawPath(strokePaint!!, canvas, headPath, strokePaint!!)
    }
}
