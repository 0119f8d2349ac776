/*
 * Builds the tag's outline and its hole around the origin, for both the canvas shape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun tagShape(p: Path, s: Float) {
    val r = s / 2f
    poly(p, r, -1f, 0f, -0.5f, -0.6f, 1f, -0.6f, 1f, 0.6f, -0.5f, 0.6f)
    // The hole sits 0.45r left of centre with radius 0.12r: for s = 100, at x = -22.5 with radius
    // 6.
    p.addCircle(-r * 0.45f, 0f, r * 0.12f, Path.Direction.CCW)
}

/**
 * A price tag with its hole, pointing left.
 */
class TagShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::tagShape) {
    class Icon : OutlineIcon(::tagShape)
}
