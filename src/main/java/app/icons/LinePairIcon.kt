package app.icons

import android.graphics.Canvas
import colors.PaintUtils

/**
 * Three vertical lines, drawn as wide white lines with narrower black lines on top.
 * [variant] selects which side gets the shorter line.
 */
class LinePairIcon(
    val variant: Int
) : BaseIconDrawable() {
    
    /**
     * lateinit, so calling onDraw before buildPaths throws UninitializedPropertyAccessException.
     */
    lateinit var mLinePts: FloatArray
    var thickWidth: Float = 0f
    var thinWidth: Float = 0f
    
    override fun setupPaint() {
        // No additional setup needed
    }
    
    override fun getPaintTypes(): IntArray {
        return intArrayOf(2)
    }
    
    override fun buildPaths() {
        // Build line coordinates based on variant
        mLinePts = if (variant == 0) {
            floatArrayOf(
                size * 0.33f, size * 0.17f, size * 0.33f, size * 0.67f,
                size * 0.50f, size * 0.17f, size * 0.50f, size * 0.75f,
                size * 0.67f, size * 0.17f, size * 0.67f, size * 0.83f
            )
        } else {
            floatArrayOf(
                size * 0.67f, size * 0.17f, size * 0.67f, size * 0.67f,
                size * 0.50f, size * 0.17f, size * 0.50f, size * 0.75f,
                size * 0.33f, size * 0.17f, size * 0.33f, size * 0.83f
            )
        }
        
        // Widths 0.12 and 0.08 leave a white border of 0.02*size on each side. With size 100 that
        // is 2 px.
        thickWidth = size * 0.12f
        thinWidth = size * 0.08f
    }
    
    override fun drawContent(canvas: Canvas) {
        // First pass: thick white lines
        PaintUtils.setColor(strokePaint!!, 0xFFFFFFFFL)
        strokePaint!!.strokeWidth = thickWidth
        // White goes first. Drawing the wider white lines last would cover the black ones
        // completely.
        canvas.drawLines(mLinePts, strokePaint!!)
        
        // Second pass: thin black lines (same coordinates)
        PaintUtils.setColor(strokePaint!!, 0xFF000000L)
        strokePaint!!.strokeWidth = thinWidth
        canvas.drawLines(mLinePts, strokePaint!!)
    }
    
    override fun computeBounds() {
        val bounds = rectF
        bounds.set(
            size * 0.25f,
            size * 0.15f,
            size * 0.75f,
            size * 0.85f
        )
    }
}
