/*
 * Builds a leaf from two quadratic curves for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun leafShape(p: Path, s: Float) {
    val r = s / 2f
    p.moveTo(-r, r)
    // Each curve joins the lower left to the upper right, pulled toward an opposite corner.
    p.quadTo(-r, -r, r, -r)
    p.quadTo(r, r, -r, r)
    p.close()
}

/**
 * A leaf pointing to the upper right.
 */
class LeafShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::leafShape) {
    class Icon : OutlineIcon(::leafShape)
}
