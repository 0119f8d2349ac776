/*
 * Traces one closed wavy band around the origin, for both the canvas shape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun waveShape(p: Path, s: Float) {
    val r = s / 2f
    // The top edge curves from (-r, -0.3r) to (0.5r, -0.3r) and rises to the right corner; the
    // right side drops, the bottom curve mirrors the top back, and close joins the left side.
    p.moveTo(-r, -r * 0.3f)
    p.cubicTo(-r * 0.5f, -r * 0.8f, 0f, r * 0.2f, r * 0.5f, -r * 0.3f)
    p.lineTo(r, -r * 0.6f)
    p.lineTo(r, r * 0.3f)
    p.cubicTo(r * 0.5f, r * 0.8f, 0f, -r * 0.2f, -r * 0.5f, r * 0.3f)
    p.lineTo(-r, r * 0.6f)
    p.close()
}

/**
 * A wavy band.
 */
class WaveShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::waveShape) {
    class Icon : OutlineIcon(::waveShape)
}
