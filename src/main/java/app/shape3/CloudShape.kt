/*
 * Unions three circles and a rectangle into a cloud for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.mirror.ui.IntSize

private fun cloudShape(p: Path, s: Float) {
    val r = s / 2f
    p.addCircle(-r * 0.45f, r * 0.1f, r * 0.4f, Path.Direction.CW)
    p.addCircle(r * 0.05f, -r * 0.2f, r * 0.5f, Path.Direction.CW)
    p.addCircle(r * 0.55f, r * 0.15f, r * 0.38f, Path.Direction.CW)
    // The rectangle fills the gap under the puffs, giving the cloud a mostly flat base near y =
    // 0.5r.
    p.addRect(RectF(-r * 0.45f, 0f, r * 0.55f, r * 0.5f), Path.Direction.CW)
}

/**
 * A cloud of overlapping puffs.
 */
class CloudShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::cloudShape) {
    class Icon : OutlineIcon(::cloudShape)
}
