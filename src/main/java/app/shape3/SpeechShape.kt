/*
 * Builds the speech balloon's outline around the origin and hands that builder to both the canvas
 * shape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.mirror.ui.IntSize

private fun speechShape(p: Path, s: Float) {
    val r = s / 2f
    // For s = 100, r = 50: the oval runs from -35 to 22.5 vertically, so its centre sits a little
    // above the origin.
    p.addOval(RectF(-r, -r * 0.7f, r, r * 0.45f), Path.Direction.CW)
    poly(p, r, 0.2f, 0.3f, 0.75f, 0.95f, 0.55f, 0.2f)
}

/**
 * An oval speech balloon with a tail at lower right.
 */
class SpeechShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::speechShape) {
    class Icon : OutlineIcon(::speechShape)
}
