/*
 * Measures a two-finger pinch. trackPinch stores the distance between pointers 0 and 1 and their
 * midpoint. It returns false and keeps the earlier values when the event has any other pointer
 * count or reading it throws. The midpoint is a single PointF updated in place, so a PointF from
 * getMidPoint reflects later updates; copyFrom copies the values instead of sharing the object.
 */
package app.mirror.ui

import android.graphics.PointF
import android.view.MotionEvent

class PinchGestureTracker {
    var pinchDistance: Float = 0.toFloat()
    private val midPoint = lazy { PointF() }
    fun getMidPoint(): PointF {
        return midPoint.value
    }

    fun copyFrom(other: PinchGestureTracker) {
        pinchDistance = other.pinchDistance
        getMidPoint().set(other.getMidPoint().x, other.getMidPoint().y)
    }

    fun trackPinch(event: MotionEvent): Boolean {
        return try {
            if (event.pointerCount == 2) {
                val x1 = event.getX(0)
                val y1 = event.getY(0)
                val x2 = event.getX(1)
                val y2 = event.getY(1)
                val p1 = PointF(x1, y1)
                val p2 = PointF(x2, y2)

                //pinch distance
                val dx = p2.x - p1.x
                val dy = p2.y - p1.y
                // For pointers at (0, 0) and (3, 4), the distance is 5 and the midpoint is (1.5,
                // 2).
                val d = Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
                pinchDistance = d

                //mid point
                val midX = (x1 + x2) * 0.5f
                val midY = (y1 + y2) * 0.5f
                getMidPoint().set(midX, midY)
                true
            } else
                false
        } catch (ex: Exception) {
            false
        }

    }

}
