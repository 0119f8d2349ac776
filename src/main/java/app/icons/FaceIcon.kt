/*
 * Builds a symmetrical jagged outline and a pair of holes from quadratic curves, then fills the
 * outline dark red and paints the holes white on top. buildPaths draws each left curve directly
 * and draws the right side through quadToScaled, with x values reflected about the center.
 * drawContent sets both colors itself on each draw, while setupPaint only adds a black shadow.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToScaled
import app.chooser.quadToAndClose
import colors.PaintUtils

class FaceIcon : BaseIconDrawable() {

    private val outerPath = Path()
    private val innerPath = Path()

    override fun buildPaths() {
        // Jagged outer shape: left half, then the mirrored right half
        outerPath.reset()
        val s = size
        outerPath.moveTo(s * 0.5f, s * 0.311f)
        outerPath.quadTo(s * 0.372f, s * 0.072f, s * 0.25f, s * 0.15f)
        outerPath.quadTo(s * 0.172f, s * 0.206f, s * 0.128f, s * 0.317f)
        outerPath.quadTo(s * 0.094f, s * 0.411f, s * 0.117f, s * 0.511f)
        outerPath.quadTo(s * 0.15f, s * 0.644f, s * 0.283f, s * 0.733f)
        outerPath.quadTo(s * 0.417f, s * 0.822f, s * 0.5f, s * 0.922f)
        outerPath.quadTo(s * 0.45f, s * 0.817f, s * 0.333f, s * 0.672f)
        outerPath.quadTo(s * 0.189f, s * 0.511f, s * 0.367f, s * 0.594f)
        outerPath.quadTo(s * 0.222f, s * 0.372f, s * 0.3f, s * 0.3f)
        // The returned control y is kept so the mirrored half can close with the same curve
        // height.
        val closingControlY = quadToAndClose(s, 0.228f, outerPath, s * 0.378f, s * 0.5f, s * 0.311f)

        // Each curveStep result is the control x of the next segment
        outerPath.moveTo(s * 0.5f, s * 0.311f)
        // Right-half numbers mirror the left as x → 1 − x. Control 0.372 becomes 0.628 and end
        // 0.25 becomes 0.75, and the next left control, 0.172, appears here as 0.828.
        var controlX = quadToScaled(s, 0.75f, outerPath, s * 0.628f, s * 0.072f, s * 0.15f, s, 0.828f)
        controlX = quadToScaled(s, 0.872f, outerPath, controlX, s * 0.206f, s * 0.317f, s, 0.906f)
        controlX = quadToScaled(s, 0.883f, outerPath, controlX, s * 0.411f, s * 0.511f, s, 0.85f)
        controlX = quadToScaled(s, 0.717f, outerPath, controlX, s * 0.644f, s * 0.733f, s, 0.583f)
        outerPath.quadTo(controlX, s * 0.822f, s * 0.5f, s * 0.922f)
        // This segment starts from a fixed control x of 0.55, the mirror of 0.45 on the left,
        // instead of a carried value.
        controlX = quadToScaled(s, 0.667f, outerPath, s * 0.55f, s * 0.817f, s * 0.672f, s, 0.811f)
        controlX = quadToScaled(s, 0.633f, outerPath, controlX, s * 0.511f, s * 0.594f, s, 0.778f)
        controlX = quadToScaled(s, 0.7f, outerPath, controlX, s * 0.372f, s * 0.3f, s, 0.622f)
        outerPath.quadTo(controlX, closingControlY, s * 0.5f, s * 0.311f)
        outerPath.close()

        // Inner face shape (raggedy hole)
        innerPath.reset()
        innerPath.moveTo(s * 0.772f, s * 0.278f)
        innerPath.quadTo(s * 0.878f, s * 0.356f, s * 0.844f, s * 0.506f)
        innerPath.quadTo(s * 0.811f, s * 0.611f, s * 0.678f, s * 0.728f)
        // The right hole is built first. Its closing control y is reused so the left hole, built
        // with mirrored x such as 0.878 → 0.122, closes the same way.
        val innerControlY = quadToAndClose(s, 0.478f, innerPath, s * 0.883f, s * 0.772f, s * 0.278f)
        innerPath.moveTo(s * 0.228f, s * 0.278f)
        var innerControlX = quadToScaled(s, 0.156f, innerPath, s * 0.122f, s * 0.356f, s * 0.506f, s, 0.189f)
        innerControlX = quadToScaled(s, 0.322f, innerPath, innerControlX, s * 0.611f, s * 0.728f, s, 0.117f)
        innerPath.quadTo(innerControlX, innerControlY, s * 0.228f, s * 0.278f)
        innerPath.close()
    }

    override fun computeBounds() {
        obtainRect().set(size * 0.07f, size * 0.1f, size * 0.93f, size * 0.95f)
    }

    override fun getPaintTypes(): IntArray {
        return intArrayOf(1)
    }

    /**
     * The red is set at the start of every draw because the previous draw left fillPaint white.
     */
    override fun drawContent(canvas: Canvas) {
        // Dark red fill
        PaintUtils.setColor(fillPaint, 0xFFAA0000)

        // Draw Outer Path
        canvas.drawPath(outerPath, fillPaint)

        // Draw Holes (White)
        PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
        // The holes are painted white over the red, not cut out, so nothing beneath the icon shows
        // through them.
        canvas.drawPath(innerPath, fillPaint)
    }

    override fun setupPaint() {
        PaintUtils.setShadow(fillPaint, 1f, 1f, 1f, 0xFF000000)
    }
}
