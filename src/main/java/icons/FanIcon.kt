/*
 * Paints a wide rectangle outline split by a vertical line, with two mirrored triangular wings
 * filled inside. computeBounds gives both paints the same dark color, buildPaths derives the
 * frame, the stroke widths and wingPath from size, and drawContent strokes and fills them.
 */
package icons

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable
import colors.PaintUtils

class FanIcon : PaintedShapeDrawable(Color.WHITE) {
    private val frameRect = RectF()
    private val wingPath = Path()
    private var outerStroke = 0f
    private var innerStroke = 0f

    /**
     * Sets only the paint colors and no bounds, so drawContent relies on both paints already
     * existing.
     */
    override fun computeBounds() {
        PaintUtils.setColor(fillPaint!!, 0xFF333333)
        PaintUtils.setColor(strokePaint!!, 0xFF333333)
    }

    override fun buildPaths() {
        frameRect.set(size * 0.1f, size * 0.2f, size * 0.9f, size * 0.8f)
        outerStroke = size * 0.05f
        innerStroke = size * 0.02f
        val wingTop = PointF(centerX - size * 0.1f, size * 0.32f)
        val wingMid = PointF(wingTop.x, wingTop.y + size * 0.35f)
        val wingTail = PointF(wingTop.x - size * 0.2f, wingMid.y)
        wingPath.reset()
        wingPath.moveTo(wingTop.x, wingTop.y)
        wingPath.lineTo(wingMid.x, wingMid.y)
        wingPath.lineTo(wingTail.x, wingTail.y)
        wingPath.close()
        wingPath.moveTo(size - wingTop.x, wingTop.y)
        wingPath.lineTo(size - wingMid.x, wingMid.y)
        wingPath.lineTo(size - wingTail.x, wingTail.y)
        wingPath.close()
    }

    override fun drawContent(canvas: Canvas) {
        // strokePaint is shared by the outline and the centre line, so its width is reset before
        // each one: 5% of size for the frame and 2% for the line.
        strokePaint!!.strokeWidth = outerStroke
        canvas.drawRect(frameRect, strokePaint!!)
        strokePaint!!.strokeWidth = innerStroke
        canvas.drawLine(frameRect.centerX(), frameRect.top, frameRect.centerX(), frameRect.bottom, strokePaint!!)
        canvas.drawPath(wingPath, fillPaint!!)
    }
}
