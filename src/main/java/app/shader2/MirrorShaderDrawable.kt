/*
 * Draws a square filled with a bitmap shader, inset by a tenth of the size on every side.
 */
package app.shader2

import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable
import java.lang.ref.WeakReference

internal class MirrorShaderDrawable(shader: BitmapShader) : PaintedShapeDrawable(Color.WHITE) {

  private lateinit var shaderRef: WeakReference<BitmapShader>
  private val rectHolder = lazy { RectF() }

  private var inset: Float = 0f
  override fun getPaintTypes(): IntArray = intArrayOf(0x01)

  override fun buildPaths() {
    val s = size
    // Must run before drawContent to set the inset and rect. A size of 100 gives an inset of 10
    // and an 80 by 80 rect.
    inset = s * 0.1f
    val rectSize = s - inset * 2
    rectHolder.value.set(0f, 0f, rectSize, rectSize)
  }

  override fun drawContent(canvas: Canvas) {
    canvas.translate(inset, inset)
    // If the shader has been collected, get() returns null and the square is drawn without it.
    fillPaint!!.shader = shaderRef.get()
    canvas.drawRect(rectHolder.value, fillPaint!!)
    fillPaint!!.shader = null
  }

  init {
    this.shaderRef = WeakReference(shader)
  }
}
