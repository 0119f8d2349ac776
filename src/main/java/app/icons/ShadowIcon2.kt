/*
 * Draws a bulb outline as two blurred strokes: a wide white one under a narrower one in the
 * constructor's color.
 */
package app.icons

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

/** Shadow icon using MaskFilter blur. */
class ShadowIcon2(private val shadowColor: Long) : BaseIconDrawable() {

    private val path = Path()

    private var outerStrokeWidth = 0f
    private var innerStrokeWidth = 0f

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun computeBounds() {
        val pad = size * 0.05f
        rectF.set(pad, size * 0.1f, size * 0.95f, size * 0.9f)
    }

    override fun setupPaint() {
        // Stroke colors are applied while drawing
    }

    override fun buildPaths() {
        val shapeSize = size * 0.8f
        // The shape is built at 0.8 of size and offset by half the leftover space: at size 100,
        // pad is 10, so the shape sits from 10 to 90.
        val pad = (size - shapeSize) * 0.5f

        path.reset()
        PathBuilder.drawBulb(path, shapeSize)
        // Offset to center
        path.offset(pad, pad)

        outerStrokeWidth = size * 0.08f
        innerStrokeWidth = size * 0.06f

        // The blur is set once here on the shared stroke paint, so both strokes in drawContent are
        // blurred, with a radius of 2% of size.
        strokePaint!!.maskFilter = BlurMaskFilter(size * 0.02f, BlurMaskFilter.Blur.NORMAL)
    }

    override fun drawContent(canvas: Canvas) {
        // Outer: white stroke
        PaintUtils.setColor(strokePaint!!, 0xFFFFFFFF)
        strokePaint!!.strokeWidth = outerStrokeWidth
        // The white stroke goes first and is 2% of size wider, leaving a white rim about 1% of
        // size wide on each side of the colored stroke.
        canvas.drawPath(path, strokePaint!!)

        // Inner: shadow color stroke
        PaintUtils.setColor(strokePaint!!, shadowColor)
        strokePaint!!.strokeWidth = innerStrokeWidth
        canvas.drawPath(path, strokePaint!!)
    }
}
