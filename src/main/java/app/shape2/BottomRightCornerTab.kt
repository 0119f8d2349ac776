/*
 * Fills a four-sided patch in the frame's bottom-right corner and exposes four draggable corner
 * handles through CornerShape. onLayersChanged sets scaledA to scaledD as fractions of width and
 * height. getTouchedHandle checks the corners in the order D, C, A, B and returns a code for each
 * one. drawOverlay hides all handles while the touch state is any of those codes.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class BottomRightCornerTab : CornerShape()
{
  override fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter)
  {
    when (touchState)
    {
      218, 217, 207, 220 -> return
    }

    // Handles are drawn from D to A, so where they overlap, A's handle is painted on top.
    drawHandleD(canvas, handlePainter)
    drawHandleC(canvas, handlePainter)
    drawHandleB(canvas, handlePainter)
    drawHandleA(canvas, handlePainter)
  }

  override fun getTouchedHandle(point: PointF, radius: Float): Int
  {
    // The first corner within radius wins, in the order D, C, A, B. 0 means no handle was hit.
    if (isWithinRadius(cornerD, point, radius)) return 218
    if (isWithinRadius(cornerC, point, radius)) return 217
    if (isWithinRadius(cornerA, point, radius)) return 207
    if (isWithinRadius(cornerB, point, radius)) return 220
    return 0
  }

  override fun getLayer(layer: Int): PaintedShapeDrawable = BottomRightCornerPath(layer)

  override fun getLayerCount(): Int = 136

  override fun onLayersChanged()
  {
    // Each pair is (x fraction, y fraction) of the frame. Both B and C sit on the right edge at x
    // = 1.0.
    scaledA.set(0.55f, 0.85f)
    scaledB.set(1.0f, 0.93f)
    scaledC.set(1.0f, 1.0f)
    scaledD.set(0.35f, 1.0f)
  }

  class BottomRightCornerPath(layer: Int) : StyledItem.FramedItem(layer)
  {
    val path: Path by lazy { Path() }

    override fun drawShape(canvas: Canvas)
    {
      canvas.drawPath(path, fillPaint2!!)
    }

    override fun updateStroke()
    {
      path.reset()

      // Example with a 100×100 rect at the origin: A is (55,68), B is (100,82), C is (100,100) and
      // D is (25,100). Tracing A to D goes around the patch clockwise on screen.
      val dx = rect.width()  * 0.75f
      val cx = rect.width()  * 0.45f
      val ay = rect.height() * 0.18f
      val cy = rect.height() * 0.32f


      val A = PointF(rect.right - cx, rect.bottom - cy)
      val B = PointF(rect.right,      rect.bottom - ay)
      val C = PointF(rect.right,      rect.bottom)
      val D = PointF(rect.right - dx, rect.bottom)


      path.moveTo(A.x, A.y)
      path.lineTo(B.x, B.y)
      path.lineTo(C.x, C.y)
      path.lineTo(D.x, D.y)
      path.close()
    }
  }
}
