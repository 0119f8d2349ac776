/*
 * Paints a framed chart: a gray back rectangle offset behind a light front one, a colored inner
 * area and a zigzag polygon. buildPaths sets every rect and path from size. drawContent draws the
 * left-side colors over the whole inner area, then repaints the right half as a mirror image in
 * lighter colors.
 */
package icons

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable
import colors.PaintUtils

class TrendIcon : PaintedShapeDrawable(Color.WHITE) {
    private val frontRect = RectF()
    private val backRect = RectF()
    private val middleRect = RectF()
    private val zigzagPath = Path()
    private val dotPath = Path()
    private val clipRect = RectF()

    /**
     * Fills the inner area, then the zigzag on top, both with the shared fillPaint, so the caller
     * only has to pick the two colors.
     */
    private fun drawColorPair(canvas: Canvas, solidColor: Long, zigzagColor: Long) {
        PaintUtils.setColor(fillPaint!!, solidColor)
        canvas.drawRect(middleRect, fillPaint!!)
        PaintUtils.setColor(fillPaint!!, zigzagColor)
        canvas.drawPath(zigzagPath, fillPaint!!)
    }

    override fun buildPaths() {
        frontRect.set(size * 0.08f, size * 0.175f, size * 0.92f, size * 0.825f)
        // clipRect is the right half of frontRect, used later to confine the mirrored pass.
        clipRect.set(frontRect.centerX(), frontRect.top, frontRect.right, frontRect.bottom)
        // backRect is frontRect shifted by 2% of size right and down, so it shows as an edge below
        // and to the right.
        backRect.set(size * 0.1f, size * 0.195f, size * 0.94f, size * 0.845f)
        middleRect.set(size * 0.11f, size * 0.205f, size * 0.89f, size * 0.795f)
        zigzagPath.reset()
        zigzagPath.moveTo(size * 0.2f, size * 0.725f)
        zigzagPath.lineTo(size * 0.39f, size * 0.34f)
        zigzagPath.lineTo(size * 0.58f, size * 0.665f)
        zigzagPath.lineTo(size * 0.605f, size * 0.66f)
        zigzagPath.lineTo(size * 0.555f, size * 0.585f)
        zigzagPath.lineTo(size * 0.64f, size * 0.465f)
        zigzagPath.lineTo(size * 0.8f, size * 0.725f)
        zigzagPath.close()
        dotPath.reset()
        dotPath.addCircle(size * 0.68f, size * 0.33f, size * 0.05f, Path.Direction.CCW)
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint!!, 0xFFAAAAAA)
        canvas.drawRect(backRect, fillPaint!!)
        PaintUtils.setColor(fillPaint!!, 0xFFF2F2F2)
        canvas.drawRect(frontRect, fillPaint!!)
        drawColorPair(canvas, 0xFF46659E, 0xFF64AF0F)
        // Right half is drawn again mirrored, in other colors
        canvas.save()
        // The clip is set before the scale, so it stays the unmirrored right half. The scale then
        // maps x to 2 × centreX − x, which places the left half's content there flipped.
        // middleRect is symmetric about the centre, so the repainted solid fill covers exactly the
        // same area.
        canvas.clipRect(clipRect)
        canvas.scale(-1f, 1f, frontRect.centerX(), frontRect.centerY())
        drawColorPair(canvas, 0xFF6887AF, 0xFF86D030)
        canvas.restore()
    }

    override fun getPaintTypes(): IntArray = intArrayOf(1)
}
