/*
 * Fills one path of two crossing bars, each 0.6 long and 0.1 thick. The path is created lazily on
 * first access and rebuilt in buildPaths.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * A plus sign: two bars crossing in the middle (the seek bars' one-step-up buttons). Pairs with
 * [MinusIcon], whose bar it shares.
 */
class SquareIcon : PaintedShapeDrawable(-1) {
  private val crossPath = lazy { Path() }

  override fun getPaintTypes(): IntArray = intArrayOf(1)

  override fun drawContent(canvas: Canvas) {
    canvas.drawPath(crossPath.value, fillPaint2)
  }

  override fun buildPaths() {
    val path = crossPath.value
    path.reset()
    // The union of the two bars; WINDING fills the overlap once.
    path.addRect(size * 0.2f, size * 0.45f, size * 0.8f, size * 0.55f, Path.Direction.CW)
    // The horizontal bar has MinusIcon's exact coordinates, so the minus sign is this cross
    // without the vertical bar.
    path.addRect(size * 0.45f, size * 0.2f, size * 0.55f, size * 0.8f, Path.Direction.CW)
  }
}
