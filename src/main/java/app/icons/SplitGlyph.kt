/*
 * Draws two copies of the same bell shape, one shifted left and tilted counterclockwise, the other
 * shifted right and tilted clockwise. buildPaths builds both paths the same way, so only the
 * translate and rotate in drawContent set them apart.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.PaintUtils

class SplitGlyph : BaseIconDrawable() {
    private val leftPath = Path()
    private val rightPath = Path()
    private var leftOffset = 0f
    private var rightOffset = 0f

    override fun drawContent(canvas: Canvas) {
        // Left
        canvas.save()
        canvas.translate(leftOffset, 0f)
        // The rotation is applied after the translation, so its pivot moves with the shift. With w
        // = 100 the left bell turns about a point 21 px left of centerX.
        canvas.rotate(-15f, centerX, centerY)
        canvas.drawPath(leftPath, fillPaint!!)
        canvas.drawPath(leftPath, strokePaint!!)
        canvas.restore()

        // Right
        canvas.save()
        canvas.translate(rightOffset, 0f)
        canvas.rotate(15f, centerX, centerY)
        canvas.drawPath(rightPath, fillPaint!!)
        PathRenderer.drawPath(strokePaint, canvas, rightPath, strokePaint)
    }

    override fun buildPaths() {
        val w = size
        val bellW = w * 0.8f
        
        leftPath.reset()
        PathBuilder.drawBell(leftPath, bellW)
        // The bell is built at 0.8 of size and moved 0.1 of size on both axes. A bell that spans
        // its full build width therefore sits between 10 and 90 for w = 100.
        leftPath.offset(w * 0.1f, w * 0.1f)

        rightPath.reset()
        PathBuilder.drawBell(rightPath, bellW)
        rightPath.offset(w * 0.1f, w * 0.1f)

        strokePaint!!.strokeWidth = w * 0.02f
        leftOffset = -w * 0.21f
        // The offsets are mirror images, ±21 for w = 100, so the two bells sit symmetrically about
        // the center.
        rightOffset = w * 0.21f
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFF3755AAL)
    }

    override fun computeBounds() {
        val w = size
        obtainRect().set(0.05f * w, 0.18f * w, 0.95f * w, w * 0.82f)
    }
}
