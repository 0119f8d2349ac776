/*
 * Traces a five-point sheet for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun noteShape(p: Path, s: Float) {
    val r = s / 2f
    // The lower right corner is cut from (0.8r, 0.5r) to (0.3r, r).
    poly(p, r, -0.8f, -1f, 0.8f, -1f, 0.8f, 0.5f, 0.3f, 1f, -0.8f, 1f)
}

/**
 * A note sheet with a folded corner.
 */
class NoteShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::noteShape) {
    class Icon : OutlineIcon(::noteShape)
}
