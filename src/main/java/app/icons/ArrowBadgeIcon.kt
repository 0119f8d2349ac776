/*
 * Draws a disc and an arrow path with one fill paint, recolouring it between the two; the arrow is
 * rebuilt from size in buildPaths.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

/** A round badge in [color] with a white arrow pointing right. */
class ArrowBadgeIcon(private val color: Long) : BaseIconDrawable() {
    private val arrowPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.05f, size * 0.05f, size * 0.95f, size * 0.95f)

    override fun buildPaths() {
        arrowPath.reset()
        // Shaft from x 0.25 to 0.5 between y 0.42 and 0.58, then the head out to y 0.28 and 0.72
        // and on to the tip at x 0.76.
        arrowPath.moveTo(size * 0.25f, size * 0.42f)
        arrowPath.lineTo(size * 0.5f, size * 0.42f)
        arrowPath.lineTo(size * 0.5f, size * 0.28f)
        arrowPath.lineTo(size * 0.76f, size * 0.5f)
        arrowPath.lineTo(size * 0.5f, size * 0.72f)
        arrowPath.lineTo(size * 0.5f, size * 0.58f)
        arrowPath.lineTo(size * 0.25f, size * 0.58f)
        arrowPath.close()
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, color)
        canvas.drawCircle(centerX, centerY, size * 0.45f, fillPaint)
        // The arrow comes after the disc so it paints over it.
        PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
        canvas.drawPath(arrowPath, fillPaint)
    }
}
