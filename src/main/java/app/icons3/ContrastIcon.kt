/*
 * Strokes a ring of radius 0.3 size about centerX, centerY and fills the right half of the same
 * circle. buildPaths rebuilds both, together with a stroke width of 0.05 size.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

/**
 * A ring whose right half is filled (the contrast button).
 */
class ContrastIcon : PaintedShapeDrawable(-1) {
  private val ringPath = lazy { Path() }
  private val halfPath = lazy { Path() }

  override fun drawContent(canvas: Canvas) {
    canvas.drawPath(ringPath.value, strokePaint2)
    canvas.drawPath(halfPath.value, fillPaint2)
  }

  override fun buildPaths() {
    val radius = size * 0.3f
    ringPath.value.reset()
    ringPath.value.addCircle(centerX, centerY, radius, Path.Direction.CW)

    // From the top, clockwise round the right side to the bottom, then closed along the diameter.
    halfPath.value.reset()
    // On an empty path, arcTo starts at the arc's first point, so no line is drawn in from the
    // origin.
    halfPath.value.arcTo(RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), -90f, 180f)
    halfPath.value.close()

    strokePaint2.strokeWidth = size * 0.05f
  }
}
