/*
 * Fills one centred rectangle 0.6 of the side wide and 0.1 tall. The RectF is created lazily on
 * first access and set in buildPaths.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.RectF

/**
 * A minus sign: one horizontal bar across the middle (the seek bars' one-step-down buttons).
 */
class MinusIcon : PaintedShapeDrawable(-1) {
  private val barRect = lazy { RectF() }

  override fun getPaintTypes(): IntArray = intArrayOf(1)

  override fun drawContent(canvas: Canvas) {
    canvas.drawRect(barRect.value, fillPaint2)
  }

  override fun buildPaths() {
    barRect.value.set(size * 0.2f, size * 0.45f, size * 0.8f, size * 0.55f)
  }
}
