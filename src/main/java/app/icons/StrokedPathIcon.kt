/*
 * Builds one closed outline: an arrowhead pointing left at (0.15, 0.4) of size, joined to a shaft
 * that bends round two rounded corners down to the bottom right. It fills the outline and then
 * strokes it on top.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

/**
 * Hooked arrow icon whose head points left, filled and then outlined.
 */
class StrokedPathIcon : BaseIconDrawable() {
    
    val path = Path()
    
    override fun setupPaint() {
        PaintUtils.setColor(strokePaint!!, 0xFFAABBCCL)
    }
    
    override fun buildPaths() {
        path.reset()
        
        path.moveTo(size * 0.45f, size * 0.15f)
        path.lineTo(size * 0.15f, size * 0.4f)
        path.lineTo(size * 0.45f, size * 0.65f)
        path.lineTo(size * 0.41f, size * 0.47f)
        path.lineTo(size * 0.61f, size * 0.47f)
        path.quadTo(size * 0.71f, size * 0.47f, size * 0.71f, size * 0.57f)
        path.lineTo(size * 0.71f, size * 0.85f)
        path.lineTo(size * 0.85f, size * 0.85f)
        path.lineTo(size * 0.85f, size * 0.57f)
        path.quadTo(size * 0.85f, size * 0.33f, size * 0.61f, size * 0.33f)
        path.lineTo(size * 0.41f, size * 0.33f)
        path.close()
        
        // The stroke is 4% of size. It is drawn after the fill, so the whole stroke width stays
        // visible.
        strokePaint!!.strokeWidth = size * 0.04f
    }
    
    override fun drawContent(canvas: Canvas) {
        // Draw filled and stroked
        canvas.drawPath(path, fillPaint!!)
        canvas.drawPath(path, strokePaint!!)
    }
    
    override fun computeBounds() {
        // Inset 5% horizontally and 10% vertically; size 100 gives (5, 10, 95, 90).
        val bounds = rectF
        bounds.set(
            size * 0.05f,
            size * 0.1f,
            size * 0.95f,
            size * 0.9f
        )
    }
}
