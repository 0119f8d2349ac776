/*
 * Abstract base for a filled trapezoid spanning the full container height, with its top edge from
 * leftStart to leftEnd at y = 0 and its bottom edge from rightEnd to rightStart at the container
 * height. Positions live both in pixels and as fractions of the width. updateLayout rebuilds the
 * pixels from the fractions and sets minGap and maxGap. applyDrag moves edges, corners or the
 * whole shape per handle code, clamping to the container and to the edge widths, then writes the
 * fractions back and rebuilds the path. Subclasses set the starting fractions in onLayersChanged
 * and choose which handles to draw and report.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.mirror.ui.HandlePainter

abstract class RangeSliderShape : StyledItem() {
    /**
     * The fractions pair crosswise with the pixels: rightStartFraction holds rightEnd, and
     * rightEndFraction holds rightStart.
     */
    protected var leftStartFraction = 0f
    protected var leftEndFraction = 0f
    protected var rightEndFraction = 0f
    protected var rightStartFraction = 0f
    /**
     * minGap and maxGap bound how wide an edge may become during drags; both are set only by
     * updateLayout.
     */
    protected var maxGap = 0f
    protected var minGap = 0f
    protected var leftStart = 0f
    protected var leftEnd = 0f
    protected var rightEnd = 0f
    protected var rightStart = 0f
    protected var centerY = 0f
    protected val path: Path by lazy { Path() }
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.FILL
        // This call runs before a subclass's property initializers, so overrides may only assign
        // the fraction fields.
        onLayersChanged()
    }

    override fun draw(canvas: Canvas, drawSelection: Boolean) {
        // When drawSelection is true, color and alpha are set on a copy, so this.paint is left
        // unchanged.
        val paint = if (drawSelection) Paint(this.paint) else this.paint
        paint.color = color
        paint.alpha = opacity
        canvas.drawPath(path, paint)
    }

    override fun hitTest(point: PointF, touchRadius: Float): Boolean {
        // The left boundary is interpolated from leftStart at the top to rightEnd at the bottom,
        // and the right boundary from leftEnd to rightStart. With height 100, leftStart 0,
        // rightEnd 100, leftEnd 50 and rightStart 150, row y = 50 spans 50..100, so x = 75 hits.
        val ratio = (rightEnd - leftStart) / containerSize.height.toFloat()
        val startX = leftStart + ratio * (point.y - 0)
        val endX = leftEnd + (rightStart - leftEnd) / containerSize.height.toFloat() * (point.y - 0)
        return point.x > startX && point.x < endX
    }

    override fun applyDrag(dx: Float, dy: Float, handle: Int) {
        val containerSize = containerSize
        val containerWidth = containerSize.width
        when (handle) {
            // Shifts the left side (leftStart and rightEnd) while keeping the wider edge within maxGap
            200 -> {
                val leftGap = leftEnd - leftStart
                val rightGap = rightStart - rightEnd
                val targetX: Float
                val minTarget: Float
                val maxTarget: Float
                // Moving left, the leftmost of the two left-side points is stopped at 0, and the
                // move is reduced so the wider edge grows to at most maxGap. With leftStart 100,
                // rightEnd 200, leftEnd 500, rightStart 550, maxGap 450 and dx −150, the clamp
                // gives −100 and the gap 500, so the move becomes −50.
                if (dx < 0) {
                    minTarget = if (leftStart > rightEnd) rightEnd else leftStart
                    maxTarget = minTarget + dx
                    val initialDx = (if (maxTarget < 0f) 0f else maxTarget) - minTarget
                    val expandedGap =
                        (if (leftGap > rightGap) leftGap else rightGap) - initialDx
                    targetX =
                        initialDx - (if (expandedGap > maxGap) maxGap - expandedGap else 0f)
                } else {
                    // Moving right, the narrower edge's left point may advance only to its right
                    // point minus minGap. With the numbers above and minGap 60, rightEnd may reach
                    // 490, so dx 400 becomes 290.
                    minTarget = if (leftGap > rightGap) rightEnd else leftStart
                    maxTarget = (if (leftGap > rightGap) rightStart else leftEnd) - minGap
                    val movedX = minTarget + dx
                    targetX =
                        (if (movedX > maxTarget) maxTarget else movedX) - minTarget
                }
                if (targetX != 0f) {
                    leftStart += targetX
                    rightEnd += targetX
                    leftStartFraction = leftStart / containerWidth
                    rightStartFraction = rightEnd / containerWidth
                    updatePath()
                }
            }

            // Shifts the top edge, kept inside the container
            201 -> {
                // The point leading in the drag direction is clamped, and both top points shift by
                // the same amount, so the top width is unchanged. With width 1000, leftEnd 950 and
                // dx 100, the shift is 50.
                val targetX = if (dx < 0) leftStart else leftEnd
                var movedX = targetX + dx
                if (dx < 0) {
                    if (movedX < 0f) movedX = 0f
                } else if (movedX > containerWidth) {
                    movedX = containerWidth.toFloat()
                }
                val adjustedDx = movedX - targetX
                if (adjustedDx != 0f) {
                    leftStart += adjustedDx
                    leftEnd += adjustedDx
                    leftStartFraction = leftStart / containerWidth
                    leftEndFraction = leftEnd / containerWidth
                    updatePath()
                }
            }

            // Shifts the right side (leftEnd and rightStart) while keeping the wider edge within maxGap
            202 -> {
                val leftGap = leftEnd - leftStart
                val rightGap = rightStart - rightEnd
                val targetX: Float
                val minTarget: Float
                val maxTarget: Float
                // This mirrors handle 200. Moving right, the rightmost right-side point stops at
                // the width and the wider edge is capped at maxGap. Moving left, the narrower
                // edge's right point stays at least minGap past its left point.
                if (dx > 0) {
                    minTarget = if (rightStart > leftEnd) rightStart else leftEnd
                    maxTarget = minTarget + dx
                    val initialDx =
                        (if (maxTarget > containerWidth) containerWidth.toFloat() else maxTarget) - minTarget
                    val initialGap = (if (leftGap > rightGap) leftGap else rightGap) + initialDx
                    targetX = initialDx + (if (initialGap > maxGap) maxGap - initialGap else 0f)
                } else {
                    minTarget = if (leftGap > rightGap) rightStart else leftEnd
                    maxTarget = (if (leftGap > rightGap) rightEnd else leftStart) + minGap
                    val movedX = minTarget + dx
                    targetX =
                        (if (movedX < maxTarget) maxTarget else movedX) - minTarget
                }
                if (targetX != 0f) {
                    leftEnd += targetX
                    rightStart += targetX
                    leftEndFraction = leftEnd / containerWidth
                    rightEndFraction = rightStart / containerWidth
                    updatePath()
                }
            }

            // Shifts the bottom edge, kept inside the container
            203 -> {
                // rightEnd leads when moving left and rightStart when moving right; the bottom
                // width stays unchanged.
                val targetX = if (dx < 0) rightEnd else rightStart
                var movedX = targetX + dx
                if (dx < 0) {
                    if (movedX < 0f) movedX = 0f
                } else if (movedX > containerWidth) {
                    movedX = containerWidth.toFloat()
                }
                val adjustedDx = movedX - targetX
                if (adjustedDx != 0f) {
                    rightEnd += adjustedDx
                    rightStart += adjustedDx
                    rightStartFraction = rightEnd / containerWidth
                    rightEndFraction = rightStart / containerWidth
                    updatePath()
                }
            }

            // Shifts the whole shape, kept inside the container
            205 -> {
                // The leftmost point leads when moving left and the rightmost when moving right,
                // so all four points shift together and the shape never leaves 0..width.
                val sourceX =
                    if (dx < 0) if (leftStart > rightEnd) rightEnd else leftStart else if (rightStart > leftEnd) rightStart else leftEnd
                var movedX = sourceX + dx
                if (dx < 0) {
                    if (movedX < 0f) movedX = 0f
                } else if (movedX > containerWidth) {
                    movedX = containerWidth.toFloat()
                }
                val adjustedDx = movedX - sourceX
                if (adjustedDx != 0f) {
                    leftStart += adjustedDx
                    leftEnd += adjustedDx
                    rightEnd += adjustedDx
                    rightStart += adjustedDx
                    leftStartFraction = leftStart / containerWidth
                    leftEndFraction = leftEnd / containerWidth
                    rightStartFraction = rightEnd / containerWidth
                    rightEndFraction = rightStart / containerWidth
                    updatePath()
                }
            }

            212 -> {
                // leftEnd is kept within leftStart + minGap up to the smaller of leftStart +
                // maxGap and the width. With width 1000 and leftStart 700, that is 760..1000. The
                // upper clamp runs last, so at leftStart 980 the result is 1000.
                val minAllowed = minGap + leftStart
                val upperBound = leftStart + maxGap
                val maxAllowed = if (upperBound > containerWidth) containerWidth.toFloat() else upperBound
                val movedX = leftEnd + dx
                val clampedMin = if (movedX < minAllowed) minAllowed else movedX
                val targetX = if (clampedMin > maxAllowed) maxAllowed else clampedMin
                if (leftEnd != targetX) {
                    leftEnd = targetX
                    leftEndFraction = targetX / containerWidth
                    updatePath()
                }
            }

            213 -> {
                // This is the same rule for rightStart measured from rightEnd, and the result is
                // stored in rightEndFraction.
                val minAllowed = minGap + rightEnd
                val upperBound = rightEnd + maxGap
                val maxAllowed = if (upperBound > containerWidth) containerWidth.toFloat() else upperBound
                val movedX = rightStart + dx
                val clampedMin = if (movedX < minAllowed) minAllowed else movedX
                val targetX = if (clampedMin > maxAllowed) maxAllowed else clampedMin
                if (rightStart != targetX) {
                    rightStart = targetX
                    rightEndFraction = targetX / containerWidth
                    updatePath()
                }
            }

            214 -> {
                // rightEnd is kept within the larger of rightStart − maxGap and 0, up to
                // rightStart − minGap. The upper clamp runs last, so it wins if the bounds cross.
                // The result is stored in rightStartFraction.
                val maxAllowed = rightStart - minGap
                val lowerBound = rightStart - maxGap
                val minAllowed = if (lowerBound < 0f) 0f else lowerBound
                val movedX = rightEnd + dx
                val clampedMin = if (movedX < minAllowed) minAllowed else movedX
                val targetX = if (clampedMin > maxAllowed) maxAllowed else clampedMin
                if (rightEnd != targetX) {
                    rightEnd = targetX
                    rightStartFraction = targetX / containerWidth
                    updatePath()
                }
            }

            211 -> {
                // This is the same rule for leftStart measured from leftEnd.
                val maxAllowed = leftEnd - minGap
                val lowerBound = leftEnd - maxGap
                val minAllowed = if (lowerBound < 0f) 0f else lowerBound
                val movedX = leftStart + dx
                val clampedMin = if (movedX < minAllowed) minAllowed else movedX
                val targetX = if (clampedMin > maxAllowed) maxAllowed else clampedMin
                if (leftStart != targetX) {
                    leftStart = targetX
                    leftStartFraction = targetX / containerWidth
                    updatePath()
                }
            }
        }
    }

    override fun updateLayout() {
        val containerSize = containerSize
        val containerWidth = containerSize.width.toFloat()
        centerY = 0.5f * containerSize.height
        leftStart = containerWidth * leftStartFraction
        leftEnd = containerWidth * leftEndFraction
        // The fractions cross here: a width of 1000 with rightEndFraction 0.2 puts rightStart at
        // 200.
        rightStart = containerWidth * rightEndFraction
        rightEnd = containerWidth * rightStartFraction
        // The edge-width limits are 6% and 45% of the width: 60 and 450 for a width of 1000.
        minGap = containerWidth * 0.06f
        maxGap = 0.45f * containerWidth
        updatePath()
    }

    protected fun isNearTopCenter(point: PointF, touchRadius: Float): Boolean {
        val targetX = 0.5f * (leftStart + leftEnd)
        // The top-center handle is the midpoint of the top edge at y = 0. The squared distance is
        // compared with touchRadius as given.
        return (point.x - targetX) * (point.x - targetX) + (point.y - 0) * (point.y - 0) < touchRadius.toDouble()
    }

    protected fun isNearBottomCenter(point: PointF, touchRadius: Float): Boolean {
        val targetX = 0.5f * (rightEnd + rightStart)
        return (point.x - targetX) * (point.x - targetX) + (point.y - containerSize.height) * (point.y - containerSize.height) < touchRadius.toDouble()
    }

    protected fun isNearLeftCenter(point: PointF, touchRadius: Float): Boolean {
        val targetX = 0.5f * (leftStart + rightEnd)
        // The side checks allow twice the threshold of the other checks, measured at the midpoint
        // of each side at centerY.
        return (point.x - targetX) * (point.x - targetX) + (point.y - centerY) * (point.y - centerY) < (touchRadius * 2).toDouble()
    }

    protected fun isNearRightCenter(point: PointF, touchRadius: Float): Boolean {
        val targetX = 0.5f * (leftEnd + rightStart)
        return (point.x - targetX) * (point.x - targetX) + (point.y - centerY) * (point.y - centerY) < (touchRadius * 2).toDouble()
    }

    protected fun isNearBottomLeft(point: PointF, touchRadius: Float): Boolean {
        // The bottom-left corner is at rightEnd and the bottom-right corner at rightStart.
        return (point.x - rightEnd) * (point.x - rightEnd) + (point.y - containerSize.height) * (point.y - containerSize.height) < touchRadius.toDouble()
    }

    protected fun isNearBottomRight(point: PointF, touchRadius: Float): Boolean {
        return (point.x - rightStart) * (point.x - rightStart) + (point.y - containerSize.height) * (point.y - containerSize.height) < touchRadius.toDouble()
    }

    // Trapezoid: top edge from leftStart to leftEnd, bottom edge from rightEnd to rightStart
    protected fun updatePath() {
        path.reset()
        path.moveTo(leftStart, 0f)
        path.lineTo(leftEnd, 0f)
        path.lineTo(rightStart, containerSize.height.toFloat())
        path.lineTo(rightEnd, containerSize.height.toFloat())
        path.close()
    }

    protected fun drawLeftHandle(canvas: Canvas, painter: HandlePainter) {
        // Because each side is straight, the average of its top and bottom x lies on the side at
        // half the height.
        painter.drawCircle(canvas, 0.5f * (leftStart + rightEnd), centerY)
    }

    protected fun drawRightHandle(canvas: Canvas, painter: HandlePainter) {
        painter.drawCircle(canvas, 0.5f * (leftEnd + rightStart), centerY)
    }

    protected fun isInsideRange(point: PointF): Boolean {
        // This computes the same row bounds as hitTest, but without a touchRadius parameter.
        val ratio = (rightEnd - leftStart) / containerSize.height.toFloat()
        val startX = leftStart + ratio * (point.y - 0)
        val endX = leftEnd + (rightStart - leftEnd) / containerSize.height.toFloat() * (point.y - 0)
        return point.x > startX && point.x < endX
    }
}
