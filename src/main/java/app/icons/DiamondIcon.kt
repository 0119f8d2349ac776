/*
 * Fills two paths with one paint, recoloured between them: the whole diamond, then a triangle over
 * its upper half.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

/** A blue diamond with a lighter upper facet. */
class DiamondIcon : BaseIconDrawable() {
    private val diamondPath = Path()
    private val facetPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.15f, size * 0.05f, size * 0.85f, size * 0.95f)

    override fun buildPaths() {
        diamondPath.reset()
        // Points top, right, bottom, left: 0.05 and 0.95 size vertically, 0.15 and 0.85
        // horizontally, side points at centre height.
        diamondPath.moveTo(centerX, size * 0.05f)
        diamondPath.lineTo(size * 0.85f, centerY)
        diamondPath.lineTo(centerX, size * 0.95f)
        diamondPath.lineTo(size * 0.15f, centerY)
        diamondPath.close()
        facetPath.reset()
        // Shares the diamond's top, right and left points, so it covers exactly its upper half.
        facetPath.moveTo(centerX, size * 0.05f)
        facetPath.lineTo(size * 0.85f, centerY)
        facetPath.lineTo(size * 0.15f, centerY)
        facetPath.close()
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, 0xFF314E8A)
        canvas.drawPath(diamondPath, fillPaint)
        PaintUtils.setColor(fillPaint, 0xFF609CCC)
        canvas.drawPath(facetPath, fillPaint)
    }
}
