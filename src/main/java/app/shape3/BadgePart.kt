/*
 * Feeds a serrated ring trace to OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun badgePart(p: Path, s: Float) {
    val r = s / 2f
    // Sixteen crests, not smoothed, running between 0.86r and r.
    wave(p, 16, false, r * 0.86f, r)
}

/**
 * A badge with a serrated rim.
 */
class BadgePart(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::badgePart) {
    class Icon : OutlineIcon(::badgePart)
}
