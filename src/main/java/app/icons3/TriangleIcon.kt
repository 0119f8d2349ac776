/*
 * Fills a right triangle in the bottom-right corner, with legs of 0.25*size inset 0.1*size from
 * the right and bottom edges.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

class TriangleIcon(style: Int) : BaseIconDrawable(style) {
  private val pathLazy = lazy { Path() }

  override fun getPaintTypes(): IntArray {
    return intArrayOf(1)
  }

  override fun drawIcon(canvas: Canvas) {
    canvas.drawPath(path, fillPaint!!)
  }

  override fun onSizeChanged() {
    val size = size
    val r = 0.25f * size
    val p = 0.1f * size
    path.reset()
    // With size 100 in a 100 by 100 view, the corners are (90,90), (90,65) and (65,90).
    path.moveTo(viewWidth - p, viewHeight - p)
    path.lineTo(viewWidth - p, viewHeight - p - r)
    path.lineTo(viewWidth - p - r, viewHeight - p)
    path.close()
  }

  private val path get() = pathLazy.value
}
