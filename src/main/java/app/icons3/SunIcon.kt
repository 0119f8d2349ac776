/*
 * Draws a small centre disc and an arrow pointing to the bottom-right corner. Each shape is filled
 * first and then outlined with strokePaint, so the outline lies on top.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

class SunIcon : PaintedShapeDrawable(-1) {
  private val checkPath = lazy(CheckPathFactory)
  val checkPath2: Path get() = checkPath.value
  private val circlePath = lazy(CirclePathFactory)

  override fun drawContent(canvas: Canvas) {
    canvas.drawPath(circlePath.value, fillPaint!!)
    canvas.drawPath(circlePath.value, strokePaint!!)

    canvas.drawPath(checkPath2, fillPaint!!)
    canvas.drawPath(checkPath2, strokePaint!!)
  }

  override fun buildPaths() {
    circlePath.value.reset()
    circlePath.value.addCircle(centerX, centerY, size*0.12f, Path.Direction.CW)

    checkPath2.reset()
    val size = size
    // The tip is at (0.813, 0.813) of size; the other points mirror across the diagonal x = y, so
    // the arrow points along that diagonal.
    checkPath2.moveTo(size*0.813f, size*0.813f)
    checkPath2.lineTo(size*0.778f, size*0.495f)
    checkPath2.lineTo(size*0.721f, size*0.622f)
    checkPath2.lineTo(size*0.53f, size*0.53f)
    checkPath2.lineTo(size*0.622f, size*0.721f)
    checkPath2.lineTo(size*0.495f, size*0.778f)
    checkPath2.close()

    // Outline width is 0.03 * size, for example 3 for size 100.
    strokePaint!!.strokeWidth = size*0.03f
  }

  override fun computeBounds() {
    PaintUtils.setColor(strokePaint!!, 0xFFFFFFFFL)
    PaintUtils.setColor(fillPaint!!, 0xAAAA0000L)
  }
}
