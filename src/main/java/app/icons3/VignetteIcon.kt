/*
 * Fills a rounded square with an oval hole in its middle.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

/**
 * A filled square with an oval cut out of its middle: dark edges round a clear centre (the
 * vignette button).
 */
class VignetteIcon : PaintedShapeDrawable(-1) {
  /**
   * Even-odd fill turns the oval, which lies wholly inside the square, into a hole.
   */
  private val framePath = lazy { Path().apply { fillType = Path.FillType.EVEN_ODD } }

  override fun getPaintTypes(): IntArray = intArrayOf(1)

  override fun drawContent(canvas: Canvas) {
    canvas.drawPath(framePath.value, fillPaint2)
  }

  override fun buildPaths() {
    val path = framePath.value
    path.reset()
    // The square spans 0.18 to 0.82 with a corner radius of 0.06, and the oval is 0.5 wide and
    // 0.44 tall.
    path.addRoundRect(RectF(size * 0.18f, size * 0.18f, size * 0.82f, size * 0.82f), size * 0.06f, size * 0.06f, Path.Direction.CW)
    path.addOval(RectF(size * 0.25f, size * 0.28f, size * 0.75f, size * 0.72f), Path.Direction.CW)
  }
}
