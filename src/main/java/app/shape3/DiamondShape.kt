/*
 * Gives OutlineShape and its icon a four-point rhombus.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun diamondShape(p: Path, s: Float) {
    val r = s / 2f
    // The side points at ±0.7r against ±r at top and bottom give a width of 1.4r and a height of
    // 2r.
    poly(p, r, 0f, -1f, 0.7f, 0f, 0f, 1f, -0.7f, 0f)
}

/**
 * A diamond (rhombus), taller than wide.
 */
class DiamondShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::diamondShape) {
    class Icon : OutlineIcon(::diamondShape)
}
