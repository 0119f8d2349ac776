/*
 * Draws a filled, outlined half-moon body with two copies of one oval arm path, one on each side
 * and tilted in opposite directions. buildPaths builds both paths and sets the stroke width and
 * arm offset from size. drawContent then uses these values.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils
import drawing.PathRenderer

/**
 * Icon with rotated elements.
 */
class RotatingPathIcon : BaseIconDrawable() {

    private val bodyPath = Path()
    private val armPath = Path()
    
    private var offsetX = 0f

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint!!, 0xFF785229)
    }

    override fun buildPaths() {
        bodyPath.reset()
        PathBuilder.drawHalfMoon(bodyPath, size)
        
        strokePaint!!.strokeWidth = size * 0.02f
        
        armPath.reset()
        PathBuilder.drawOvalFrame(armPath, size)
        
        offsetX = size * 0.14f
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint!!, 0xFFE6C487)
        canvas.drawPath(bodyPath, fillPaint!!)
        canvas.drawPath(bodyPath, strokePaint!!)
        
        PaintUtils.setColor(fillPaint!!, 0xFF785229)
        
        // Left arm
        canvas.save()
        // Translation is applied before rotation, so the 20-degree turn pivots on the centre in
        // the shifted coordinates. At size 100 each arm sits 14 pixels off centre.
        canvas.translate(-offsetX, 0f)
        canvas.rotate(20f, centerX, centerY)
        canvas.drawPath(armPath, fillPaint!!)
        canvas.restore()
        
        // Right arm
        canvas.save()
        canvas.translate(offsetX, 0f)
        canvas.rotate(-20f, centerX, centerY)
        PathRenderer.drawPath(fillPaint, canvas, armPath, fillPaint)
    }

    override fun computeBounds() {
        tempRect.set(
            0.15f * size,
            0.25f * size,
            0.85f * size,
            0.75f * size
        )
    }
}
