/*
 * Draws an L-shaped notched frame along the top and left, a thick L line inside it, and two
 * horizontal lines, each broken around a small block. buildPaths allocates new Paths and computes
 * all the geometry from size. drawContent must run after buildPaths because those fields are
 * lateinit, and it switches strokePaint's width between the two stroked parts.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path
import graphics.icons.BottomRectFactory
import graphics.icons.TopRectFactory

class WindowIcon : PaintedShapeDrawable(-1) {
  private val topRect = lazy(TopRectFactory)
  private val bottomRect = lazy(BottomRectFactory)
  private lateinit var mLinePts: FloatArray
  private lateinit var mFrameShape: Path
  private lateinit var mFrameBoundsLine: Path
  private var frameStrokeWidth = 0f
  private var lineStrokeWidth = 0f

  override fun drawContent(canvas: Canvas) {
    val fillPaint = fillPaint!!

    canvas.drawPath(mFrameShape, fillPaint)

    // strokePaint is shared, so its width is set just before each stroked draw; reordering these
    // calls would draw with the wrong width.
    strokePaint!!.strokeWidth = frameStrokeWidth
    canvas.drawPath(mFrameBoundsLine, strokePaint!!)

    canvas.drawRect(topRect.value, fillPaint)
    canvas.drawRect(bottomRect.value, fillPaint)

    strokePaint!!.strokeWidth = lineStrokeWidth
    canvas.drawLines(mLinePts, strokePaint!!)
  }

  override fun buildPaths() {
    val size = size
    mFrameShape = Path().apply {
      // With size 90, cellSize is 7 and baseOffset is 13.5, so the top band spans y 13.5 to 27.5
      // and its outer edge dips one cell deep in two places. The left edge has two similar dips.
      val cellSize = size*0.7f / 9f
      val baseOffset = size * 0.15f
      moveTo(baseOffset, baseOffset)
      lineTo(baseOffset + cellSize * 1.5f, baseOffset)
      lineTo(baseOffset + cellSize * 2.5f, baseOffset+cellSize)
      lineTo(baseOffset + cellSize * 3.5f, baseOffset+cellSize)
      lineTo(baseOffset + cellSize * 4.5f, baseOffset)
      lineTo(baseOffset + cellSize * 5.5f, baseOffset)
      lineTo(baseOffset + cellSize * 6.5f, baseOffset+cellSize)
      lineTo(baseOffset + cellSize * 7.5f, baseOffset+cellSize)
      lineTo(baseOffset + cellSize * 8.5f, baseOffset)
      lineTo(size * 0.85f, baseOffset)
      lineTo(size * 0.85f, baseOffset + cellSize*2f)
      lineTo(baseOffset + cellSize*2f, baseOffset + cellSize*2f)
      lineTo(baseOffset + cellSize*2f, size*0.85f)
      lineTo(baseOffset, size*0.85f)
      lineTo(baseOffset, size*0.85f - cellSize * 0.5f)
      lineTo(baseOffset + cellSize, size*0.85f - cellSize * 1.5f)
      lineTo(baseOffset + cellSize, size*0.85f - cellSize * 2.5f)
      lineTo(baseOffset, size*0.85f - cellSize * 3.5f)
      lineTo(baseOffset, size*0.85f - cellSize * 4.5f)
      lineTo(baseOffset + cellSize, size*0.85f - cellSize * 5.5f)
      lineTo(baseOffset + cellSize, size*0.85f - cellSize * 6.5f)
      lineTo(baseOffset, size*0.85f - cellSize * 7.5f)
      close()
    }
    // This is three cells in from baseOffset, one cell inside the band's inner edge: for size 90,
    // 34.5 against 27.5.
    val offset = size*0.15f + size*0.7f / 9f*3f
    val rightBound = size*0.85f
    val topBound = offset
    val bottomBound = size*0.85f
    mFrameBoundsLine = Path().apply {
      moveTo(rightBound, topBound)
      lineTo(offset, topBound)
      lineTo(offset, bottomBound)
    }
    frameStrokeWidth = size*0.05f
    lineStrokeWidth = 0.03f*size

    topRect.value.set(0.71f*size, 0.5f*size, 0.79f*size, 0.64f*size)
    bottomRect.value.set(0.56f*size, 0.69f*size, 0.64f*size, 0.83f*size)
    val gapStart = size*0.45f
    val gapEnd = size*0.9f
    // Point pairs for drawLines. The upper line leaves x 0.68 to 0.82 open around topRect (0.71 to
    // 0.79), and the lower line leaves 0.53 to 0.67 open around bottomRect (0.56 to 0.64).
    mLinePts = floatArrayOf(
      gapStart, size*0.57f, size*0.68f, size*0.57f, size*0.82f, size*0.57f, gapEnd, size*0.57f,
      gapStart, size*0.76f, size*0.53f, size*0.76f, 0.67f * size, size * 0.76f, gapEnd, size*0.76f
    )
  }
}
