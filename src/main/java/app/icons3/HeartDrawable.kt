/*
 * Fills a horizontal capsule, two half-circle ends joined by straight edges, centred in the
 * bounds. The path is rebuilt whenever the bounds change, and draw only replays it.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import colors.PaintUtils

class HeartDrawable : Drawable() {
  private val pathLazy = lazy { Path() }

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
    PaintUtils.setColor(this, 0xFF00C8FF)
  }

  private val path get() = pathLazy.value

  override fun draw(canvas: Canvas) {
    canvas.drawPath(path, paint)
  }

  override fun setAlpha(alpha: Int) {
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
  }

  override fun getOpacity(): Int {
    return PixelFormat.TRANSPARENT
  }

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    val width = bounds.width() * 1.0f
    val height = bounds.height() * 1.0f
    // The capsule is 0.6 of the bounds width wide and 0.14 of that tall. With 100 by 100 bounds, r
    // is 60, lobeRadius is 4.2, left is 20 and top is 45.8.
    val r = width * 0.6f
    val lobeRadius = r * 0.07f
    val lobeSize = 2 * lobeRadius
    val left = (width - r) * 0.5f
    val top = (height - lobeSize) * 0.5f
    val right = left + r
    val bottom = top + lobeSize
    path.reset()
    // Starting at the top of the left arc means arcTo adds no joining segment before the arc.
    path.moveTo(left + lobeRadius, top)
    path.arcTo(RectF(left, top, left + lobeSize, bottom), 270f, -180f)
    // Line connecting the 2 lobes.
    path.lineTo(right - lobeRadius, bottom)
    path.arcTo(RectF(right - lobeSize, top, right, bottom), 90f, -180f)
    path.close()
  }
}
