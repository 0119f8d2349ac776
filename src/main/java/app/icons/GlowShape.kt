/*
 * Draws one closed curved shape with a yellow outline, optionally with a blurred glow. When glow
 * is true, buildPaths attaches a BlurMaskFilter to the stroke paint. drawContent then paints a
 * blurred yellow fill and a blurred stroke, and a sharp white fill on top of them. setupPaint sets
 * only the stroke colour, so the plain branch fills with whatever colour fillPaint already has.
 */
package app.icons

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToScaled
import colors.setColorLong

class GlowShape(val glow: Boolean) : BaseIconDrawable() {
    private val path = Path()
    private var blurFilter: BlurMaskFilter? = null

    override fun computeBounds() {
        val bounds = obtainRect()
        val s = size
        bounds.set(s * 0.1f, s * 0.05f, s * 0.9f, s * 0.95f)
    }

    override fun buildPaths() {
        path.reset()
        val s = size
        val cx = s * 0.5f
        val top = s * 0.1f

        path.moveTo(cx, top)
        val waist = s * 0.45f
        val control = quadToScaled(s, 0.15f, path, waist, waist, cx, s, 0.55f)
        path.quadTo(control, control, quadToScaled(s, 0.9f, path, waist, control, cx, s, 0.85f), cx)
        path.quadTo(control, waist, cx, top)
        path.close()

        strokePaint!!.strokeWidth = size * 0.05f
        if (glow) {
            // The filter is rebuilt on every buildPaths call so that its radius follows the
            // current size; for example, size 200 gives a radius of 20.
            blurFilter = BlurMaskFilter(size * 0.1f, BlurMaskFilter.Blur.NORMAL)
            strokePaint!!.maskFilter = blurFilter
        }
    }

    override fun drawContent(canvas: Canvas) {
        val p = path
        if (glow) {
            fillPaint!!.setColorLong(0xFFF2C600)
            fillPaint!!.maskFilter = blurFilter
            canvas.drawPath(p, fillPaint!!)
            canvas.drawPath(p, strokePaint!!)
            // Switches the fill paint to white and removes its mask filter, so the top layer is
            // sharp; fillPaint keeps these settings after the draw.
            fillPaint!!.setColorLong(0xFFFFFFFF)
            fillPaint!!.maskFilter = null
            canvas.drawPath(p, fillPaint!!)
        } else {
            canvas.drawPath(p, fillPaint!!)
            canvas.drawPath(p, strokePaint!!)
        }
    }
    override fun setupPaint() {
        strokePaint!!.setColorLong(0xFFFFE363)
    }

}
