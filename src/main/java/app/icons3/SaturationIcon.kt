/*
 * Fills one path: a line from the tip down to a circle, a 240-degree arc round the bottom, and a
 * close back to the tip.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

/**
 * A drop: a pointed top that widens into a round bottom (the saturation button).
 */
class SaturationIcon : PaintedShapeDrawable(-1) {
  private val dropPath = lazy { Path() }

  override fun getPaintTypes(): IntArray = intArrayOf(1)

  override fun drawContent(canvas: Canvas) {
    canvas.drawPath(dropPath.value, fillPaint2)
  }

  override fun buildPaths() {
    val path = dropPath.value
    path.reset()
    // The tip at 0.15; the round bottom is a circle of radius 0.22 centred at 0.6.
    path.moveTo(size * 0.5f, size * 0.15f)
    path.lineTo(size * 0.69f, size * 0.49f)
    // At -30 degrees the circle's point is (0.69, 0.49), where the line ended, so arcTo adds no
    // joining segment. The arc ends at 210 degrees, at (0.31, 0.49).
    path.arcTo(RectF(size * 0.28f, size * 0.38f, size * 0.72f, size * 0.82f), -30f, 240f)
    path.close()
  }
}
