/*
 * Tests whether a touch point lies near a segment or a polyline, comparing squared distances so no
 * square root is taken.
 */
package app.footer

import android.graphics.PointF

/**
 * Hit tests against lines. The allowance is a squared distance, like the other touch thresholds:
 * 400 accepts points within 20 px.
 */
object LineHitTest {
    /**
     * True when (px, py) lies within the allowance of the segment from (x1, y1) to (x2, y2). The
     * nearest point of the segment is used, so a point beyond an end is measured to that end.
     */
    fun hitsLine(x1: Float, y1: Float, x2: Float, y2: Float, px: Float, py: Float, allowed: Float): Boolean {
        val dx = x2 - x1
        val dy = y2 - y1
        val lengthSq = dx * dx + dy * dy
        // t is where the nearest point falls along the segment, clamped to its ends: for
        // (0,0)-(10,0) and point (15,3), t = 150 / 100 = 1.5 becomes 1, giving 5*5 + 3*3 = 34. A
        // zero-length segment uses t = 0, so nothing is divided by zero.
        val t = if (lengthSq == 0f) 0f else (((px - x1) * dx + (py - y1) * dy) / lengthSq).coerceIn(0f, 1f)
        val ex = x1 + t * dx - px
        val ey = y1 + t * dy - py
        // Strict: a point exactly at the allowance, 20 px for 400, misses.
        return ex * ex + ey * ey < allowed
    }

    /**
     * True when point lies within the allowance of a side of the outline through points; closed
     * adds the side from the last point back to the first.
     */
    fun hitTest(points: List<PointF>, point: PointF, allowed: Float, closed: Boolean): Boolean {
        // Two points closed still give one side; fewer than two points give none, so an empty list
        // or a single point never hits.
        val sides = if (closed && points.size > 2) points.size else points.size - 1
        for (i in 0 until sides) {
            val start = points[i]
            val end = points[(i + 1) % points.size]
            if (hitsLine(start.x, start.y, end.x, end.y, point.x, point.y, allowed)) return true
        }
        return false
    }
}
