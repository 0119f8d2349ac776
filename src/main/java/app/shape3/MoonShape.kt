/*
 * Builds a moon from two cubic curves for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun moonShape(p: Path, s: Float) {
    val r = s / 2f
    p.moveTo(r * 0.3f, -r)
    p.cubicTo(-r * 1.2f, -r * 1.1f, -r * 1.2f, r * 1.1f, r * 0.3f, r)
    // The inner curve bows only to -0.2r, against the crescent's -0.6r, which leaves a much wider
    // body.
    p.cubicTo(-r * 0.2f, r * 0.5f, -r * 0.2f, -r * 0.5f, r * 0.3f, -r)
    p.close()
}

/**
 * A fat moon, lit on its left.
 */
class MoonShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::moonShape) {
    class Icon : OutlineIcon(::moonShape)
}
