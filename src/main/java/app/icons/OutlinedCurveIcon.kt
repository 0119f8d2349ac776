/*
 * Draws a two-lobed filled outline, with thick detail strokes clipped inside it and a thin dark
 * rim on top. buildPaths builds the outline as two closed contours and the detail as two open
 * curves, and records both stroke widths from size. drawContent fills the outline, clips to it,
 * strokes the detail in the constructor colour and then strokes the rim. It reassigns width and
 * colour on the single stroke paint between these steps.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import app.chooser.moveToScaled
import app.chooser.quadToScaled
import app.chooser.quadToAndClose
import colors.PaintUtils
import drawing.PathRenderer

/**
 * Complex curve icon with inner outline.
 */
class OutlinedCurveIcon(
    primaryColor: Long
) : BaseIconDrawable() {

    private val outlinePath = Path()
    private val detailPath = Path()
    
    private var outlineStrokeWidth = 0f
    private var detailStrokeWidth = 0f
    
    /**
     * Converting Long to Int keeps the low 32 bits, so an ARGB value such as 0xFF000000 written as
     * a Long becomes the matching Int colour.
     */
    private val color = primaryColor.toInt()

    init {
        fillPaint!!.color = 0xFFAA0000.toInt()
    }

    override fun setupPaint() {
        strokePaint!!.strokeCap = Paint.Cap.ROUND
        strokePaint!!.strokeJoin = Paint.Join.ROUND
    }

    override fun buildPaths() {
        outlinePath.reset()
        
        val s = size
        
        outlinePath.moveTo(0.23f * s, 0.35f * s)
        outlinePath.quadTo(0.095f * s, 0.45f * s, 0.19f * s, 0.64f * s)
        outlinePath.quadTo(0.23f * s, 0.7f * s, 0.32f * s, 0.6f * s)
        
        outlinePath.quadTo(0.375f * s, 0.535f * s, 0.295f * s, 0.52f * s)
        
        // controlY, returned when the left contour is closed, is reused as a control coordinate
        // that completes the right contour.
        val controlY = quadToAndClose(s, 0.47f, outlinePath, 0.18f * s, 0.23f * s, 0.35f * s)

        outlinePath.moveTo(0.77f * s, 0.35f * s)
        outlinePath.quadTo(
            0.77f * s,
            0.7f * s,
            quadToScaled(s, 0.81f, outlinePath, 0.905f * s, 0.45f * s, 0.64f * s, s, 0.68f),
            0.6f * s
        )
        outlinePath.quadTo(
            quadToScaled(s, 0.705f, outlinePath, 0.625f * s, 0.535f * s, 0.52f * s, s, 0.82f),
            controlY,
            0.77f * s,
            0.35f * s
        )
        outlinePath.close()
        
        detailPath.reset()
        
        val detailControlX = moveToScaled(s, 0.52f, detailPath, 0.295f * s, s, 0.18f)
        detailPath.quadTo(detailControlX, 0.47f * s, 0.23f * s, 0.35f * s)
        detailPath.moveTo(0.77f * s, 0.35f * s)
        detailPath.quadTo(0.88f * s, 0.43f * s, 0.83f * s, 0.56f * s)
        
        // Detail strokes are five times the rim width: at size 100 they are 5 pixels and 1 pixel
        // wide.
        detailStrokeWidth = 0.05f * s
        outlineStrokeWidth = 0.01f * s
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(outlinePath, fillPaint!!)
        
        strokePaint!!.strokeWidth = detailStrokeWidth
        strokePaint!!.color = color
        
        canvas.save()
        // Clipping to the outline keeps the wide detail strokes, which are centred on their
        // curves, from spilling outside the filled shape.
        canvas.clipPath(outlinePath)
        PathRenderer.drawPath(strokePaint, canvas, detailPath, strokePaint)
        
        strokePaint!!.strokeWidth = outlineStrokeWidth
        PaintUtils.setColor(strokePaint!!, 0xFF333333)
        canvas.drawPath(outlinePath, strokePaint!!)
    }

    override fun computeBounds() {
        tempRect.set(
            0.13f * size,
            0.33f * size,
            0.87f * size,
            0.67f * size
        )
    }
}
