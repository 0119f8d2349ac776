/*
 * Traces a smoothed six-crest edge for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun flowerShape(p: Path, s: Float) {
    val r = s / 2f
    // The crests run from 0.45r out to r, with smoothing on.
    wave(p, 6, true, r * 0.45f, r)
}

/**
 * A flower of six rounded petals.
 */
class FlowerShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::flowerShape) {
    class Icon : OutlineIcon(::flowerShape)
}
