/*
 * Draws a base shape chosen by variant, orbit or wheel, first in translucent grey and then in
 * white, then a blue bell and a blue trapezoid shifted left and right and lifted above it. Every
 * colour is set on the single fill paint inside drawContent, so each layer's colour depends on the
 * order of the colour calls.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.setColorLong
import drawing.PathRenderer

class StackIcon(private val variant: Int) : BaseIconDrawable() {
    private var insetOffset = 0f
    private var liftOffset = 0f

    private val basePath = Path()
    private val topPath = Path()
    private val sidePath = Path()

    private var leftShift = 0f
    private var rightShift = 0f

    override fun getPaintTypes() = intArrayOf(1)

    override fun setupPaint() {
        fillPaint!!.setColorLong(0xFFAA0000L)
    }

    override fun computeBounds() {
        rectF.set(sz*0.05f, sz*0.05f, sz*0.98f, sz*0.95f)
    }

    override fun buildPaths() {
        val lh = sz

        basePath.reset()
        // Any variant other than 0 and 1 leaves basePath empty, and then only the two blue shapes
        // show.
        when(variant) {
            0 -> PathBuilder.drawOrbit(basePath, lh)
            1 -> PathBuilder.drawWheel(basePath, lh)
        }

        insetOffset = lh * 0.05f
        liftOffset = lh * -0.04f

        topPath.reset()
        PathBuilder.drawBell(topPath, lh * 0.5f)
        // Both small shapes are built at half of sz and moved by a quarter of sz, which centres a
        // half-size square.
        topPath.offset(lh*0.25f, lh*0.25f)

        sidePath.reset()
        PathBuilder.drawTrapezoidBase(sidePath, lh*0.5f)
        sidePath.offset(lh*0.25f, lh*0.25f)

        leftShift = lh * -0.12f
        rightShift = lh * 0.12f
    }

    override fun drawContent(canvas: Canvas) {
        // This translucent grey is overwritten by the later setColorLong calls, so it colours only
        // the first base pass.
        fillPaint!!.color = 0x55555555

        // Shadow of the base
        canvas.save()
        canvas.translate(insetOffset, insetOffset)
        // The white pass below is drawn under the same inset translation as this grey pass.
        PathRenderer.drawPath(fillPaint!!, canvas, basePath, fillPaint!!)

        fillPaint!!.setColorLong(0xFFFFFFFFL)
        canvas.drawPath(basePath, fillPaint!!)

        fillPaint!!.setColorLong(0xFF3755AAL)

        canvas.save()
        // Moves the bell left by 12% of sz and up by 4%; restore keeps this shift from reaching
        // the trapezoid.
        canvas.translate(leftShift, liftOffset)
        canvas.drawPath(topPath, fillPaint!!)
        canvas.restore()

        canvas.save()
        canvas.translate(rightShift, liftOffset)
        // The trapezoid is shifted right by 12% of sz and also tilted 10° clockwise about the
        // centre.
        canvas.rotate(10f, centerX, centerY)
        PathRenderer.drawPath(fillPaint!!, canvas, sidePath, fillPaint!!)
    }
}
