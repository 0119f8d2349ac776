/*
 * Fills two four-pointed stars held in one path. The large star is centred at (0.45, 0.55) of size
 * with radius 0.3, and the small one at (0.74, 0.26) with radius 0.12. addSparkle appends each
 * star as its own closed subpath.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * A large four-pointed sparkle with a small one at its upper right (the enhance button).
 */
class EnhanceIcon : PaintedShapeDrawable(-1) {
  private val sparklePath = lazy { Path() }

  override fun getPaintTypes(): IntArray = intArrayOf(1)

  override fun drawContent(canvas: Canvas) {
    canvas.drawPath(sparklePath.value, fillPaint2)
  }

  private fun addSparkle(path: Path, cx: Float, cy: Float, radius: Float) {
    // The waist is 0.2 of the radius, which keeps the points slim.
    val waist = radius * 0.2f
    // Goes clockwise from the top tip, alternating tips and waist corners. A radius of 30 puts the
    // waist corners 6 off centre on both axes.
    path.moveTo(cx, cy - radius)
    path.lineTo(cx + waist, cy - waist)
    path.lineTo(cx + radius, cy)
    path.lineTo(cx + waist, cy + waist)
    path.lineTo(cx, cy + radius)
    path.lineTo(cx - waist, cy + waist)
    path.lineTo(cx - radius, cy)
    path.lineTo(cx - waist, cy - waist)
    path.close()
  }

  override fun buildPaths() {
    val path = sparklePath.value
    path.reset()
    addSparkle(path, size * 0.45f, size * 0.55f, size * 0.3f)
    addSparkle(path, size * 0.74f, size * 0.26f, size * 0.12f)
  }
}
