package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.drawBowl
import app.chooser.drawFlag
import app.chooser.drawLeafBanner
import app.chooser.drawLollipop
import app.chooser.drawSpiral
import colors.applyColor
import drawing.drawStyled

/**
 * Layers from bottom to top: a brown outline, a black fill with two cut-outs, translucent cut
 * shapes, and shadowPath.
 */
class LayeredIcon : BaseIconDrawable() {
    private val outline = Path()
    private val shadowPath = Path()
    private val fillPath = Path()
    private val cutPathA = Path()
    private val cutPathB = Path()


    override fun buildPaths() {
        outline.reset()
        drawLollipop(outline, size)
        // The outline is shifted down by 0.17 of size while the fill and cut paths move up by the
        // same amount; at size 100 that is +17 and -17 px.
        outline.offset(0f, size * 0.17f)

        shadowPath.reset()
        drawFlag(shadowPath, size*0.9f)
        shadowPath.offset(size*0.05f, size*0.14f)



        fillPath.reset()
        drawLeafBanner(fillPath, size)

        cutPathA.reset()
        drawSpiral(cutPathA, size)

        cutPathB.reset()
        drawBowl(cutPathB, size)

        // All three get the same offset, so the cut-outs stay aligned with fillPath.
        fillPath.offset(0f, size*-0.17f)
        cutPathA.offset(0f, size*-0.17f)
        cutPathB.offset(0f, size*-0.17f)


        strokePaint!!.strokeWidth = size*0.02f
    }

    override fun computeBounds() {
        bounds.set(0f, size*0.13f, size, size*0.88f)
    }

    override fun setupPaint() {
        strokePaint!!.applyColor(0xFF000000)
    }

    override fun drawContent(canvas: Canvas) {
        fillPaint!!.applyColor(0xFF785229)
        canvas.drawPath(outline, fillPaint!!)

        fillPaint!!.applyColor(0xFF000000)
        canvas.save()
        // clipOutPath leaves holes in the black fill where the two cut shapes lie.
        canvas.clipOutPath(cutPathA)
        canvas.clipOutPath(cutPathB)
        drawStyled(fillPaint, canvas, fillPath, fillPaint)

        // Alpha 0x55 is about one third, so the cut shapes show as faint white.
        fillPaint!!.color = 0x55FFFFFF
        canvas.drawPath(cutPathA, fillPaint!!)
        canvas.drawPath(cutPathA, strokePaint!!)

        canvas.drawPath(cutPathB, fillPaint!!)
        canvas.drawPath(cutPathB, strokePaint!!)

        fillPaint!!.applyColor(0xFFE6C487)

        canvas.drawPath(shadowPath, fillPaint!!)
    }
}
