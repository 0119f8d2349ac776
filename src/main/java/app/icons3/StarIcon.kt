/*
 * Fills one path: a thick ring with a gap at its lower right and a downward arrowhead at one end.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.RectF

class StarIcon : PaintedShapeDrawable(-1) {
  override fun getPaintTypes(): IntArray = intArrayOf(1)

  private val starPath = lazy(PathAllocator)
  private val starPath2 get() = starPath.value

  override fun drawContent(canvas: Canvas) {
    canvas.drawPath(starPath2, fillPaint!!)
  }

  override fun buildPaths() {
    starPath2.reset()

    starPath2.moveTo(0.8f*size, 0.5f*size)
    // The outer arc, radius 0.3 * size, ends at 45 degrees; the inner arc, radius 0.2 * size,
    // returns to 0 degrees, and arcTo joins them with a line.
    starPath2.arcTo(RectF(0.2f*size, 0.2f*size, 0.8f*size, 0.8f*size), 0f, -315f)
    starPath2.arcTo(RectF(0.3f*size, 0.3f*size, 0.7f*size, 0.7f*size), 45f, 315f)
    starPath2.lineTo(0.6f*size, 0.47f*size)
    starPath2.lineTo(0.75f*size, 0.65f*size)
    starPath2.lineTo(0.9f*size, 0.47f*size)
    starPath2.close()
  }
}
