/*
 * Paints a square frame holding a two-part body and a mirrored pair of triangular tips, all sized
 * as fractions of size. buildPaths computes frameRect, bodyPath and tipPath from size and style,
 * and drawContent only paints them, so buildPaths must run again after size or style changes.
 * style 0 gives two rounded bars, 1 gives one inset square, and any other value leaves the body
 * empty.
 */
package icons

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable
import colors.PaintUtils

class ChevronIcon : PaintedShapeDrawable(Color.WHITE) {
    var style: Int = STYLE_ROUNDED
    var strokeColor: Long = 0xFF333333
    var fillColor: Long = 0xFFFFFFFF

    private val frameRect = RectF()
    private val bodyPath = Path()
    private val tipPath = Path()

    companion object {
        const val STYLE_ROUNDED = 0
    }

    override fun buildPaths() {
        frameRect.set(size * 0.09f, size * 0.09f, size * 0.91f, size * 0.91f)
        bodyPath.reset()
        var outlineScale = size * 0.08f
        var cornerRadius = size * 0.22f
        var tipWidth = size * 0.43f
        var tipDepth = size * 0.23f
        if (style == STYLE_ROUNDED) {
            val stroke = size * 0.02f
            val inset = size * 0.05f
            // Each bar gets half of the frame width left after both insets and the central gap. At
            // size 100 this is (82 − 10 − 4) × 0.5 = 34, so each bar is 34 wide, sits 2 from
            // centerX and has corner radius 5.1.
            val availableWidth = (frameRect.width() - (inset * 2f) - (stroke * 2f)) * 0.5f
            val radius = availableWidth * 0.15f
            val centerX = centerX
            bodyPath.addRoundRect(
                RectF(centerX - stroke - availableWidth, frameRect.top + inset, centerX - stroke, frameRect.bottom - inset),
                radius,
                radius,
                Path.Direction.CW
            )
            bodyPath.addRoundRect(
                RectF(centerX + stroke, frameRect.top + inset, centerX + stroke + availableWidth, frameRect.bottom - inset),
                radius,
                radius,
                Path.Direction.CW
            )
            // Pushes the tips outward by the half-gap so they clear the bars, for example 8
            // becomes 10 at size 100.
            outlineScale += stroke
        } else if (style == 1) {
            // Inset square body; the tips shrink to fit inside it
            val inset = size * 0.07f
            bodyPath.addRect(
                frameRect.left + inset,
                frameRect.top + inset,
                frameRect.right - inset,
                frameRect.bottom - inset,
                Path.Direction.CW
            )
            outlineScale *= 0.9f
            cornerRadius *= 0.9f
            tipWidth *= 0.9f
            tipDepth *= 0.9f
        }
        // tipB lies tipWidth straight below tipA and tipC lies cornerRadius left of tipB, forming
        // a right triangle. The second triangle mirrors each x across x = size / 2.
        val tipA = PointF(centerX - outlineScale, centerY - tipDepth)
        val tipB = PointF(tipA.x, tipA.y + tipWidth)
        val tipC = PointF(tipA.x - cornerRadius, tipB.y)
        tipPath.reset()
        tipPath.moveTo(tipA.x, tipA.y)
        tipPath.lineTo(tipB.x, tipB.y)
        tipPath.lineTo(tipC.x, tipC.y)
        tipPath.close()
        tipPath.moveTo(size - tipA.x, tipA.y)
        tipPath.lineTo(size - tipB.x, tipB.y)
        tipPath.lineTo(size - tipC.x, tipC.y)
        tipPath.close()
    }

    override fun drawContent(canvas: Canvas) {
        // fillPaint is shared, so its color is set before every draw. The frame and tips use
        // strokeColor, and the body goes between them in fillColor.
        PaintUtils.setColor(fillPaint!!, strokeColor)
        canvas.drawRect(frameRect, fillPaint!!)
        PaintUtils.setColor(fillPaint!!, fillColor)
        canvas.drawPath(bodyPath, fillPaint!!)
        PaintUtils.setColor(fillPaint!!, strokeColor)
        canvas.drawPath(tipPath, fillPaint!!)
    }
}
