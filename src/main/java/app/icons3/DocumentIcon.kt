/*
 * Fills one glyph built from six closed polygon contours whose corners are all fractions of size.
 * The Path comes from DocumentPathFactory through lazy, so it is created on first access and then
 * reused. buildPaths rewrites the Path and drawContent fills it with fillPaint.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

class DocumentIcon(color: Int = -0x01) : PaintedShapeDrawable(color) {
  override fun getPaintTypes(): IntArray = intArrayOf(1)

  /**
   * The Path is created on the first read of iconPath2 and then kept, so every rebuild reuses the
   * same object.
   */
  private val iconPath = lazy(DocumentPathFactory)
  val iconPath2: Path get() = iconPath.value

  override fun drawContent(canvas: Canvas) {
    canvas.drawPath(iconPath2, fillPaint!!)
  }

  override fun buildPaths() {
    // Clears the earlier contours, because without this each rebuild would append another copy to
    // the same Path.
    iconPath2.reset()
    val size = size
    // Top band runs x 0.2 to 0.8 and y 0.15 to 0.18, with a slanted flap at the right reaching
    // down to y 0.33. For size 100 that is x 20 to 80.
    iconPath2.moveTo(size*0.2f, size*0.15f)
    iconPath2.lineTo(size*0.8f, size*0.15f)
    iconPath2.lineTo(size*0.8f, size*0.33f)
    iconPath2.lineTo(size*0.78f, size*0.33f)
    iconPath2.lineTo(size*0.65f, size*0.18f)
    iconPath2.lineTo(size*0.2f, size*0.18f)
    iconPath2.close()
    iconPath2.moveTo(size*0.2f, size*0.85f)
    iconPath2.lineTo(size*0.65f, size*0.85f)
    iconPath2.lineTo(size*0.65f, size*0.82f)
    iconPath2.lineTo(size*0.2f, size*0.82f)
    iconPath2.close()
    iconPath2.moveTo(size*0.4f, size*0.18f)
    iconPath2.lineTo(size*0.5f, size*0.18f)
    iconPath2.lineTo(size*0.5f, size*0.82f)
    iconPath2.lineTo(size*0.4f, size*0.82f)
    iconPath2.close()

    iconPath2.moveTo(size*0.34f, size*0.18f)
    iconPath2.lineTo(size*0.37f, size*0.18f)
    iconPath2.lineTo(size*0.37f, size*0.82f)
    iconPath2.lineTo(size*0.34f, size*0.82f)
    iconPath2.close()

    iconPath2.moveTo(size*0.5f, size*0.46f)
    iconPath2.lineTo(size*0.6f, size*0.46f)
    iconPath2.lineTo(size*0.6f, size*0.32f)
    iconPath2.lineTo(size*0.63f, size*0.32f)
    iconPath2.lineTo(size*0.63f, size*0.65f)
    iconPath2.lineTo(size*0.6f, size*0.65f)
    iconPath2.lineTo(size*0.6f, size*0.51f)
    iconPath2.lineTo(size*0.5f, size*0.51f)
    iconPath2.close()

    iconPath2.moveTo(size*0.65f, size*0.32f)
    iconPath2.lineTo(size*0.7f, size*0.32f)
    iconPath2.lineTo(size*0.7f, size*0.65f)
    iconPath2.lineTo(size*0.65f, size*0.65f)
    iconPath2.close()
  }
}
