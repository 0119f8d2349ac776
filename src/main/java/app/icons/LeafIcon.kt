/*
 * Draws a red leaf-like body with a drop shadow, a darker edge shape and two translucent white
 * highlights. All coordinates are fractions of size set in buildPaths, and drawContent reuses one
 * fillPaint for every layer, changing its colour and shadow between draws.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToEnd
import app.chooser.PathBuilder
import colors.PaintUtils

class LeafIcon : BaseIconDrawable() {

    private val bodyPath = Path()
    private val edgePath = Path()
    private val detailPath = Path()

    override fun getPaintTypes(): IntArray {
        return intArrayOf(1)
    }

    override fun buildPaths() {
        bodyPath.reset()
        PathBuilder.drawSkewedShape(bodyPath, size)

        edgePath.reset()
        edgePath.moveTo(size * 0.151f, size * 0.384f)
        edgePath.quadTo(size * 0.126f, size * 0.569f, size * 0.298f, size * 0.660f)
        edgePath.quadTo(size * 0.438f, size * 0.726f, size * 0.491f, size * 0.847f)
        edgePath.quadTo(size * 0.471f, size * 0.695f, size * 0.286f, size * 0.600f)
        quadToEnd(size, 0.380f, edgePath, size * 0.155f, size * 0.518f, size * 0.154f)

        detailPath.reset()
        detailPath.moveTo(size * 0.278f, size * 0.184f)
        detailPath.quadTo(size * 0.414f, size * 0.194f, size * 0.472f, size * 0.261f)
        // detailPath holds two separate highlights; the next moveTo starts the second without
        // joining it to the first.
        quadToEnd(size, 0.156f, detailPath, size * 0.428f, size * 0.160f, size * 0.331f)
        detailPath.moveTo(size * 0.604f, size * 0.179f)
        detailPath.quadTo(size * 0.779f, size * 0.190f, size * 0.873f, size * 0.407f)
        quadToEnd(size, 0.152f, detailPath, size * 0.839f, size * 0.216f, size * 0.668f)
    }

    override fun computeBounds() {
        rectF.set(size * 0.05f, size * 0.05f, size * 0.95f, size * 1f)
    }

    override fun setupPaint() = Unit

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, 0xFFAA0000)
        PaintUtils.setShadow(fillPaint, 1f, 1f, 1f, 0xFF000000)
        canvas.drawPath(bodyPath, fillPaint)

        // Because fillPaint is shared, the shadow is cleared here, so the edge and highlights do
        // not cast it as well.
        PaintUtils.setShadow(fillPaint, 0f, 0f, 0f, 0x00000000)
        PaintUtils.setColor(fillPaint, 0xFF770000)
        canvas.drawPath(edgePath, fillPaint)

        // Assigned directly because 0x77FFFFFF fits in an Int, unlike the Long colours passed to
        // PaintUtils; the 0x77 alpha makes the highlights translucent.
        fillPaint.color = 0x77FFFFFF
        canvas.drawPath(detailPath, fillPaint)
    }
}
