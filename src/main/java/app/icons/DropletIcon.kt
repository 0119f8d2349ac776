/*
 * Paints a blob that is stroked and then filled red, a white leaf inside it, and a small white
 * glyph with a yellow outline, all sized from sz. buildPaths stores the paths and the two stroke
 * widths in fields. drawContent sets each paint's colour and width itself before every layer, so
 * the draw order decides what covers what.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import app.chooser.quadToScaled
import colors.setColorLong

class DropletIcon : BaseIconDrawable() {
    private var strokeWidth = 0f
    private var accentStrokeWidth = 0f

    private val outerPath = Path()
    private val innerPath = Path()
    private val detailPath = Path()

    override fun setupPaint() {} // Colors are set in drawContent

    override fun computeBounds() {
        rectF.set(sz*0.05f, sz*0.05f, sz*0.95f, sz*0.95f)
    }

    override fun buildPaths() {
        // Main Blob
        outerPath.reset()
        PathBuilder.drawSkewedShape(outerPath, sz)

        // Inner Leaf
        innerPath.reset()
        PathBuilder.drawPinchedLeaf(innerPath, sz)

        // The border width is 1% of sz, which is 1 px at sz = 100.
        strokeWidth = sz * 0.01f

        // "Center Glyph"
        val lh = sz * 0.5f // local height
        // Glyph points are local to a box of side lh. At sz = 100, its first point (25,5) ends at
        // (75,50) after the offset below.
        detailPath.reset()
        detailPath.moveTo(lh*0.5f, lh*0.1f)
        val mid = lh * 0.45f
        val ctrl = quadToScaled(lh, 0.15f, detailPath, mid, mid, lh*0.5f, lh, 0.55f)
        detailPath.quadTo(ctrl, ctrl, quadToScaled(lh, 0.9f, detailPath, mid, ctrl, lh*0.5f, lh, 0.85f), lh*0.5f)
        detailPath.quadTo(ctrl, mid, lh*0.5f, lh*0.1f)
        detailPath.close()

        detailPath.offset(sz*0.5f, sz*0.45f)

        // The glyph outline width is 5% of the local box, which is 2.5 px at sz = 100.
        accentStrokeWidth = lh * 0.05f
    }

    override fun drawContent(canvas: Canvas) {
        // Border
        strokePaint!!.setColorLong(0xFFFFFFFFL).strokeWidth = strokeWidth
        // The border is stroked before the red fill, so the fill covers the inner half of the
        // stroke.
        canvas.drawPath(outerPath, strokePaint!!)

        // Main Fill
        fillPaint!!.setColorLong(0xFFAA0000L)
        canvas.drawPath(outerPath, fillPaint!!)

        // Inner Leaf
        fillPaint!!.setColorLong(0xFFFFFFFFL)
        canvas.drawPath(innerPath, fillPaint!!)

        // Center Glyph
        canvas.drawPath(detailPath, fillPaint!!)

        // Glyph Stroke
        strokePaint!!.setColorLong(0xFFFFE363L).strokeWidth = accentStrokeWidth
        canvas.drawPath(detailPath, strokePaint!!)
    }
}
