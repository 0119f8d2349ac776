/*
 * Traces a smoothed four-crest edge for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun knobShape(p: Path, s: Float) {
    val r = s / 2f
    // The lobes run from 0.7r to r, shallower than the flower's 0.45r.
    wave(p, 4, true, r * 0.7f, r)
}

/**
 * A knob with four rounded lobes.
 */
class KnobShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::knobShape) {
    class Icon : OutlineIcon(::knobShape)
}
