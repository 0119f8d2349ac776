/*
 * Paints a square bar in colorStart with a fill rectangle in colorEnd on top, diagonal hatching in
 * colorStart over the fill's lower quarter below a thin line, and a thicker outline. style is read
 * only in buildPaths, so a change to it shows after the next rebuild. drawContent centers
 * everything with a translate and resets the shared strokePaint's width and color on every draw.
 */
package app.drawables

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable
import colors.PaintUtils
import drawing.PathRenderer

class StripedBarDrawable(
    private val colorStart: Long,
    private val colorEnd: Long,
    ) : PaintedShapeDrawable(-1) {

    private val barRect = RectF()
    private val fillRect = RectF()
    private val stripePath = Path()
    private val hatchPath = Path()
    private val clipRect = RectF()
    private var strokeWidth = 0f
    private var innerStrokeWidth = 0f
    private var offsetX = 0f
    private var offsetY = 0f
    // 0: the fill covers the whole bar, 1: the fill is inset horizontally
    var style = 0

    override fun drawContent(canvas: Canvas) {
        canvas.translate(offsetX, offsetY)
        PaintUtils.setColor(fillPaint!!, colorStart)
        canvas.drawRect(barRect, fillPaint!!)
        PaintUtils.setColor(fillPaint!!, colorEnd)
        canvas.drawRect(fillRect, fillPaint!!)
        strokePaint!!.strokeWidth = strokeWidth
        PaintUtils.setColor(strokePaint!!, colorStart)
        canvas.save()
        canvas.clipRect(clipRect)
        PathRenderer.drawPath(strokePaint, canvas, hatchPath, strokePaint)
        canvas.drawPath(stripePath, strokePaint!!)
        strokePaint!!.strokeWidth = innerStrokeWidth
        canvas.drawRect(barRect, strokePaint!!)
    }

    override fun buildPaths() {
        val barSize = size * 0.77f
        offsetX = (size - barSize) * 0.5f
        offsetY = (size - barSize) * 0.5f
        barRect.set(0f, 0f, barSize, barSize)
        // At size 100 the bar is 77 wide, so style 1 insets the fill by 13.86 on each side,
        // leaving 13.86..63.14.
        val fillOffset = (barSize * 0.18f)
        when(style) {
            // Any other style leaves fillRect as it was, which before the first build is empty,
            // and the clip band and hatching then shrink with it.
            0 -> fillRect.set(barRect)
            1 -> fillRect.set(barRect.left + fillOffset,
                barRect.top, barRect.right - fillOffset, barRect.bottom)
        }
        strokeWidth = size * 0.02f
        innerStrokeWidth = size * 0.05f
        // The hatched band is the fill's bottom quarter: at size 100, y 57.75..77.
        val topPart = fillRect.height() * 0.75f
        clipRect.set(fillRect.left, fillRect.top + topPart, fillRect.right, fillRect.bottom)
        stripePath.reset()
        stripePath.moveTo(clipRect.left, clipRect.top)
        stripePath.lineTo(clipRect.right, clipRect.top)

        hatchPath.reset()
        // Start points must span width plus height because every line slants left by the band
        // height; with style 1 at size 100 that is (49.28 + 19.25) / 6 = 11.4, so 12 lines.
        val clipSize = clipRect.width() + clipRect.height()
        val scale = strokeWidth * 3
        val lineCount = (clipSize / scale).toInt() + 1 // round up
        val clipHeight = clipRect.height()
        val py0 = clipRect.top
        val py1 = clipRect.bottom
        var px = clipRect.left
        for (i in 0 until lineCount) {
            hatchPath.moveTo(px, py0)
            hatchPath.lineTo(px - clipHeight, py1)
            px += scale
        }
    }
}
