/*
 * Fills a blurred eight-pointed star scaled to the icon size. buildPaths rebuilds the outline and
 * attaches a new blur mask, sized to the icon, to the fill paint. drawContent only fills the path,
 * so the blur appears only after buildPaths has run.
 */
package app.icons

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Path

/**
 * Star icon with blur mask filter applied.
 */
class BlurredStarIcon : BaseIconDrawable() {

    private val path = Path()
    private var blurFilter: BlurMaskFilter? = null

    override fun setupPaint() {}

    override fun buildPaths() {
        path.reset()
        
        val s = size
        
        // Eight-pointed star, traced point by point
        path.moveTo(0.5f * s, 0.1f * s)
        // Vertices alternate between tips on the 0.1 to 0.9 square and inner corners within 0.445
        // to 0.555 of size, so each ray narrows to a point.
        path.lineTo(0.475f * s, 0.445f * s)
        path.lineTo(0.182f * s, 0.182f * s)
        path.lineTo(0.445f * s, 0.475f * s)
        path.lineTo(0.1f * s, 0.5f * s)
        path.lineTo(0.445f * s, 0.525f * s)
        path.lineTo(0.182f * s, 0.818f * s)
        path.lineTo(0.475f * s, 0.555f * s)
        path.lineTo(0.5f * s, 0.9f * s)
        path.lineTo(0.525f * s, 0.555f * s)
        path.lineTo(0.818f * s, 0.818f * s)
        path.lineTo(0.555f * s, 0.525f * s)
        path.lineTo(0.9f * s, 0.5f * s)
        path.lineTo(0.555f * s, 0.475f * s)
        path.lineTo(0.818f * s, 0.182f * s)
        path.lineTo(0.525f * s, 0.445f * s)
        
        path.close()
        
        // Apply blur
        blurFilter = BlurMaskFilter(size * 0.02f, BlurMaskFilter.Blur.NORMAL)
        fillPaint!!.maskFilter = blurFilter
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint!!)
    }

    override fun computeBounds() {
        tempRect.set(
            size * 0.05f,
            0.05f * size,
            size * 0.95f,
            size * 0.95f
        )
    }

    override fun getPaintTypes() = intArrayOf(1)
}
