/*
 * Traces a six-point banner for OutlineShape and its icons.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

internal fun ribbonShape(p: Path, s: Float) {
    val r = s / 2f
    // The band is 0.7r tall, and the end notches reach in to ±0.8r at mid-height.
    poly(p, r, -1f, -0.35f, 1f, -0.35f, 0.8f, 0f, 1f, 0.35f, -1f, 0.35f, -0.8f, 0f)
}

/**
 * A ribbon banner with notched ends.
 */
class RibbonShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::ribbonShape) {
    /**
     * The ribbon's icon; [variant] is the caller's style (-1 on the shape page).
     */
    class Icon(val variant: Int) : OutlineIcon(::ribbonShape)
}
