/*
 * Draws a lollipop outline shifted down, then a leaf-banner shape shifted up with a spiral and a
 * bowl clipped out of it. The spiral and bowl are then painted into those holes with translucent
 * white and stroked, and a scaled flag shape is drawn last. buildPaths builds and offsets all five
 * paths from size, and drawContent layers them in that order.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.setColorLong

class LayeredIcon : BaseIconDrawable() {
    private val outline = Path()
    private val shadowPath = Path()
    private val fillPath = Path()
    private val cutPathA = Path()
    private val cutPathB = Path()


    override fun buildPaths() {
        outline.reset()
        PathBuilder.drawLollipop(outline, size)
        outline.offset(0f, size * 0.17f)

        shadowPath.reset()
        // The flag is built at 0.9 * size and then nudged right and down by 0.05 and 0.14 of size.
        PathBuilder.drawFlag(shadowPath, size*0.9f)
        shadowPath.offset(size*0.05f, size*0.14f)



        fillPath.reset()
        PathBuilder.drawLeafBanner(fillPath, size)

        cutPathA.reset()
        PathBuilder.drawSpiral(cutPathA, size)

        cutPathB.reset()
        PathBuilder.drawBowl(cutPathB, size)

        // The banner and both cut paths move up by the same 0.17 * size (17 at size 100), so the
        // cut-outs stay aligned with the banner. The outline moves down by that amount.
        fillPath.offset(0f, size*-0.17f)
        cutPathA.offset(0f, size*-0.17f)
        cutPathB.offset(0f, size*-0.17f)


        strokePaint!!.strokeWidth = size*0.02f
    }

    override fun computeBounds() {
        rectF.set(0f, size*0.13f, size, size*0.88f)
    }

    override fun setupPaint() {
        strokePaint!!.setColorLong(0xFF000000)
    }

    override fun drawContent(canvas: Canvas) {
        fillPaint!!.setColorLong(0xFF785229)
        canvas.drawPath(outline, fillPaint!!)

        fillPaint!!.setColorLong(0xFF000000)
        canvas.save()
        // Clipping out both cut paths before drawing fillPath leaves holes wherever they overlap
        // it.
        canvas.clipOutPath(cutPathA)
        canvas.clipOutPath(cutPathB)
        PathRenderer.drawPath(fillPaint, canvas, fillPath, fillPaint)

        // 0x55FFFFFF is white at alpha 0x55 (85 of 255), so the holes get only a faint tint.
        fillPaint!!.color = 0x55FFFFFF
        canvas.drawPath(cutPathA, fillPaint!!)
        canvas.drawPath(cutPathA, strokePaint!!)

        canvas.drawPath(cutPathB, fillPaint!!)
        canvas.drawPath(cutPathB, strokePaint!!)

        fillPaint!!.setColorLong(0xFFE6C487)

        canvas.drawPath(shadowPath, fillPaint!!)
    }
}
