/*
 * Builds a crescent from two cubic curves for OutlineShape and its icon.
 */
package app.shape3

import android.graphics.Path
import android.graphics.PointF
import app.mirror.ui.IntSize

private fun crescentShape(p: Path, s: Float) {
    val r = s / 2f
    p.moveTo(0f, -r)
    p.cubicTo(-r * 1.3f, -r, -r * 1.3f, r, 0f, r)
    // The inner curve bows less far to the left; the gap between the two curves is the crescent.
    p.cubicTo(-r * 0.6f, r * 0.6f, -r * 0.6f, -r * 0.6f, 0f, -r)
    p.close()
}

/**
 * A crescent opening to the right.
 */
class CrescentShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    OutlineShape(containerSize, baseScale, referenceSize, center, ::crescentShape) {
    class Icon : OutlineIcon(::crescentShape)
}
