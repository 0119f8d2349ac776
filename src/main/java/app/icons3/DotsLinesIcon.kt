/*
 * Draws a stroked ring around a filled dot, plus four short tick segments. buildPaths sets the
 * radii, the stroke width and the lateinit point array that drawContent reads, so drawing before
 * buildPaths would throw.
 */
package app.icons3

import android.graphics.Canvas

class DotsLinesIcon : PaintedShapeDrawable(-1) {
  private lateinit var mLinePts: FloatArray

  private var outerRadius: Float = 0f

  private var innerRadius: Float = 0f

  override fun drawContent(canvas: Canvas) {
    canvas.drawCircle(centerX3, centerY4, outerRadius, strokePaint2!!)
    canvas.drawCircle(centerX3, centerY4, innerRadius, fillPaint2!!)
    canvas.drawLines(mLinePts, strokePaint2!!)
  }

  override fun buildPaths() {
    outerRadius = 0.27f * size2
    innerRadius = 0.08f * size2
    strokePaint2!!.strokeWidth = 0.05f * size2

    // drawLines reads four floats per segment. The first two segments are vertical ticks on x =
    // 0.5*size2, and the last two are horizontal ticks on y = 0.5*size2.
    mLinePts = floatArrayOf(
      0.5f * size2,
      0.13f * size2,
      0.5f * size2,
      0.31f * size2,
      0.5f * size2,
      0.69f * size2,
      0.5f * size2,
      0.87f * size2,
      0.13f * size2,
      0.5f * size2,
      0.31f * size2,
      0.5f * size2,
      0.69f * size2,
      0.5f * size2,
      0.87f * size2,
      0.5f * size2
    )
  }
}
