/*
 * Draws a plus of two lines over a four-pointed star with curved, pinched sides, first blurred as
 * a glow and then sharp on top. buildPaths derives the star path, the line endpoints, the blur
 * radius and the stroke width from size. drawContent switches the colours and mask filters of both
 * paints between the two passes and ends with both filters cleared.
 */
package app.icons

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import colors.setColorLong

class DashedLinesIcon : BaseIconDrawable() {

    private val path = Path()
    /**
     * Because this is lateinit, calling drawContent before buildPaths throws
     * UninitializedPropertyAccessException. At size 100 the two segments run from (17, 50) to (83,
     * 50) and from (50, 17) to (50, 83), crossing at the centre.
     */
    private lateinit var mLinePts: FloatArray
    private var blurFilter: BlurMaskFilter? = null

    override fun buildPaths() {
        path.reset()
        path.moveTo(size * 0.48f, size * 0.30f)
        path.quadTo(size * 0.46f, size * 0.46f, size * 0.3f, size*0.48f)
        path.lineTo(size * 0.30f, size*0.52f)

        path.quadTo(size*0.46f, size*0.54f, size*0.48f, size * 0.7f)
        path.lineTo(size * 0.52f, size*0.7f)

        path.quadTo(size*0.54f, size * 0.54f, size * 0.7f, size*0.52f)
        path.lineTo(size * 0.7f, size * 0.48f)

        path.quadTo(size * 0.54f, size*0.46f, size * 0.52f, size * 0.30f)
        path.close()

        // Line segments as [startX, startY, endX, endY]
        mLinePts = floatArrayOf(
            size * 0.17f, size * 0.5f, size * 0.83f, size * 0.5f,
            size * 0.5f, size * 0.17f, size * 0.5f, size * 0.83f
        )

        // Blur used for the glow pass
        blurFilter = BlurMaskFilter(size * 0.06f, BlurMaskFilter.Blur.NORMAL)
        // Stroke width is 4 at size 100 and sets the thickness of both the glow and the sharp
        // lines.
        strokePaint!!.strokeWidth = size*0.04f
    }

    /**
     * At size 100 the bounds span 5 to 95, leaving a margin around the line ends at 17 and 83 for
     * the round caps and the glow.
     */
    override fun computeBounds() {
        rectF.set(
            size * 0.05f,
            size * 0.05f,
            size * 0.95f,
            size * 0.95f
        )
    }

    override fun setupPaint() {
        // Round caps extend each line by half the stroke width past its endpoints, with
        // semicircular tips.
        strokePaint!!.strokeCap = Paint.Cap.ROUND
    }

    override fun drawContent(canvas: Canvas) {
        // Glow pass
        fillPaint!!.setColorLong(0xFFFFE363)
        strokePaint!!.setColorLong(0xFFFFE363)
        fillPaint!!.maskFilter = blurFilter
        strokePaint!!.maskFilter = blurFilter

        canvas.drawLines(mLinePts, strokePaint!!)
        canvas.drawLines(mLinePts, strokePaint!!)

        canvas.drawPath(path, fillPaint!!)
        canvas.drawPath(path, strokePaint!!)

        // Solid foreground lines/shape pass
        fillPaint!!.setColorLong(0xFFFFFFFF)
        strokePaint!!.setColorLong(0xFFFFFFFF)

        // Clearing the filters keeps the blur off the sharp pass and off later draws that use the
        // same paints.
        fillPaint!!.maskFilter = null
        strokePaint!!.maskFilter = null

        canvas.drawLines(mLinePts, strokePaint!!)
        canvas.drawPath(path, fillPaint!!)
    }
}
