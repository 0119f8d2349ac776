/*
 * Traces a twelve-corner plus for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun plusShape(p: Path, s: Float) {
    val r = s / 2f
    // The arms are 0.6r wide and reach the body edge; for example, s = 30 makes them 9 wide and 30
    // across.
    poly(p, r, -0.3f, -1f, 0.3f, -1f, 0.3f, -0.3f, 1f, -0.3f, 1f, 0.3f, 0.3f, 0.3f, 0.3f, 1f, -0.3f, 1f, -0.3f, 0.3f, -1f, 0.3f, -1f, -0.3f, -0.3f, -0.3f)
}

/**
 * A plus sign.
 */
class PlusShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::plusShape) {
    class Icon : OutlineIcon(::plusShape)
}
