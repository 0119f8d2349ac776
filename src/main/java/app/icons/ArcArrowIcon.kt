/*
 * Builds one closed arc-and-curve outline from sz and paints it twice, filled in white and then
 * stroked in blue-grey, so the outline sits over the fill.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import colors.setColorLong

class ArcArrowIcon : BaseIconDrawable() {
    private val arcPath = Path()

    override fun setupPaint() {
        fillPaint!!.setColorLong(0xFFFFFFFFL)
        strokePaint!!.setColorLong(0xFFAABBCCL)
    }

    override fun computeBounds() {
        rectF.set(0f, 0f, sz, sz)
    }

    override fun buildPaths() {
        arcPath.reset()
        val w = sz
        val h = sz

        val rect = RectF(w*0.1f, h*0.1f, w*0.9f, h*0.75f)
        // Sweeps 260° clockwise from 100° inside an oval that spans (10,10) to (90,75) when sz =
        // 100.
        arcPath.arcTo(rect, 100f, 260f)

        // The curve runs from the arc's end to (40%, 85%), and close() then joins that point back
        // to the arc's start.
        arcPath.quadTo(w*0.9f, h*0.65f, w*0.4f, h*0.85f)
        arcPath.close()

        // Moves the whole shape down by 2.5% of sz, which is 2.5 px at sz = 100.
        arcPath.offset(0f, h*0.025f)

        strokePaint!!.strokeWidth = w * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(arcPath, fillPaint!!)
        canvas.drawPath(arcPath, strokePaint!!)
    }
}
