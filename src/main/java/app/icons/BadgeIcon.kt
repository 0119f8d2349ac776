/*
 * Draws a badge from three size-scaled paths and a nested LeafIcon, all painted with one fill
 * paint whose colour and shadow are set in setupPaint. buildPaths sizes the inner icon, works out
 * its vertical offset and rebuilds the body, ring and tick paths from the current size.
 * drawContent then layers the body, the ring, the shifted inner icon and finally the tick, so it
 * depends on buildPaths having run for the current size. computeBounds reports a box trimmed at
 * the top and bottom.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.lineToScaled
import app.chooser.quadToEnd
import app.chooser.PathBuilder
import colors.PaintUtils
import drawing.PathRenderer

/**
 * Badge icon with shape on colored background and overlapping offset icon.
 */
class BadgeIcon : BaseIconDrawable() {

    private val bodyPath = Path()
    private val ringPath = Path()
    private val tickPath = Path()
    
    private val innerIcon = LeafIcon()
    private var yOff = 0f

    override fun setupPaint() {
        fillPaint!!.let {
            PaintUtils.setColor(it, 0xFFF2C600)
            PaintUtils.setShadow(it, 1f, 1f, 1f, 0xFF000000)
        }
    }

    override fun buildPaths() {
        val s = size
        
        // Inner icon
        val ih = androidx.activity.z.y(s * 0.9f)
        innerIcon.setBounds(0, 0, ih, ih)
        // Centres the square inner icon vertically: for size 100 and an ih of 90, yOff is (100 -
        // 90) * 0.5 = 5.
        yOff = (s - ih) * 0.5f
        
        // Body
        bodyPath.reset()
        PathBuilder.drawBadgeBody(bodyPath, s)
        
        // Ring
        ringPath.reset()
        PathBuilder.drawBadgeRing(ringPath, s)
        
        // Tick
        tickPath.reset()
        tickPath.moveTo(0.1f * s, 0.76f * s)
        tickPath.lineTo(0.1f * s, 0.71f * s)
        val tickX = lineToScaled(s, 0.775f, tickPath,
            lineToScaled(s, 0.785f, tickPath,
                lineToScaled(s, 0.828f, tickPath, 0.026f * s, s, 0.166f),
                s, 0.11f),
            s, 0.45f)
        quadToEnd(s, 0.492f, tickPath,
            lineToScaled(s, 0.515f, tickPath, tickX, s, 0.47f),
            0.5f * s, tickX)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(bodyPath, fillPaint!!)
        PathRenderer.drawPathAndSave(fillPaint, canvas, ringPath, fillPaint)
        
        canvas.translate(0f, yOff)
        innerIcon.draw(canvas)
        canvas.restore()
        
        canvas.drawPath(tickPath, fillPaint!!)
    }

    override fun computeBounds() {
        tempRect.set(
            0f,
            0.05f * size,
            size,
            0.9f * size
        )
    }

    override fun getPaintTypes() = intArrayOf(1)
}
