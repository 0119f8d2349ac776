/*
 * Builds the short-rayed sun around the origin, used by both the canvas shape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun sunShape(p: Path, s: Float) {
    val r = s / 2f
    // For s = 100 the radii passed are 36 and 50.
    wave(p, 12, false, r * 0.72f, r)
}

/**
 * A sun with short rays.
 */
class SunShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::sunShape) {
    class Icon : OutlineIcon(::sunShape)
}
