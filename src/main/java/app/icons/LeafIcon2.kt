/*
 * Traces one closed outline made of two lobes joined by a narrow bridge at 48% of the height, and
 * fills it black. The outline lies within the band from 35% to 65% of sz, and computeBounds
 * reports 35% to 68%.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToScaled
import colors.setColorLong

class LeafIcon2 : BaseIconDrawable() {
    private val leafPath = Path()

    override fun getPaintTypes() = intArrayOf(1)

    override fun setupPaint() {
        fillPaint!!.setColorLong(0xFF000000L)
    }

    override fun computeBounds() {
        rectF.set(0f, sz*0.35f, sz, sz*0.68f)
    }

    override fun buildPaths() {
        leafPath.reset()
        val lh = sz
        leafPath.moveTo(lh*0.55f, lh*0.43f)
        leafPath.quadTo(lh*0.82f, lh*0.35f, lh*0.95f, lh*0.40f)
        leafPath.quadTo(lh*0.95f, lh*0.50f, lh*0.91f, lh*0.60f)
        leafPath.quadTo(lh*0.89f, lh*0.65f, lh*0.80f, lh*0.65f)
        // This is the right lobe's flat bottom edge. The next curve rises to the bridge at (52%,
        // 48%).
        leafPath.lineTo(lh*0.63f, lh*0.65f)
        leafPath.quadTo(lh*0.58f, lh*0.65f, lh*0.52f, lh*0.48f)
        // The bridge is a short flat segment between 52% and 48% of the width.
        leafPath.lineTo(lh*0.48f, lh*0.48f)
        leafPath.quadTo(lh*0.42f, lh*0.65f, lh*0.37f, lh*0.65f)
        leafPath.lineTo(lh*0.20f, lh*0.65f)
        // quadToScaled works on leafPath and returns the x value that the next curve uses as both
        // its control x and its end x, taking the left lobe's outer side up to 40%.
        val cx = quadToScaled(lh, 0.09f, leafPath, lh*0.11f, lh*0.65f, lh*0.60f, lh, 0.05f)
        leafPath.quadTo(cx, lh*0.50f, cx, lh*0.40f)
        leafPath.quadTo(lh*0.28f, lh*0.35f, lh*0.45f, lh*0.43f)
        leafPath.close()
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(leafPath, fillPaint!!)
    }
}
