/*
 * Builds and draws a speech-bubble outline whose lower edge carries a small pointed tail,
 * recomputing both paths whenever the bounds change. onBoundsChange clamps the requested tail
 * position so the tail stays clear of the rounded corners, then picks one of three tail shapes. It
 * traces the same outline twice: once as an open path for the stroke and once as a closed copy for
 * the fill. draw paints the fill before the stroke so the outline stays on top, and both paints
 * are given the same color.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import colors.PaintUtils
import kotlin.math.sqrt

internal class BubbleDrawable(
    private val left: Float,
    strokeWidth: Float,
    private val tailX: Float,
    private val tailHeight: Float,
    private val cornerRadius: Float,
    private val tailCornerRadius: Float
) : Drawable() {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Paths are created lazily on first use, then reset and reused on every bounds change.
     */
    private val strokePath = lazy { Path() }
    private val fillPath = lazy { Path() }

    private val fillPathInstance: Path
        get() = fillPath.value

    private val strokePathInstance: Path
        get() = strokePath.value

    init {
        fillPaint.style = Paint.Style.FILL
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
        PaintUtils.setColor(strokePaint, 0xFFFFFFFF)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(fillPathInstance, fillPaint)
        canvas.drawPath(strokePathInstance, strokePaint)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        // The body spans x from left to width minus left and y from 0 to tailHeight; the tail tip
        // reaches a further cornerRadius down, to corners.
        val width = bounds.width().toFloat()
        val right = width - left
        val bottom = 0.0f + tailHeight
        val corners = bottom + cornerRadius
        val tailWidth = cornerRadius * 1.2f
        val tailHalf = tailWidth / 2f
        // The tail center must stay half a tail width plus the corner radius away from each side,
        // so the tail never overlaps a rounded corner; if the bounds are too narrow for both
        // limits, the later clamp to maxCenter wins.
        val minCenter = left + tailCornerRadius + tailHalf
        val maxCenter = right - tailCornerRadius - tailHalf
        var tailCenterX = tailX
        if (tailCenterX < minCenter) {
            tailCenterX = minCenter
        }
        if (tailCenterX > maxCenter) {
            tailCenterX = maxCenter
        }
        // With cornerRadius 20: tailWidth is 24, tailSlope 2, slopeX 2.4 and slopeLength about
        // 3.12, which is the length of the tip's sloped edge.
        val tailSlope = cornerRadius * 0.1f
        val slopeX = tailWidth * 0.1f
        val slopeLength = sqrt((slopeX * slopeX + tailSlope * tailSlope).toDouble()).toFloat()

        var tailLeft = tailCenterX - tailHalf
        var tailRight = tailLeft + tailWidth

        var c1p1: PointF
        var c1p2: PointF
        var c2p2: PointF

        // Example with left 10, tailCornerRadius 4, cornerRadius 20 and width 200: minCenter is 26
        // and maxCenter 174. tailX 30 gives tailLeft 18 and the first case; tailX 50 gives
        // tailLeft 38 and tailRight 62, so the symmetric else case applies.
        when {
            // Near the left side the tail is rebuilt to start at its center, which gives a
            // vertical left edge meeting the tip from slopeLength above.
            tailLeft < minCenter -> {
                tailLeft = tailCenterX
                tailRight = tailLeft + tailWidth
                c1p1 = PointF(slopeX + tailCenterX, corners - tailSlope)
                c1p2 = PointF(tailCenterX, corners)
                c2p2 = PointF(tailCenterX, corners - slopeLength)
            }
            // Near the right side the tail is mirrored, so it ends at its center with a vertical
            // right edge.
            tailRight > maxCenter -> {
                tailLeft = tailCenterX - tailWidth
                tailRight = tailCenterX
                c1p1 = PointF(tailCenterX, corners - slopeLength)
                c1p2 = PointF(tailCenterX, corners)
                c2p2 = PointF(tailCenterX - slopeX, corners - tailSlope)
            }
            else -> {
                c1p1 = PointF(tailCenterX + slopeX / 2f, corners - tailSlope)
                c1p2 = PointF(tailCenterX, corners)
                c2p2 = PointF(tailCenterX - slopeX / 2f, corners - tailSlope)
            }
        }

        // The outline runs from the top right down the right side, then right to left along the
        // bottom through the tail, then up the left side, so the top edge is not stroked.
        strokePathInstance.reset()
        strokePathInstance.moveTo(right, 0.0f)
        strokePathInstance.lineTo(right, bottom - tailCornerRadius)
        strokePathInstance.quadTo(right, bottom, right - tailCornerRadius, bottom)
        strokePathInstance.lineTo(tailRight, bottom)
        strokePathInstance.lineTo(c1p1.x, c1p1.y)
        strokePathInstance.quadTo(c1p2.x, c1p2.y, c2p2.x, c2p2.y)
        strokePathInstance.lineTo(tailLeft, bottom)
        strokePathInstance.lineTo(left + tailCornerRadius, bottom)
        strokePathInstance.quadTo(left, bottom, left, bottom - tailCornerRadius)
        strokePathInstance.lineTo(left, 0.0f)

        fillPathInstance.reset()
        fillPathInstance.moveTo(right, 0.0f)
        fillPathInstance.lineTo(right, bottom - tailCornerRadius)
        fillPathInstance.quadTo(right, bottom, right - tailCornerRadius, bottom)
        fillPathInstance.lineTo(tailRight, bottom)
        fillPathInstance.lineTo(c1p1.x, c1p1.y)
        fillPathInstance.quadTo(c1p2.x, c1p2.y, c2p2.x, c2p2.y)
        fillPathInstance.lineTo(tailLeft, bottom)
        fillPathInstance.lineTo(left + tailCornerRadius, bottom)
        fillPathInstance.quadTo(left, bottom, left, bottom - tailCornerRadius)
        fillPathInstance.lineTo(left, 0.0f)

        // Only the fill path is closed, so the fill covers the body up to y = 0 while the stroke
        // leaves the top open.
        fillPathInstance.close()
    }
}
