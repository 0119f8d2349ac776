/*
 * Strokes five horizontal lines at rows 0.2, 0.35, 0.5, 0.65 and 0.8 of size2, in one of three
 * layouts chosen by lineType. In every layout the top and bottom rows span 0.15 to 0.85.
 */
package app.icons3

import android.graphics.Canvas

class LinesIcon(lineType: Int) : PaintedShapeDrawable(-1) {
  private var lineType = 1

  private var linePoints = FloatArray(0)

  init {
    this.lineType = lineType
  }

  override fun drawContent(canvas: Canvas) {
    canvas.drawLines(linePoints, strokePaint2!!)
  }

  override fun getPaintTypes(): IntArray {
    return intArrayOf(2)
  }

  override fun buildPaths() {
    strokePaint2!!.strokeWidth = 0.06f * size2
    // Any lineType other than 0, 1 or 2 leaves linePoints unchanged, which is initially empty, so
    // nothing is drawn.
    when (lineType) {
      // Layout 0 aligns the inner rows to the left: rows 0.35 and 0.65 run from 0.15 to 0.61.
      0 -> linePoints = floatArrayOf(
        0.15f * size2,
        0.2f * size2,
        0.85f * size2,
        0.2f * size2,
        0.15f * size2,
        0.8f * size2,
        0.85f * size2,
        0.8f * size2,
        0.15f * size2,
        0.5f * size2,
        0.85f * size2,
        0.5f * size2,
        0.15f * size2,
        0.35f * size2,
        0.61f * size2,
        0.35f * size2,
        0.15f * size2,
        0.65f * size2,
        0.61f * size2,
        0.65f * size2
      )
      // Layout 1 centres the shorter rows around 0.5*size2; at size2 100, rows 0.35 and 0.65 run
      // from 27 to 73.
      1 -> linePoints = floatArrayOf(
        0.15f * size2,
        0.2f * size2,
        0.85f * size2,
        0.2f * size2,
        0.15f * size2,
        0.8f * size2,
        0.85f * size2,
        0.8f * size2,
        0.2f * size2,
        0.5f * size2,
        0.8f * size2,
        0.5f * size2,
        0.27f * size2,
        0.35f * size2,
        0.73f * size2,
        0.35f * size2,
        0.27f * size2,
        0.65f * size2,
        0.73f * size2,
        0.65f * size2
      )
      // Layout 2 mirrors layout 0 against the right edge, so every row ends at 0.85.
      2 -> linePoints = floatArrayOf(
        0.15f * size2,
        0.2f * size2,
        0.85f * size2,
        0.2f * size2,
        0.15f * size2,
        0.8f * size2,
        0.85f * size2,
        0.8f * size2,
        0.25f * size2,
        0.5f * size2,
        0.85f * size2,
        0.5f * size2,
        0.39f * size2,
        0.35f * size2,
        0.85f * size2,
        0.35f * size2,
        0.39f * size2,
        0.65f * size2,
        0.85f * size2,
        0.65f * size2
      )
    }
  }
}
