/*
 * Point math for rounding polygon corners: moveToward steps from one point toward another by a
 * fixed length and never overshoots, which lets a corner be cut back along each edge.
 */
package app.chooser

import android.graphics.PointF
import kotlin.math.hypot

/**
 * Point helpers for the rounded polygons of ObjectUtils.
 */
object PathGeometry {
    /**
     * The point [distance] away from [from] on the way to [to]; [to] itself when it is nearer than
     * that.
     */
    @JvmStatic
    fun moveToward(from: PointF, to: PointF, distance: Float): PointF {
        // The straight-line distance between the two points decides whether the step reaches the
        // end.
        val length = hypot(to.x - from.x, to.y - from.y)
        // Also covers equal points and distance 0 with length 0, so the division below never sees
        // a zero length.
        if (length <= distance) return PointF(to.x, to.y)
        // Example: from (0,0) to (6,8), length 10, distance 5 gives ratio 0.5 and the point (3,4).
        // A new PointF is returned and the inputs are left untouched.
        val ratio = distance / length
        return PointF(from.x + (to.x - from.x) * ratio, from.y + (to.y - from.y) * ratio)
    }
}
