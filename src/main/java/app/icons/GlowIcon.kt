/*
 * Draws a glowing bulb: a large bulb path is stroked wide in white and then stroked again in the
 * constructor color, and a smaller, tilted bulb follows the same way. One blurred stroke paint is
 * shared, so each draw sets its own color and width first. buildPaths must run before drawContent
 * because it fills in the paths, widths and offsets.
 */
package app.icons

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.PaintUtils

class GlowIcon(private val color: Long) : BaseIconDrawable() {

    private val outerPath = Path()
    private val innerPath = Path()
    private var outerStroke = 0f
    private var innerStroke = 0f
    private var dotStroke = 0f
    private var tailStroke = 0f
    private var rotX = 0f
    private var rotY = 0f
    private var offX = 0f
    private var offY = 0f

    override fun setupPaint() {}

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun computeBounds() {
        val s = size
        obtainRect().set(s * 0.05f, s * 0.1f, s * 0.95f, s * 0.9f)
    }

    override fun buildPaths() {
        val s = size
        val trimmed = s * 0.8f
        // The inset is half of the size left after trimming: at size 100, trimmed is 80 and the
        // outer path moves 10 right and down.
        val inset = (s - trimmed) * 0.5f

        outerPath.reset()
        PathBuilder.drawBulb(outerPath, trimmed)
        outerPath.offset(inset, inset)

        outerStroke = s * 0.08f
        innerStroke = s * 0.06f

        // The blur radius scales with size, 2 at size 100, and every stroke drawn below carries
        // it.
        strokePaint!!.maskFilter =
            BlurMaskFilter(s * 0.02f, BlurMaskFilter.Blur.NORMAL)

        val innerSize = s * 0.4f
        rotY = innerSize * 0.5f
        // The tilt pivots at half the inner path's size on both axes, which is 20, 20 at size 100.
        rotX = rotY
        offX = s * 0.5f
        offY = s * 0.5f
        dotStroke = s * 0.06f
        tailStroke = s * 0.04f

        innerPath.reset()
        PathBuilder.drawBulb(innerPath, innerSize)
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(strokePaint!!, 0xFFFFFFFF)
        strokePaint!!.strokeWidth = outerStroke
        canvas.drawPath(outerPath, strokePaint!!)

        PaintUtils.setColor(strokePaint!!, color)
        strokePaint!!.strokeWidth = innerStroke
        PathRenderer.drawPathAndSave(strokePaint, canvas, outerPath, strokePaint)

        canvas.translate(offX, offY)
        canvas.rotate(7f, rotX, rotY)

        PaintUtils.setColor(strokePaint!!, 0xFFFFFFFF)
        strokePaint!!.strokeWidth = dotStroke
        canvas.drawPath(innerPath, strokePaint!!)

        PaintUtils.setColor(strokePaint!!, color)
        strokePaint!!.strokeWidth = tailStroke
        PathRenderer.drawPath(strokePaint, canvas, innerPath, strokePaint)
    }
}
