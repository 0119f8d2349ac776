/*
 * Builds a seven-point block-arrow outline from sz in upright coordinates and draws it turned 90°
 * about the centre, filled and then stroked through PathRenderer.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.setColorLong
import drawing.PathRenderer

class ArrowIcon : BaseIconDrawable() {
    private val arrowPath = Path()

    override fun setupPaint() {
        strokePaint!!.setColorLong(0xFFAABBCCL)
    }

    override fun computeBounds() {
        rectF.set(sz*0f, sz*0f, sz, sz)
    }

    override fun buildPaths() {
        arrowPath.reset()
        val w = sz
        val h = sz
        // The tip is at the top centre. The head spans 10%–90% of the width down to 55% of the
        // height, and the shaft spans 30%–70% down to 90%.
        arrowPath.moveTo(w*0.5f, h*0.1f)
        arrowPath.lineTo(w*0.9f, h*0.55f)
        arrowPath.lineTo(w*0.7f, h*0.55f)
        arrowPath.lineTo(w*0.7f, h*0.9f)
        arrowPath.lineTo(w*0.3f, h*0.9f)
        arrowPath.lineTo(w*0.3f, h*0.55f)
        arrowPath.lineTo(w*0.1f, h*0.55f)
        arrowPath.close()

        // The stroke width is 4% of sz, which is 4 px at sz = 100.
        strokePaint!!.strokeWidth = w * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        // Turning the canvas rather than the path keeps arrowPath upright; positive degrees turn
        // it clockwise about centerX, centerY.
        canvas.rotate(90f, centerX, centerY)
        canvas.drawPath(arrowPath, fillPaint!!)
        PathRenderer.drawPath(strokePaint!!, canvas, arrowPath, strokePaint!!)
    }
}
