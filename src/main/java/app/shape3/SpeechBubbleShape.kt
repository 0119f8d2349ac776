/*
 * Traces a rounded box plus a triangular tail for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.mirror.ui.IntSize

private fun speechBubbleShape(p: Path, s: Float) {
    val r = s / 2f
    p.addRoundRect(RectF(-r, -r * 0.8f, r, r * 0.45f), r * 0.15f, r * 0.15f, Path.Direction.CW)
    // The tail's top points at y = 0.4r lie inside the box, which ends at 0.45r, so the two join.
    poly(p, r, 0.2f, 0.4f, 0.6f, 1f, 0.55f, 0.4f)
}

/**
 * A rectangular speech bubble with a tail at lower right.
 */
class SpeechBubbleShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::speechBubbleShape) {
    class Icon : OutlineIcon(::speechBubbleShape)
}
