/*
 * Gives OutlineShape and its icon a slanted bar as a four-point polygon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun lineShape(p: Path, s: Float) {
    val r = s / 2f
    // The 0.15r corner offsets give a bar about 0.21r thick.
    poly(p, r, -0.9f, 0.75f, -0.75f, 0.9f, 0.9f, -0.75f, 0.75f, -0.9f)
}

/**
 * A thick straight stroke from lower left to upper right.
 */
class LineShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::lineShape) {
    class Icon : OutlineIcon(::lineShape)
}
