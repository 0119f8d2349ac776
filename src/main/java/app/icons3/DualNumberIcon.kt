/*
 * Draws two numbers side by side with two dots between them, plus either a HeartDrawable above or
 * two rule lines below, chosen by useDrawable. The constructor turns both numbers into text once.
 * buildPaths sizes the paint and places the dots, the text anchors and the heart or line points
 * from size; drawContent only reads these. buildPaths must run before drawContent, because
 * mLinePts is lateinit.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import kotlin.math.roundToInt

class DualNumberIcon(left: Float, right: Float, val useDrawable: Boolean) : PaintedShapeDrawable(-1) {
  private var radius = 0f
  private lateinit var mLinePts: FloatArray
  private var leftText = "1"
  private var rightText = "1"
  private val iconDrawable = lazy { HeartDrawable() }
  private val leftTextPos = lazy { PointF() }
  private val rightTextPos = lazy { PointF() }
  private val topCenter = lazy { PointF() }
  private val bottomCenter = lazy { PointF() }

  init {
    // Whole numbers are shown without a decimal part
    val leftDiff = left - left.roundToInt()
    leftText = if (leftDiff == 0f) "${left.toInt()}" else "$left"
    val rightDiff = right - right.roundToInt()
    rightText = if (rightDiff == 0f) "${right.toInt()}" else "$right"
  }

  override fun drawContent(canvas: Canvas) {
    val fillPaint = fillPaint!!

    canvas.drawCircle(topCenter.value.x, topCenter.value.y, radius, fillPaint)
    canvas.drawCircle(bottomCenter.value.x, bottomCenter.value.y, radius, fillPaint)

    // Right alignment makes the left number end at its anchor and left alignment makes the right
    // one start at its anchor, so both grow away from the dots. The alignment stays set on the
    // shared fillPaint.
    fillPaint.textAlign = Paint.Align.RIGHT
    canvas.drawText(leftText, leftTextPos.value.x, leftTextPos.value.y, fillPaint)
    fillPaint.textAlign = Paint.Align.LEFT
    canvas.drawText(rightText, rightTextPos.value.x, rightTextPos.value.y, fillPaint)

    if (useDrawable) {
      // Moves the heart down by the same 0.1 * size that buildPaths adds to every other element.
      canvas.translate(0f, size * 0.1f)
      iconDrawable.value.draw(canvas)
    } else
      canvas.drawLines(mLinePts, strokePaint!!)
  }

  override fun buildPaths() {
    radius = size * 0.03f
    val fillPaint = fillPaint!!
    fillPaint.textSize = size * 0.3f
    var centerX = centerX
    val centerY = centerY
    val separation = size * 0.05f
    var lineOffset = size * 0.15f

    var heightOffset = 0f
    if (useDrawable) {
      val centerWidth = size * 0.5f
      val left = (centerX - centerWidth).roundToInt()
      val right = (centerX + centerWidth).roundToInt()
      iconDrawable.value.setBounds(left, 0, right, (size*0.3f).roundToInt())
      heightOffset = size * 0.1f
      fillPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
    }
    else {
      // Two drawLines segments, each running x 0.1 to 0.9, at y 0.75 and 0.81. They are only set
      // in this branch, which matches drawContent because useDrawable is a val.
      mLinePts = floatArrayOf(
        size * 0.1f, size * 0.75f,
        size * 0.9f, size * 0.75f,
        size * 0.1f, size * 0.81f,
        size * 0.9f, size * 0.81f
      )
      strokePaint!!.strokeWidth = size * 0.03f
      fillPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
    }

    // Shift the layout when only one of the numbers has two digits
    if (leftText.length == 2 && rightText.length == 2)
      lineOffset = size * 0.1f
    else if (leftText.length == 2 && rightText.length == 1) {
      lineOffset = size * 0.13f
      centerX += size * 0.08f
    } else if (leftText.length == 1 && rightText.length == 2) {
      lineOffset = size * 0.13f
      centerX -= size * 0.08f
    }

    topCenter.value.set(centerX, centerY + heightOffset - separation)
    bottomCenter.value.set(centerX, centerY + heightOffset + separation)

    leftTextPos.value.set(centerX - lineOffset, size * 0.6f + heightOffset)
    rightTextPos.value.set(centerX + lineOffset, size * 0.6f + heightOffset)
  }

  override fun computeBounds() {
    fillPaint!!.setShadowLayer(0f, 1f, 1f, 0xFF000000.toInt())
  }
}
