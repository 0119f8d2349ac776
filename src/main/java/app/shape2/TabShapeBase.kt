/*
 * Sends four corner handle codes to a sideways clamp and leaves every other code to the edge
 * drags.
 */
package app.shape2

import android.graphics.PointF

/**
 * A tab whose four corners can also be dragged one at a time: 215 start, 216 end, 217 far and
 * 218 near. A corner moves sideways only, and stays on its side of the tip (centerPoint), between
 * smallGapX and midGapX away from it. The other codes are the edge drags of [EdgeDragHandler].
 */
abstract class TabShapeBase : EdgeDragHandler() {
    override fun applyDrag(dx: Float, dy: Float, handle: Int) {
        when (handle) {
            // Corners use dx only; dy is dropped.
            215 -> moveCornerX(startPoint(), startRatio, dx)
            216 -> moveCornerX(endPoint(), endRatio, dx)
            217 -> moveCornerX(farPoint(), farRatio, dx)
            218 -> moveCornerX(nearPoint(), nearRatio, dx)
            else -> super.applyDrag(dx, dy, handle)
        }
    }

    private fun moveCornerX(pt: PointF, ptR: PointF, dx: Float) {
        // The sign is -1 for a corner left of the tip and +1 otherwise, so the clamp knows which
        // side the corner belongs on.
        val sign = if (pt.x < centerPoint().x) -1f else 1f
        clampHorizontalDrag(pt, pt, ptR, ptR, sign, dx)
    }
}
