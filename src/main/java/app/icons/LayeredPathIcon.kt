/*
 * Draws a base shape and two inner shapes built by PathBuilder, colours the inner shapes according
 * to variant and outlines them. buildPaths rebuilds the three paths and sets the stroke width from
 * size. In drawContent, variant 0 clips the inner shapes out of the base before filling it, while
 * every other variant fills the base whole and paints over it. Variants outside 0..3 get only the
 * base fill and the outlines.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils
import drawing.PathRenderer

class LayeredPathIcon(private val variant: Int) : BaseIconDrawable() {

    private val basePath = Path()
    private val leftPath = Path()
    private val rightPath = Path()

    /**
     * strokePaint's colour is set once here, but fillPaint's colour is reset at the start of each
     * drawContent because the variant branches change it.
     */
    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 4_278_190_080L)
    }

    override fun buildPaths() {
        basePath.reset()
        PathBuilder.drawLeafBanner(basePath, size)
        leftPath.reset()
        PathBuilder.drawSpiral(leftPath, size)
        rightPath.reset()
        PathBuilder.drawBowl(rightPath, size)
        strokePaint.strokeWidth = size * 0.02f
    }

    override fun computeBounds() {
        // Bounds cover the full width but only the band from 30% to 68% of the height.
        obtainRect().set(0f, size * 0.30f, size, size * 0.68f)
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, 4_278_190_080L)
        when (variant) {
            0 -> {
                // Variant 0 cuts both inner shapes out of the base
                canvas.save()
                // With both inner shapes clipped out, the base fill leaves holes where they lie.
                canvas.clipOutPath(leftPath)
                canvas.clipOutPath(rightPath)
                PathRenderer.drawPath(fillPaint, canvas, basePath, fillPaint)
            }
            else -> canvas.drawPath(basePath, fillPaint)
        }
        when (variant) {
            0 -> {
                // Variant 0 assigns a raw ARGB int directly instead of going through PaintUtils.
                fillPaint.color = 0x55FFFFFF
                canvas.drawPath(leftPath, fillPaint)
                canvas.drawPath(rightPath, fillPaint)
            }
            1 -> {
                PaintUtils.setColor(fillPaint, 4_294_967_295L)
                canvas.drawPath(leftPath, fillPaint)
                canvas.drawPath(rightPath, fillPaint)
            }
            2 -> {
                PaintUtils.setColor(fillPaint, 4_281_545_523L)
                canvas.drawPath(leftPath, fillPaint)
                canvas.drawPath(rightPath, fillPaint)
            }
            3 -> {
                // Only variant 3 gives the two inner shapes different colours.
                PaintUtils.setColor(fillPaint, 4_278_190_335L)
                canvas.drawPath(leftPath, fillPaint)
                PaintUtils.setColor(fillPaint, 4_291_559_424L)
                canvas.drawPath(rightPath, fillPaint)
            }
        }
        // The outlines are drawn last for every variant, so they sit on top of all the fills.
        canvas.drawPath(leftPath, strokePaint)
        canvas.drawPath(rightPath, strokePaint)
    }
}
