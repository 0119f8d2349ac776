/*
 * Traces a seven-point bolt for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun lightningShape(p: Path, s: Float) {
    val r = s / 2f
    // The points go down the left edge to the tip at (-0.25r, r), then back up the right edge.
    poly(p, r, 0.2f, -1f, -0.6f, 0.1f, -0.05f, 0.1f, -0.25f, 1f, 0.6f, -0.2f, 0.05f, -0.2f, 0.35f, -1f)
}

/**
 * A lightning bolt.
 */
class LightningShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::lightningShape) {
    class Icon : OutlineIcon(::lightningShape)
}
