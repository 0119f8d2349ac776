/*
 * Draws one closed path three times at half scale, each copy moved to its own spot, with an
 * optional blurred yellow halo. buildPaths builds the path and sets the stroke width and offsets.
 * It creates the blur filter only when shadowEnabled is true. drawContent then reuses that single
 * path for every copy.
 */
package app.icons

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToScaled
import colors.PaintUtils

class ShadowIcon(
    private val shadowEnabled: Boolean,
) : BaseIconDrawable() {

    /**
     * Stays null unless shadowEnabled is true; only the shadow branches read it.
     */
    private var blurFilter: BlurMaskFilter? = null
    private val path = Path()

    private var offsetX1 = 0f
    private var offsetY1 = 0f
    private var offsetY2 = 0f
    private var offsetX3 = 0f
    private var offsetY3 = 0f

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        // translate comes before scale, so the offset is in full-size units and each copy is drawn
        // at half size around the center moved by the offset. With size 100, this first copy sits
        // 20 left and 20 up.
        canvas.translate(offsetX1, offsetY1)
        canvas.scale(0.5f, 0.5f, centerX, centerY)
        // With shadow on, a blurred yellow fill plus the stroke, which carries the blur set in
        // buildPaths, form a halo. The blur is then removed from fillPaint and a sharp white fill
        // is drawn on top. Removing the blur matters because the same fillPaint serves both
        // layers.
        if (shadowEnabled) {
            PaintUtils.setColor(fillPaint, 0xFFF2C600)
            fillPaint.maskFilter = blurFilter
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
            fillPaint.maskFilter = null
            PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
            canvas.drawPath(path, fillPaint)
        } else {
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
        }
        canvas.restore()

        canvas.save()
        // The second copy shifts only down, by 0.2 × size; the third moves 0.25 × size right and
        // 0.1 × size up.
        canvas.translate(0f, offsetY2)
        canvas.scale(0.5f, 0.5f, centerX, centerY)
        if (shadowEnabled) {
            PaintUtils.setColor(fillPaint, 0xFFF2C600)
            fillPaint.setMaskFilter(blurFilter)
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
            fillPaint.setMaskFilter(null)
            PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
            canvas.drawPath(path, fillPaint)
        } else {
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
        }
        canvas.restore()

        canvas.save()
        canvas.translate(offsetX3, offsetY3)
        canvas.scale(0.5f, 0.5f, centerX, centerY)
        if (shadowEnabled) {
            PaintUtils.setColor(fillPaint, 0xFFF2C600)
            fillPaint.setMaskFilter(blurFilter)
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
            fillPaint.setMaskFilter(null)
            PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
            canvas.drawPath(path, fillPaint)
        } else {
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
        }
        canvas.restore()
    }

    override fun buildPaths() {
        path.reset()
        val tipX = size * 0.5f
        val tipY = size * 0.1f
        path.moveTo(tipX, tipY)
        val leftX = size * 0.43f
        // The returned y feeds the nested chain below, whose innermost call runs first. The
        // closing quadTo ends at the tip, where the path began.
        val y = quadToScaled(
            size,
            0.15f,
            path,
            leftX,
            leftX,
            tipX,
            size,
            0.48f
        )
        val rightX = size * 0.57f
        path.quadTo(
            rightX,
            quadToScaled(
                size,
                0.45f,
                path,
                quadToScaled(
                    size,
                    0.88f,
                    path,
                    y,
                    rightX,
                    tipX,
                    size,
                    0.6f
                ),
                size * 0.53f,
                size * 0.85f,
                size,
                0.42f
            ),
            tipX,
            tipY
        )
        path.close()

        strokePaint.strokeWidth = size * 0.04f
        offsetX1 = size * -0.2f
        offsetY1 = size * -0.2f
        offsetY2 = size * 0.2f
        offsetX3 = size * 0.25f
        offsetY3 = size * -0.1f
        if (shadowEnabled) {
            // The blur radius scales with size, giving 4.8 for size 48. strokePaint keeps this
            // filter from here on, since nothing in this class clears it.
            blurFilter = BlurMaskFilter(size * 0.1f, BlurMaskFilter.Blur.NORMAL)
            strokePaint.maskFilter = blurFilter
        }
    }

    override fun computeBounds() {
        obtainRect().set(
            size * 0.1f,
            size * 0.08f,
            size * 0.95f,
            size * 0.92f
        )
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFFFDE73E)
        PaintUtils.setColor(strokePaint, 0xFFFDC93E)
    }
}
