package app.drawables

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable
import colors.PaintUtils
import drawing.PathRenderer

// Square filled with the first color and an inner rectangle (at the top or bottom) filled with the second,
// the lower part of the inner rectangle hatched in the first color, then the square outlined
class StripedIconTop(
    private val fillColor: Long,
    private val strokeColor: Long
) : PaintedShapeDrawable(Color.WHITE) {

    private var strokeWidth: Float = 0f
    private var baselineStrokeWidth: Float = 0f
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f

    // Shapes
    private val outerRect = RectF()       // outer boundary and fill area
    private val innerRect = RectF()       // inner filled rect, placed by variant
    private val topLinePath = Path()      // horizontal line along the top of the hatched region
    private val hatchPath = Path()        // diagonal hatch lines
    private val clipRect = RectF()        // hatched region
    var variant: Int = 0

    override fun drawContent(canvas: Canvas) {
        // Everything below draws in shape coordinates, with the origin at the square's top-left
        // corner. buildPaths sets the offsets that centre the square.
        canvas.translate(offsetX, offsetY)

        // 1) Fill icon bounds
        PaintUtils.setColor(fillPaint!!, fillColor)
        canvas.drawRect(outerRect, fillPaint!!)

        // 2) Fill inner rectangle
        PaintUtils.setColor(fillPaint!!, strokeColor)
        canvas.drawRect(innerRect, fillPaint!!)

        // 3) Hatch lines in the first color
        strokePaint!!.strokeWidth = strokeWidth
        PaintUtils.setColor(strokePaint!!, fillColor)

        // Clip, then draw hatch lines and top line
        canvas.save()
        // Hatch segments start on the region's top edge and slant down-left past its left side.
        // The clip trims them to the hatched region.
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
        // Example with size 100: shapeSize is 77 and the offset is 11.5 on each side.
        offsetX = (size - shapeSize) * 0.5f
        offsetY = (size - shapeSize) * 0.5f

        // Define outer bounds
        outerRect.set(0f, 0f, shapeSize, shapeSize)

        // Inner rect at the top (0) or bottom (1)
        var left = shapeSize * 0.15f
        // Any variant other than 0 or 1 leaves innerRect as it was last set.
        when (variant) {
            0 -> innerRect.set(left, 0f, shapeSize - left, shapeSize * 0.85f)
            1 -> innerRect.set(left, shapeSize - shapeSize * 0.85f, shapeSize - left, shapeSize)
        }

        // Stroke widths
        strokeWidth = size * 0.02f
        baselineStrokeWidth = size * 0.05f

        // Hatched region: lower 35% of the inner rect
        clipRect.set(
            innerRect.left,
            innerRect.top + innerRect.height() * 0.65f,
            innerRect.right,
            innerRect.bottom
        )

        // Horizontal top line at clipRect.top
        topLinePath.reset()
        topLinePath.moveTo(clipRect.left, clipRect.top)
        topLinePath.lineTo(clipRect.right, clipRect.top)

        // Hatch lines spaced 3 × stroke width
        hatchPath.reset()
        val spacing = strokeWidth * 3
        val totalDiagonal = clipRect.width() + clipRect.height()
        // Lines start at x from clipRect.left up to about right + height. Only then does the
        // bottom-right corner get covered. Example with size 100, variant 0: 53.9 + 22.9 = 76.8,
        // spacing 6, so 13 lines.
        val count = (totalDiagonal / spacing).toInt() + 1
        val yStart = clipRect.top
        val yEnd = clipRect.bottom
        var x = clipRect.left
        repeat(count) {
            hatchPath.moveTo(x, yStart)
            // Each line drops by the region's height and moves left by the same amount, giving 45
            // degrees.
            hatchPath.lineTo(x - (yEnd - yStart), yEnd)
            x += spacing
        }
    }
}
