/*
 * Draws a left-pointing arrow: an open chevron and a horizontal shaft, both stroked with one
 * shared paint. drawContent switches that paint between the two widths that buildPaths computes.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

class ChevronIcon(color: Int) : PaintedShapeDrawable(color) {
  private var strokeWidth = 0f

  private var secondStrokeWidth = 0f

  private val firstPathLazy = lazy { Path() }
  private val secondPathLazy = lazy { Path() }

  override fun drawContent(canvas: Canvas) {
    // One paint serves both paths, so each width is applied just before its own path is drawn.
    strokePaint2!!.strokeWidth = strokeWidth
    canvas.drawPath(firstPath, strokePaint2!!)
    strokePaint2!!.strokeWidth = secondStrokeWidth
    canvas.drawPath(secondPathLazy.value, strokePaint2!!)
  }

  override fun getPaintTypes(): IntArray {
    return intArrayOf(2)
  }

  override fun computeBounds() {
    // Miter joins keep the chevron tip sharp, and square caps extend each line end by half the
    // stroke width.
    strokePaint2!!.strokeJoin = Paint.Join.MITER
    strokePaint2!!.strokeCap = Paint.Cap.SQUARE
  }

  override fun buildPaths() {
    firstPath.reset()
    firstPath.moveTo(0.487f * size2, 0.32f * size2)
    firstPath.lineTo(0.307f * size2, 0.5f * size2)
    firstPath.lineTo(0.487f * size2, 0.68f * size2)
    secondPathLazy.value.also {
      it.reset()
      it.moveTo(0.327f * size2, 0.5f * size2)
      it.lineTo(0.693f * size2, 0.5f * size2)
    }
    strokeWidth = 0.05f * size2
    secondStrokeWidth = 0.052f * size2
  }

  private val firstPath
    get() = firstPathLazy.value
}
