package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils
import drawing.PathRenderer

/**
 * Icon whose head path is mirrored horizontally around the centre when
 * direction is not 0; the shaft path is drawn on top without mirroring.
 */
class MirroredPathIcon2(
    direction: Int
) : BaseIconDrawable() {
    
    var outerStrokeWidth = 0f
    var innerStrokeWidth = 0f
    val shaftPath = Path()
    val headPath = Path()
    /**
     * direction 0 gives scale 1 (no mirror). Any other value gives -1.
     */
    val mirrorSign: Float = if (direction == 0) 1f else -1f
    
    override fun setupPaint() {}
    
    override fun buildPaths() {
        // With size 100 the shaft is 75 wide.
        val shaftSize = size * 0.75f
        
        shaftPath.reset()
        PathBuilder.drawCrossLines(shaftPath, shaftSize)
        
        headPath.reset()
        PathBuilder.drawArcTab(headPath, size)
        
        // Stroke widths:
        outerStrokeWidth = size * 0.04f
        
        // Inner stroke width relative to the shaft size
        innerStrokeWidth = shaftSize * 0.03f
        
        // Center the shaft
        val offsetX = (size - shaftSize) * 0.5f
        // Centred, then raised by 0.05*size. With size 100: offsetX 12.5, offsetY 7.5.
        val offsetY = (size - shaftSize) * 0.5f - (size * 0.05f)  // Subtract extra 0.05
        shaftPath.offset(offsetX, offsetY)
    }
    
    override fun drawContent(canvas: Canvas) {
        // Colour and width are reset on every draw because the same call later switches
        // strokePaint to black and the inner width.
        PaintUtils.setColor(strokePaint!!, 0xFFAABBCCL)
        strokePaint!!.strokeWidth = outerStrokeWidth
        
        // Head with mirror transform
        canvas.save()
        // A scale of -1 about (centerX, centerY) flips x around the centre and leaves y unchanged.
        canvas.scale(mirrorSign, 1f, centerX, centerY)
        
        canvas.drawPath(headPath, fillPaint!!)
        PathRenderer.drawPath(strokePaint, canvas, headPath, strokePaint)
        
        // Shaft in black with the inner stroke width
        PaintUtils.setColor(strokePaint!!, 0xFF000000L)
        strokePaint!!.strokeWidth = innerStrokeWidth
        canvas.drawPath(shaftPath, strokePaint!!)
    }
    
    override fun computeBounds() {
        val bounds = rectF
        bounds.set(
            0.05f * size,
            0.07f * size,
            0.95f * size,
            0.95f * size
        )
    }
}
