/*
 * Draws a square icon in layers: a filled outer rectangle, an inner rectangle in the stroke
 * colour, a vertical centre line and an outline. buildPaths derives the rectangles, widths and
 * line from size and style, and drawContent only reads those values, recolouring the inherited
 * paints per layer.
 */
package app.shape

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import colors.PaintUtils
import app.icons3.PaintedShapeDrawable

class BorderedShape : PaintedShapeDrawable(-1) {
    var style = DEFAULT_STYLE
    var strokeWidth = 0f
    var outlineWidth = 0f
    val outerBounds = RectF()
    val innerBounds = RectF()
    val path = Path()
    var fillColor = 0xFF333333
    var strokeColor = 0xFFFFFFFF

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint!!, fillColor)
        canvas.drawRect(outerBounds, fillPaint!!)
        PaintUtils.setColor(fillPaint!!, strokeColor)
        canvas.drawRect(innerBounds, fillPaint!!)
        // The centre line and outline use the fill colour, so they contrast with the
        // stroke-coloured inner rectangle.
        PaintUtils.setColor(strokePaint!!, fillColor)
        strokePaint!!.setStrokeWidth(strokeWidth)
        canvas.drawPath(path, strokePaint!!)
        strokePaint!!.setStrokeWidth(outlineWidth)
        canvas.drawRect(outerBounds, strokePaint!!)
    }

    override fun buildPaths() {
        val p = size
        // Insets 11.5% per side, so at size 100 the square spans 11.5 to 88.5.
        outerBounds[p * 0.115f, p * 0.115f, p * 0.885f] = p * 0.885f
        outlineWidth = p * 0.05f
        // Any other style leaves innerBounds as last set.
        when (style) {
            // full outer bounds
            0 -> innerBounds.set(outerBounds)
            // outer bounds inset by 20% at top and bottom
            1 -> {
                innerBounds.set(
                    outerBounds.left,
                    outerBounds.top + outerBounds.height() * 0.2f,
                    outerBounds.right,
                    outerBounds.top + outerBounds.height() * 0.8f
                )
            }
        }
        val cx = innerBounds.left + innerBounds.width() * 0.5f
        path.reset()
        path.moveTo(cx, innerBounds.top)
        path.lineTo(cx, innerBounds.bottom)
        strokeWidth = p * 0.02f
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
