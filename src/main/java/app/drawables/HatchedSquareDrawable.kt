/*
 * Paints a thick square outline whose lower part holds thin diagonal hatching under a thin
 * horizontal line. buildPaths builds a square of 77% of size at the origin, stores the offset that
 * drawContent applies with a translate, and precomputes the clip band, the line and the hatching.
 * drawContent switches the shared strokePaint between the thin and thick widths, so both widths
 * must be recomputed whenever size changes.
 */
package app.drawables

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable
import drawing.PathRenderer
import kotlin.math.roundToInt

class HatchedSquareDrawable() : PaintedShapeDrawable(-1) {

    private val squareRect = Rect()
    private val topPath = Path()
    private val hatchPath = Path()
    private val clipRect = RectF()
    private var strokeWidth = 0f
    private var accentStrokeWidth = 0f
    private var offsetX = 0f
    private var offsetY = 0f

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun drawContent(canvas: Canvas) {
        // All geometry is built at the origin, so this translate is what centers it.
        canvas.translate(offsetX, offsetY)

        strokePaint!!.strokeWidth = strokeWidth
        canvas.save()
        canvas.clipRect(clipRect)
        PathRenderer.drawPath(strokePaint, canvas, hatchPath, strokePaint)
        canvas.drawPath(topPath, strokePaint!!)
        strokePaint!!.strokeWidth = accentStrokeWidth
        canvas.drawRect(squareRect, strokePaint!!)
    }

    override fun buildPaths() {
        val squareSize = (size * 0.77f).roundToInt()
        // At size 100 the square is round(77) = 77 pixels, leaving 11.5 on each side.
        offsetX = ((size - squareSize) * 0.5f)
        offsetY = ((size - squareSize) * 0.5f)
        squareRect.set(0, 0, squareSize, squareSize)
        strokeWidth = size * 0.02f
        accentStrokeWidth = size * 0.05f
        // The hatched band is the bottom 35% of the square; at size 100 it runs from y 50.05 to
        // 77.
        val topPart = squareRect.height() * 0.65f
        clipRect.set(squareRect.left.toFloat(), squareRect.top + topPart, squareRect.right.toFloat(), squareRect.bottom.toFloat())
        topPath.reset()
        topPath.moveTo(clipRect.left, clipRect.top)
        topPath.lineTo(clipRect.right, clipRect.top)

        hatchPath.reset()
        // Every line slants left by the band height, so start points must span width plus height
        // to reach the band's right edge; at size 100 that is 77 + 26.95 = 103.95, which divided
        // by 6 gives 17, plus one makes 18 lines.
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
