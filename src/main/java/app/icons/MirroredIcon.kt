/*
 * Draws two paths under a horizontal scale about the centre, with the scale's sign taken from the
 * constructor side. The outline is filled and stroked, then the detail is filled and stroked on
 * top. Both paths are built in fractions of size through the scaled helpers. The helper calls are
 * nested, so each helper's return value becomes an argument of the next. computeBounds reports a
 * box inset 5% horizontally and 20% vertically.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.moveToScaled
import app.chooser.quadToScaled
import app.chooser.quadToAndClose
import colors.PaintUtils
import drawing.PathRenderer

class MirroredIcon(side: Int) : BaseIconDrawable() {
    private val outline = Path()
    private val detail = Path()

    // Side 1 draws as is, any other side mirrors horizontally
    private val direction = if (side == 1) 1f else -1f

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        // With direction −1 this reflects about the vertical line through centerX; with 1 it
        // changes nothing.
        canvas.scale(direction, 1f, centerX, centerY)
        canvas.drawPath(outline, fillPaint!!)
        canvas.drawPath(outline, strokePaint!!)
        canvas.drawPath(detail, fillPaint!!)
        PathRenderer.drawPath(strokePaint, canvas, detail, strokePaint)
    }

    override fun buildPaths() {
        outline.reset()
        val s = size
        // One closed contour. The innermost moveToScaled runs first and starts it, the four
        // quadToScaled calls follow from innermost outward, and quadToAndClose ends it.
        quadToAndClose(
            s, 0.644f, outline,
            quadToScaled(
                s, 0.756f, outline,
                quadToScaled(
                    s, 0.765f, outline,
                    quadToScaled(
                        s, 0.775f, outline,
                        quadToScaled(
                            s, 0.545f, outline,
                            moveToScaled(s, 0.307f, outline, s * 0.78f, s, 0.807f),
                            s * 0.5f, s * 0.849f, s, 0.918f
                        ),
                        s * 0.63f, s * 0.727f, s, 0.671f
                    ),
                    s * 0.815f, s * 0.598f, s, 0.528f
                ),
                s * 0.732f, s * 0.459f, s, 0.365f
            ),
            s * 0.784f, s * 0.446f
        )

        detail.reset()
        // Kept in x0 and y0 because the final quadToAndClose below ends the contour at this same
        // start point.
        val x0 = size * 0.125f
        val y0 = size * 0.31f
        detail.moveTo(x0, y0)
        // Seven nested quadToScaled calls; the outermost result becomes the control x of the next
        // quadTo.
        val controlX = quadToScaled(
            s, 0.213f, detail,
            quadToScaled(
                s, 0.202f, detail,
                quadToScaled(
                    s, 0.205f, detail,
                    quadToScaled(
                        s, 0.227f, detail,
                        quadToScaled(
                            s, 0.233f, detail,
                            quadToScaled(
                                s, 0.25f, detail,
                                quadToScaled(
                                    s, 0.261f, detail, s * 0.169f, s * 0.253f, s * 0.214f, s, 0.258f
                                ),
                                s * 0.276f, s * 0.295f, s, 0.329f
                            ),
                            s * 0.216f, s * 0.376f, s, 0.42f
                        ),
                        s * 0.252f, s * 0.456f, s, 0.502f
                    ),
                    s * 0.186f, s * 0.542f, s, 0.588f
                ),
                s * 0.229f, s * 0.633f, s, 0.687f
            ),
            s * 0.171f, s * 0.763f, s, 0.81f
        )
        val y62 = s * 0.62f
        detail.quadTo(controlX, s * 0.239f, s * 0.75f, y62)
        val p67 = s * 0.67f
        detail.quadTo(s * 0.735f, p67, p67, p67)
        val x6 = s * 0.6f
        detail.quadTo(x6, p67, x6, y62)
        val p605 = s * 0.605f
        val y41 = s * 0.41f
        // Going out to y 0.41·size and straight back along the same line adds no filled area, but
        // the stroke draws it as a line. The same out-and-back follows at x 0.44 and x 0.285.
        detail.lineTo(p605, y41)
        detail.lineTo(x6, y62)
        // The returned x43 serves as the control x of the following quadTo.
        val x43 = quadToScaled(s, 0.515f, detail, x6, p67, p67, s, 0.43f)
        val x44 = s * 0.44f
        detail.quadTo(x43, p67, x44, p605)
        detail.lineTo(s * 0.445f, s * 0.405f)
        detail.lineTo(x44, p605)
        detail.quadTo(x44, p67, s * 0.353f, p67)
        val x285 = s * 0.285f
        val y59 = s * 0.59f
        detail.quadTo(s * 0.305f, p67, x285, y59)
        detail.lineTo(s * 0.27f, y41)
        detail.lineTo(x285, y59)
        quadToAndClose(
            s, 0.345f, detail,
            quadToScaled(
                s, 0.14f, detail,
                quadToScaled(s, 0.66f, detail, s * 0.29f, s * 0.655f, s * 0.22f, s, 0.165f),
                s * 0.665f, y59, s, 0.09f
            ),
            x0, y0
        )
        strokePaint!!.strokeWidth = size * 0.04f
    }

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint!!, 4282803614L)
    }

    override fun computeBounds() {
        val bounds = rectF
        val s = size
        // Size 100 gives (5, 20, 95, 80).
        bounds[s * 0.05f, s * 0.2f, s * 0.95f] = s * 0.8f
    }
}
