/*
 * Decides which part of a rectangle a touch lands on. The four edge-midpoint handles are tested
 * first and the inside last, so a grab near an edge's middle wins over a move of the whole region.
 */
package app.chooser

import android.graphics.RectF

/**
 * Which part of region a touch at (x, y) grabs: the handle at the middle of the left (200), top
 * (201), right (202) or bottom (203) edge when within slop (a squared distance) of it, else the
 * inside (204), else nothing (0).
 */
fun hitTestHandle(region: RectF, x: Int, y: Int, slop: Float): Int {
    val handles = arrayOf(
        200 to floatArrayOf(region.left, region.centerY()),
        201 to floatArrayOf(region.centerX(), region.top),
        202 to floatArrayOf(region.right, region.centerY()),
        203 to floatArrayOf(region.centerX(), region.bottom)
    )
    // The handles are tried left, top, right, bottom. When two are in reach, as on a small region,
    // the earlier one wins.
    for ((handle, pt) in handles) {
        val dx = x - pt[0]
        val dy = y - pt[1]
        // slop is compared with the squared distance, so a reach of 20 px needs a slop of 400.
        if (dx * dx + dy * dy <= slop) return handle
    }
    // A touch just outside the region still grabs a handle when it is near one; only otherwise
    // does containment decide between 204 and 0.
    return if (region.contains(x.toFloat(), y.toFloat())) 204 else 0
}
