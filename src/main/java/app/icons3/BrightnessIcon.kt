/*
 * Draws a sun centred on centerX and centerY. buildPaths adds a disc of radius 0.16 size and eight
 * separate ray segments. drawContent fills the disc, then strokes the rays with round caps.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

/**
 * A sun: a filled disc with eight short rays around it (the brightness button).
 */
class BrightnessIcon : PaintedShapeDrawable(-1) {
  private val discPath = lazy { Path() }
  private val rayPath = lazy { Path() }

  override fun computeBounds() {
    strokePaint2.strokeCap = Paint.Cap.ROUND
  }

  override fun drawContent(canvas: Canvas) {
    canvas.drawPath(discPath.value, fillPaint2)
    canvas.drawPath(rayPath.value, strokePaint2)
  }

  override fun buildPaths() {
    discPath.value.reset()
    discPath.value.addCircle(centerX, centerY, size * 0.16f, Path.Direction.CW)

    // Each ray runs from 0.24 to 0.34 of size out from the centre, every 45 degrees.
    rayPath.value.reset()
    for (i in 0 until 8) {
      // At i = 2 (90 degrees), cos is 0 and sin is 1, and y grows downward on a canvas, so that
      // ray points straight down.
      val angle = Math.toRadians(i * 45.0)
      val cos = Math.cos(angle).toFloat()
      val sin = Math.sin(angle).toFloat()
      rayPath.value.moveTo(centerX + cos * size * 0.24f, centerY + sin * size * 0.24f)
      rayPath.value.lineTo(centerX + cos * size * 0.34f, centerY + sin * size * 0.34f)
    }
    strokePaint2.strokeWidth = size * 0.05f
  }
}
