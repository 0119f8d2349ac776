/*
 * Draws one of six outlines chosen by shapeType: an oval, a 40-point zigzag ring, a scalloped ring
 * of quadratic curves, a rectangle, a rounded rectangle or a PathBuilder hexagon. buildPaths
 * rebuilds the path and the inset for the current size. drawContent shifts the canvas by that
 * inset and paints the same path twice with the one fill paint, changing its color between the
 * passes.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.PaintUtils

class ShapeGlyph(private val shapeType: Int) : BaseIconDrawable() {
    private val path = Path()
    /**
     * This is the canvas shift on both axes in drawContent, set to 5% of size by buildPaths.
     */
    private var inset = 0f

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        // The PathRenderer pass uses this color. The second pass then draws the path over it in
        // the color set below, at the same shifted position, because the translate covers both
        // passes.
        fillPaint!!.setColor(0x55555555)
        canvas.save()
        canvas.translate(inset, inset)
        val p = path
        PathRenderer.drawPath(fillPaint, canvas, p, fillPaint)
        PaintUtils.setColor(fillPaint!!, 0xFFFFFFFFL)
        canvas.drawPath(p, fillPaint!!)
    }

    override fun buildPaths() {
        val p = path
        p.reset()
        val w = size
        val h = size
        // A shapeType outside 0..5 leaves the path empty after reset, so nothing is drawn.
        when (shapeType) {
            // Shapes 0, 3 and 4 share one box from 5% to 95% of the width and 15% to 85% of the
            // height, e.g. 5..95 by 15..85 for w = 100.
            0 -> p.addOval(RectF(w * 0.05f, h * 0.15f, w * 0.95f, h * 0.85f), Path.Direction.CCW)
            1 -> {
                val cx = centerX
                val cy = centerY
                val r = w * 0.386f
                val ir = w * 0.257f
                val d = w * 0.45f
                // The points alternate between two ellipses. Even points use radii d and id, and
                // odd points use r and ir. With w = 100, d = 45 and r = 38.6, so at the cy row a
                // tip reaches cx + 45 while its neighbours sit near cx + 38.1, which forms the
                // teeth.
                val id = w * 0.32f

                p.moveTo(cx, cy - id)
                p.lineTo(cx + r * 0.156f, cy - ir * 0.988f)
                p.lineTo(cx + d * 0.309f, cy - id * 0.951f)
                p.lineTo(cx + r * 0.454f, cy - ir * 0.891f)
                p.lineTo(cx + d * 0.588f, cy - id * 0.809f)
                p.lineTo(cx + r * 0.707f, cy - ir * 0.707f)
                p.lineTo(cx + d * 0.809f, cy - id * 0.588f)
                p.lineTo(cx + r * 0.891f, cy - ir * 0.454f)
                p.lineTo(cx + d * 0.951f, cy - id * 0.309f)
                p.lineTo(cx + r * 0.988f, cy - ir * 0.156f)
                p.lineTo(cx + d, cy)
                p.lineTo(cx + r * 0.988f, cy + ir * 0.156f)
                p.lineTo(cx + d * 0.951f, cy + id * 0.309f)
                p.lineTo(cx + r * 0.891f, cy + ir * 0.454f)
                p.lineTo(cx + d * 0.809f, cy + id * 0.588f)
                p.lineTo(cx + r * 0.707f, cy + ir * 0.707f)
                p.lineTo(cx + d * 0.588f, cy + id * 0.809f)
                p.lineTo(cx + r * 0.454f, cy + ir * 0.891f)
                p.lineTo(cx + d * 0.309f, cy + id * 0.951f)
                p.lineTo(cx + r * 0.156f, cy + ir * 0.988f)
                p.lineTo(cx, cy + id)
                p.lineTo(cx - r * 0.156f, cy + ir * 0.988f)
                p.lineTo(cx - d * 0.309f, cy + id * 0.951f)
                p.lineTo(cx - r * 0.454f, cy + ir * 0.891f)
                p.lineTo(cx - d * 0.588f, cy + id * 0.809f)
                p.lineTo(cx - r * 0.707f, cy + ir * 0.707f)
                p.lineTo(cx - d * 0.809f, cy + id * 0.588f)
                p.lineTo(cx - r * 0.891f, cy + ir * 0.454f)
                p.lineTo(cx - d * 0.951f, cy + id * 0.309f)
                p.lineTo(cx - r * 0.988f, cy + ir * 0.156f)
                p.lineTo(cx - d, cy)
                p.lineTo(cx - r * 0.988f, cy - ir * 0.156f)
                p.lineTo(cx - d * 0.951f, cy - id * 0.309f)
                p.lineTo(cx - r * 0.891f, cy - ir * 0.454f)
                p.lineTo(cx - d * 0.809f, cy - id * 0.588f)
                p.lineTo(cx - r * 0.707f, cy - ir * 0.707f)
                p.lineTo(cx - d * 0.588f, cy - id * 0.809f)
                p.lineTo(cx - r * 0.454f, cy - ir * 0.891f)
                p.lineTo(cx - d * 0.309f, cy - id * 0.951f)
                p.lineTo(cx - r * 0.156f, cy - ir * 0.988f)
                // There are 40 points in all, one moveTo plus 39 lineTo calls, and close joins the
                // last one back to the first at the top.
                p.close()
            }
            2 -> {
                val cx = centerX
                val cy = centerY
                val r = w * 0.367f
                val d = w * 0.55f
                // Curve end points lie on the ellipse of radii r and id, and control points lie on
                // the wider one of radii d and r, so each of the ten arcs bulges outward. For w =
                // 100 the ends sit 24.4 above and below cy at the top and bottom, while the
                // controls reach 55 to the sides.
                val id = w * 0.244f
                
                p.moveTo(cx, cy - id)
                p.quadTo(cx + d * 0.259f, cy - r * 0.966f, cx + r * 0.5f, cy - id * 0.866f)
                p.quadTo(cx + d * 0.766f, cy - r * 0.643f, cx + r * 0.94f, cy - id * 0.342f)
                p.quadTo(cx + d, cy, cx + r * 0.94f, cy + id * 0.342f)
                p.quadTo(cx + d * 0.766f, cy + r * 0.643f, cx + r * 0.5f, cy + id * 0.866f)
                p.quadTo(cx + d * 0.259f, cy + r * 0.966f, cx, cy + id)
                p.quadTo(cx - d * 0.259f, cy + r * 0.966f, cx - r * 0.5f, cy + id * 0.866f)
                p.quadTo(cx - d * 0.766f, cy + r * 0.643f, cx - r * 0.94f, cy + id * 0.342f)
                p.quadTo(cx - d, cy, cx - r * 0.94f, cy - id * 0.342f)
                p.quadTo(cx - d * 0.766f, cy - r * 0.643f, cx - r * 0.5f, cy - id * 0.866f)
                p.quadTo(cx - d * 0.259f, cy - r * 0.966f, cx, cy - id)
                p.close()
            }
            3 -> {
                p.addRect(RectF(w * 0.05f, h * 0.15f, w * 0.95f, h * 0.85f), Path.Direction.CCW)
            }
            4 -> {
                p.addRoundRect(
                    RectF(w * 0.05f, h * 0.15f, w * 0.95f, h * 0.85f),
                    w * 0.13f, w * 0.13f, Path.Direction.CCW
                )
            }
            5 -> PathBuilder.drawHexagon(p, w)
        }
        // The inset is set for every shapeType, even when the path stays empty.
        inset = w * 0.05f
    }

    override fun computeBounds() {
        obtainRect().set(
            size * 0.05f,
            size * 0.05f,
            size * 0.98f,
            size * 0.95f
        )
    }

    override fun setupPaint() {
    }
}
