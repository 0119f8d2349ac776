/*
 * Gives OutlineShape and its icon a shield: a flat top, straight sides, then two curves down to a
 * point.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun shieldShape(p: Path, s: Float) {
    val r = s / 2f
    p.moveTo(-r * 0.85f, -r * 0.9f)
    p.lineTo(r * 0.85f, -r * 0.9f)
    p.lineTo(r * 0.85f, -r * 0.1f)
    // The two curves meet at the bottom point (0, r).
    p.quadTo(r * 0.8f, r * 0.7f, 0f, r)
    p.quadTo(-r * 0.8f, r * 0.7f, -r * 0.85f, -r * 0.1f)
    p.close()
}

/**
 * A shield.
 */
class ShieldShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::shieldShape) {
    class Icon : OutlineIcon(::shieldShape)
}
