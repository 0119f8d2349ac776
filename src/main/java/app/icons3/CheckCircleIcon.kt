/*
 * Draws a filled check mark inside a stroked ring; buildPaths scales both paths and the stroke
 * width by size2, and drawContent only paints what buildPaths last stored.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

class CheckCircleIcon(style: Int) : PaintedShapeDrawable(style) {
  private val pathLazy = lazy { Path() }
  private val circlePathLazy = lazy { Path() }

  override fun drawContent(canvas: Canvas) {
    canvas.drawPath(path, fillPaint2!!)
    canvas.drawPath(circlePathLazy.value, strokePaint2!!)
  }

  override fun buildPaths() {
    path.apply {
      reset()
      // The outer and inner edges of the check are offset by 0.05*size2 in both x and y, so at
      // size2 100 the mark is about 7 units thick.
      moveTo(0.225f * size2, 0.5f * size2)
      lineTo(0.425f * size2, 0.7f * size2)
      lineTo(0.775f * size2, 0.35f * size2)
      lineTo(0.725f * size2, 0.3f * size2)
      lineTo(0.425f * size2, 0.6f * size2)
      lineTo(0.275f * size2, 0.45f * size2)
      close()
    }

    circlePathLazy.value.also {
      it.reset()
      // At size2 100 the ring has radius 42.5, and with a stroke of 5 it reaches 45 from its
      // centre.
      it.addCircle(centerX3, centerY4, 0.425f * size2, Path.Direction.CW)
    }
    strokePaint2!!.strokeWidth = 0.05f * size2
  }

  private val path get() = pathLazy.value
}
