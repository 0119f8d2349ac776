/*
 * Paints a filled square frame crossed by a vertical centre line, with two mirrored triangles.
 * buildPaths derives frameRect, topPath (the line), bottomPath (the triangles) and both stroke
 * widths from size and style. drawContent then fills the frame, strokes the line and the outline,
 * and fills the triangles last so they sit on top.
 */
package icons

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable
import colors.PaintUtils

class ForkIcon : PaintedShapeDrawable(Color.WHITE) {
    var style: Int = STYLE_DEFAULT
    var strokeColor: Long = 0xFF333333
    var fillColor: Long = 0xFFFFFFFF

    private val frameRect = RectF()
    private val topPath = Path()
    private val bottomPath = Path()
    private var outerStroke = 0f
    private var innerStroke = 0f

    companion object {
        const val STYLE_DEFAULT = 0
    }

    override fun buildPaths() {
        frameRect.set(size * 0.115f, size * 0.115f, size * 0.885f, size * 0.885f)
        // innerStroke is the wider value and is used for the frame outline, while outerStroke is
        // used for the centre line.
        innerStroke = size * 0.05f
        val centerX = frameRect.left + frameRect.width() * 0.5f
        topPath.reset()
        topPath.moveTo(centerX, frameRect.top)
        topPath.lineTo(centerX, frameRect.bottom)
        outerStroke = size * 0.02f
        val tineOffset = size * 0.08f
        val tineHeight = size * 0.22f
        // The default style places the first triangle left of the inherited centerX and points it
        // further left. Any other style anchors it just inside the frame's left edge and points it
        // right. At size 100 that gives (19.5, 27), (19.5, 70), (41.5, 70), and its mirror (80.5,
        // 27), (80.5, 70), (58.5, 70).
        val startPoint: PointF = if (style == STYLE_DEFAULT) {
            PointF(this.centerX - tineOffset, size * 0.27f)
        } else {
            PointF(frameRect.left + tineOffset, size * 0.27f)
        }
        val midPoint = PointF(startPoint.x, startPoint.y + size * 0.43f)
        val endPoint: PointF = if (style == STYLE_DEFAULT) {
            PointF(startPoint.x - tineHeight, midPoint.y)
        } else {
            PointF(startPoint.x + tineHeight, midPoint.y)
        }
        bottomPath.reset()
        bottomPath.moveTo(startPoint.x, startPoint.y)
        bottomPath.lineTo(midPoint.x, midPoint.y)
        bottomPath.lineTo(endPoint.x, endPoint.y)
        bottomPath.close()
        bottomPath.moveTo(size - startPoint.x, startPoint.y)
        bottomPath.lineTo(size - midPoint.x, midPoint.y)
        bottomPath.lineTo(size - endPoint.x, endPoint.y)
        bottomPath.close()
    }

    override fun drawContent(canvas: Canvas) {
        // fillPaint is set twice: fillColor for the frame body, then strokeColor for the
        // triangles.
        PaintUtils.setColor(fillPaint!!, fillColor)
        canvas.drawRect(frameRect, fillPaint!!)
        PaintUtils.setColor(strokePaint!!, strokeColor)
        strokePaint!!.strokeWidth = outerStroke
        canvas.drawPath(topPath, strokePaint!!)
        strokePaint!!.strokeWidth = innerStroke
        canvas.drawRect(frameRect, strokePaint!!)
        PaintUtils.setColor(fillPaint!!, strokeColor)
        canvas.drawPath(bottomPath, fillPaint!!)
    }
}
