package app.drawables

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable
import colors.PaintUtils
import drawing.PathRenderer

// Square filled with the second color, its lower part hatched in the first color, then outlined
class StripedIconBottom(
    private val fillColor: Long,
    private val strokeColor: Long
) : PaintedShapeDrawable(Color.WHITE) {

    private var strokeWidth = 0f
    private var baselineStrokeWidth = 0f
    private var offsetX = 0f
    private var offsetY = 0f

    private val outerRect = RectF()     // outer boundary
    private val topLinePath = Path()    // horizontal line along the top of the hatched region
    private val hatchPath = Path()      // hatch lines clipped to the hatched region
    private val clipRect = RectF()      // lower half or lower quarter, by variant
    var variant: Int = 0

    override fun drawContent(canvas: Canvas) {
        // Everything below draws in shape coordinates, with the origin at the square's top-left
        // corner. buildPaths sets the offsets that centre the square.
        canvas.translate(offsetX, offsetY)

        // 1) Fill icon bounds
        PaintUtils.setColor(fillPaint!!, strokeColor)
        // This class fills the whole square with the second colour; the hatch then goes on in the
        // first.
        canvas.drawRect(outerRect, fillPaint!!)

        // 2) Hatch lines in the first color
        strokePaint!!.strokeWidth = strokeWidth
        PaintUtils.setColor(strokePaint!!, fillColor)

        // Clip, then draw hatch lines and top line
        canvas.save()
        // Slanted hatch segments extend left of the region. The clip limits them to the lower
        // band.
        canvas.clipRect(clipRect)
        PathRenderer.drawPath(strokePaint, canvas, hatchPath, strokePaint)
        canvas.drawPath(topLinePath, strokePaint!!)

        // Outline around entire shape
        strokePaint!!.strokeWidth = baselineStrokeWidth
        canvas.drawRect(outerRect, strokePaint!!)
    }

    override fun buildPaths() {
        // Center in icon bounds
        val shapeSize = size * 0.77f
        offsetX = (size - shapeSize) * 0.5f
        offsetY = (size - shapeSize) * 0.5f

        // Define outer bounds
        outerRect.set(0f, 0f, shapeSize, shapeSize)

        // Stroke widths
        strokeWidth = size * 0.02f
        baselineStrokeWidth = size * 0.05f

        // Hatched region: lower half (0) or lower quarter (1)
        when (variant) {
            0 -> clipRect.set(
                outerRect.left,
                outerRect.top + outerRect.height() * 0.5f,
                outerRect.right,
                outerRect.bottom
            )
            1 -> clipRect.set(
                outerRect.left,
                outerRect.top + outerRect.height() * 0.75f,
                outerRect.right,
                outerRect.bottom
            )
        }

        // Horizontal top line
        topLinePath.reset()
        topLinePath.moveTo(clipRect.left, clipRect.top)
        topLinePath.lineTo(clipRect.right, clipRect.top)

        // Hatch lines at clipRect region
        hatchPath.reset()
        val spacing = strokeWidth * 3
        val totalDiagonal = clipRect.width() + clipRect.height()
        // Start positions cover width plus height so the slanted lines reach the bottom-right
        // corner. Example with size 100, variant 0: 77 + 38.5 = 115.5, spacing 6, so 20 lines.
        val count = (totalDiagonal / spacing).toInt() + 1
        val yStart = clipRect.top
        val yEnd = clipRect.bottom
        var x = clipRect.left
        repeat(count) {
            hatchPath.moveTo(x, yStart)
            hatchPath.lineTo(x - (yEnd - yStart), yEnd)
            x += spacing
        }
    }
}
