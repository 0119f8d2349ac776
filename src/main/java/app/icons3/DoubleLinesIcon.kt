/*
 * Strokes four horizontal lines that all end at 0.9*size2; buildPaths rebuilds the points and the
 * stroke width.
 */
package app.icons3

import android.graphics.Canvas

class DoubleLinesIcon : PaintedShapeDrawable(-1) {
  private lateinit var mLinePts: FloatArray

  override fun drawContent(canvas: Canvas) {
    canvas.drawLines(mLinePts, strokePaint2!!)
  }

  override fun getPaintTypes(): IntArray {
    return intArrayOf(2)
  }

  override fun buildPaths() {
    val points = FloatArray(16)
    // Each group of four floats is one segment. Starts step through 0.1, 0.3, 0.5 and 0.7 while
    // rows step from 0.2 to 0.8, so at size2 100 the lengths are 80, 60, 40 and 20.
    points[0] = 0.1f * size2
    points[1] = 0.2f * size2
    points[2] = 0.9f * size2
    points[3] = 0.2f * size2
    points[4] = 0.3f * size2
    points[5] = 0.4f * size2
    points[6] = 0.9f * size2
    points[7] = 0.4f * size2
    points[8] = 0.5f * size2
    points[9] = 0.6f * size2
    points[10] = 0.9f * size2
    points[11] = 0.6f * size2
    points[12] = 0.7f * size2
    points[13] = 0.8f * size2
    points[14] = 0.9f * size2
    points[15] = 0.8f * size2
    mLinePts = points
    strokePaint2!!.strokeWidth = 0.08f * size2
  }
}
