/*
 * Gives OutlineShape and its icon a ten-crest edge.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun gearShape(p: Path, s: Float) {
    val r = s / 2f
    // The crests are not smoothed and run between 0.78r and r, so the teeth are shallow.
    wave(p, 10, false, r * 0.78f, r)
}

/**
 * A gear with ten teeth.
 */
class GearShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::gearShape) {
    class Icon : OutlineIcon(::gearShape)
}
