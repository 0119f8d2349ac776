/*
 * Gives OutlineShape and its icon a circle.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun circleShape(p: Path, s: Float) {
    val r = s / 2f
    // Radius r = s/2 fills the body square edge to edge.
    p.addCircle(0f, 0f, r, Path.Direction.CW)
}

/**
 * A circle.
 */
class CircleShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::circleShape) {
    class Icon : OutlineIcon(::circleShape)
}
