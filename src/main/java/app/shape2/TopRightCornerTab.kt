/*
 * Fills a four-sided patch in the frame's top-right corner and lets its four corners be dragged
 * through CornerShape. onLayersChanged sets scaledA to scaledD as width and height fractions.
 * getTouchedHandle returns one code per corner, checking D, C, A, B in that order. drawOverlay
 * suppresses all handles while the touch state is any of those codes. updateStroke rebuilds the
 * outline from rect.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class TopRightCornerTab : CornerShape()
{
  override fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter)
  {
    when (touchState)
    {
      // These are the four codes that getTouchedHandle below can return.
      210, 221, 215, 216 -> return
    }

    drawHandleD(canvas, handlePainter)
    drawHandleC(canvas, handlePainter)
    drawHandleB(canvas, handlePainter)
    drawHandleA(canvas, handlePainter)
  }

  override fun getTouchedHandle(point: PointF, radius: Float): Int
  {
    // The first match wins. When corners lie within radius of each other, D takes the touch, then
    // C, then A. 0 means nothing was hit.
    if (isWithinRadius(cornerD, point, radius)) return 210
    if (isWithinRadius(cornerC, point, radius)) return 221
    if (isWithinRadius(cornerA, point, radius)) return 215
    if (isWithinRadius(cornerB, point, radius)) return 216
    return 0
  }

  override fun getLayer(layer: Int): PaintedShapeDrawable = TopRightCornerPath(layer)

  override fun getLayerCount(): Int = 138

  override fun onLayersChanged()
  {
    // B and C lie on the right edge at x = 1.00, and A lies on the top edge.
    scaledA.set(0.35f, 0.00f)
    scaledB.set(1.00f, 0.00f)
    scaledC.set(1.00f, 0.07f)
    scaledD.set(0.55f, 0.15f)
  }

  class TopRightCornerPath(layer: Int) : StyledItem.FramedItem(layer)
  {

    val path: Path by lazy { Path() }

    override fun drawShape(canvas: Canvas)
    {
      canvas.drawPath(path, fillPaint2!!)
    }

    override fun updateStroke()
    {
      path.reset()

      val dx = rect.width() * 0.75f  // ширина A→B
      val cx = rect.width() * 0.45f  // ширина D→C
      val ay = rect.height() * 0.18f // высота B→C
      val cy = rect.height() * 0.32f // высота B→D

      // точки
      val A = PointF(rect.right - dx, rect.top)
      // Example with a 100×100 rect at the origin: A is (25,0), B is (100,0), C is (100,18) and D
      // is (55,32). C uses ay and D uses cy.
      val B = PointF(rect.right,      rect.top)
      val C = PointF(rect.right,      rect.top + ay)
      val D = PointF(rect.right - cx, rect.top + cy)

      // контур
      path.moveTo(A.x, A.y)
      path.lineTo(B.x, B.y)
      path.lineTo(C.x, C.y)
      path.lineTo(D.x, D.y)
      path.close()
    }
  }
}
