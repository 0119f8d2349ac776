/*
 * Turns drag deltas into moves of paired control points; both points of a pair share one
 * coordinate, which is clamped to a band measured from a reference point. applyDrag picks the
 * pair, reference and sign for each handle code. The clamp helpers write the new coordinate into
 * the PointF objects they are given, refresh their ratios to the container size and rebuild the
 * path. The vertical helper also recomputes the center point's y from startPoint and nearPoint.
 */
package app.shape2

import android.graphics.PointF
import kotlin.math.max
import kotlin.math.min

abstract class EdgeDragHandler : HandleShape() {
    fun clampVerticalDrag(
        targetPt0:  PointF,
        targetPt1:  PointF,
        targetPtR0: PointF,
        targetPtR1: PointF,
        refY:       Float,
        sign:       Float,
        delta:      Float
    ) {
        val h      = containerSize.height.toFloat()
        val maxVal = refY + sign * heightBand
        val minVal = refY + sign * topGapY
        // min and max order the two bounds, so a negative sign still gives a valid range. With h
        // 1000, refY 500, sign -1, heightBand 300 and topGapY 50 the range is 200 to 450, so y 300
        // dragged by -150 stops at 200.
        val upper  = min(maxVal, minVal)
        val lower  = max(maxVal, minVal)
        // Upper limit first, then lower limit, so a band outside the container never throws.
        val clamped = (targetPt0.y + delta)
            .coerceAtMost(if (lower > h) h else lower)
            .coerceAtLeast(if (upper < 0) 0f else upper)
        if (clamped != targetPt0.y) {
            targetPt0.y = clamped; targetPt1.y = clamped
            targetPtR0.y = targetPt0.y / h
            targetPtR1.y = targetPt1.y / h
            centerPoint().y = (startPoint().y + nearPoint().y) / 2f
            centerRatio.y = centerPoint().y / containerSize.height
            rebuildPath()
        }
    }

    fun clampHorizontalDrag(
        targetPt0:  PointF,
        targetPt1:  PointF,
        targetPtR0: PointF,
        targetPtR1: PointF,
        sign:       Float,
        delta:      Float
    ) {
        val w      = containerSize.width.toFloat()
        val maxVal = centerPoint().x + sign * smallGapX
        val minVal = centerPoint().x + sign * midGapX
        val upper  = min(maxVal, minVal)
        val lower  = max(maxVal, minVal)
        // The bounds are ordered, so coerceIn cannot throw; unlike the vertical case, they are not
        // limited to the container width.
        val clamped = (targetPt0.x + delta).coerceIn(upper, lower)
        if (clamped != targetPt0.x) {
            targetPt0.x = clamped; targetPt1.x = clamped
            targetPtR0.x = targetPt0.x / w
            targetPtR1.x = targetPt1.x / w
            rebuildPath()
        }
    }

    override fun applyDrag(dx: Float, dy: Float, handle: Int) {
        when (handle) {
            227 -> moveCenterX(dx)
            // With sign -1 the start pair stays between topGapY and heightBand pixels of lower y
            // than nearPoint's y; 203 mirrors this below startPoint's y.
            201 -> clampVerticalDrag(
                startPoint(), endPoint(), startRatio, endRatio, nearPoint().y, -1f, dy)
            203 -> clampVerticalDrag(
                nearPoint(), farPoint(), nearRatio, farRatio, startPoint().y, 1f, dy)
            200 -> clampHorizontalDrag(
                startPoint(), nearPoint(), startRatio, nearRatio, 1f, dx)
            202 -> clampHorizontalDrag(
                endPoint(), farPoint(), endRatio, farRatio, -1f, dx)
            204 -> moveHandleY(dy)
        }
    }
}
