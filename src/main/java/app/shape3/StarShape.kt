/*
 * Builds a five-pointed star around the origin, used by both the canvas shape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun starShape(p: Path, s: Float) {
    val r = s / 2f
    // StarShape, SunShape and SunRayShape differ only in the count and the first radius given to
    // wave: 5 and 0.4r, 12 and 0.72r, 16 and 0.45r.
    wave(p, 5, false, r * 0.4f, r)
}

/**
 * A five-pointed star.
 */
class StarShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::starShape) {
    class Icon : OutlineIcon(::starShape)
}
