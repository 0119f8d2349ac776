/*
 * Fills a four-sided patch in the frame's top-left corner and exposes four draggable corners
 * through CornerShape. onLayersChanged places scaledA to scaledD as fractions of the frame.
 * getTouchedHandle checks D, C, A, B in that order and returns a code for each. drawOverlay hides
 * all handles while the touch state equals any of those codes.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class TopLeftCornerTab : CornerShape()
{
  override fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter)
  {
    when (touchState)
    {
      // These four states are exactly the codes getTouchedHandle returns in this class.
      222, 209, 215, 216 -> return
    }

    drawHandleD(canvas, handlePainter)
    drawHandleC(canvas, handlePainter)
    drawHandleB(canvas, handlePainter)
    drawHandleA(canvas, handlePainter)
  }

  override fun getTouchedHandle(point: PointF, radius: Float): Int
  {
    // The first corner within radius wins. Overlapping handles therefore favour D, then C, then A.
    // 0 means no hit.
    if (isWithinRadius(cornerD, point, radius)) return 222
    if (isWithinRadius(cornerC, point, radius)) return 209
    if (isWithinRadius(cornerA, point, radius)) return 215
    if (isWithinRadius(cornerB, point, radius)) return 216
    return 0
  }

  override fun getLayer(layer: Int): PaintedShapeDrawable = TopLeftCornerPath(layer)

  override fun getLayerCount(): Int = 137

  override fun onLayersChanged()
  {
    // A is pinned to the frame's top-left corner, and B and D lie on the top and left edges.
    scaledA.set(0f, 0f)
    scaledB.set(0.65f, 0f)
    scaledC.set(0.45f, 0.15f)
    scaledD.set(0f, 0.07f)
  }

  class TopLeftCornerPath(layer: Int) : StyledItem.FramedItem(layer)
  {
    val path: Path by lazy { Path() }

    override fun drawShape(canvas: Canvas)
    {
      canvas.drawPath(path, fillPaint2!!)
    }

    override fun updateStroke()
    {
      path.reset()

      // Example with a 100×100 rect at the origin: A is (0,0), B is (75,0), C is (45,32) and D is
      // (0,18). dx sets the top edge length and ay sets the left edge length.
      val dx = rect.width() * 0.75f
      val cx = rect.width() * 0.45f
      val ay = rect.height() * 0.18f
      val cy = rect.height() * 0.32f


      val A = PointF(rect.left,           rect.top)
      val B = PointF(rect.left + dx,      rect.top)
      val C = PointF(rect.left + cx,      rect.top + cy)
      val D = PointF(rect.left,           rect.top + ay)


      path.moveTo(A.x, A.y)
      path.lineTo(B.x, B.y)
      path.lineTo(C.x, C.y)
      path.lineTo(D.x, D.y)
      path.close()
    }
  }
}
