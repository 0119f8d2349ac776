/*
 * Defines a triangular tab hanging from the frame's top edge on top of BezierHandleShape.
 * onLayersChanged sets three ratio points, and updateStroke rebuilds the triangle from rect.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable

class TopTab() : BezierHandleShape()
{
  override fun getLayer(layer: Int): PaintedShapeDrawable = TopPath(layer)

  override fun getLayerCount(): Int = 120

  override fun onLayersChanged()
  {
    // The indexed assignment compiles to startPtR.set(0.15f, 0.00f).
    startPtR[0.15f] = 0.00f
    midPtR[0.85f] = 0.00f
    endPtR[0.35f] = 0.15f
  }

  class TopPath(layer: Int) : StyledItem.FramedItem(layer)
  {
    val path: Path by lazy { Path() }

    override fun drawShape(canvas: Canvas)
    {
      canvas.drawPath(path, fillPaint2!!)
    }

    override fun updateStroke()
    {
      path.reset()

      // Example with a 100×100 rect at the origin: the vertices are (10,0), (35,30) and (90,0), so
      // the point dips 30% down, left of centre.
      path.moveTo(rect.left + rect.width() * 0.1f, rect.top)
      path.lineTo(rect.left + rect.width() * 0.35f, rect.top + rect.height() * 0.3f)
      path.lineTo(rect.left + rect.width() * 0.9f, rect.top)
      path.close()
    }
  }
}
