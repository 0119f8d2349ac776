/*
 * Defines a triangular tab in the frame's top-right corner on top of ThreePointShape.
 * onLayersChanged sets its three ratio points, and updateStroke rebuilds the triangle from rect.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import app.icons3.PaintedShapeDrawable
import app.drawing.shape.StyledItem

class RightCornerTab : ThreePointShape()
{
  override fun getLayer(layer: Int): PaintedShapeDrawable = RightCornerPath(layer)

  override fun getLayerCount(): Int = 117

  override fun onLayersChanged()
  {
    // In Kotlin, a[i] = v compiles to a.set(i, v), so this line calls startPtR.set(1f, 0f).
    startPtR[1f] = 0f
    midPtR[0.65f] = 0f
    endPtR[1f] = 0.22f
  }

  class RightCornerPath(layer: Int) : StyledItem.FramedItem(layer)
  {
    val path: Path by lazy { Path() }

    override fun drawShape(canvas: Canvas)
    {
      canvas.drawPath(path, fillPaint2!!)
    }

    override fun updateStroke()
    {
      path.reset()
      // Example with a 100×100 rect at the origin: the vertices are (100,0), (100,40) and (50,0).
      path.moveTo(rect.right, rect.top)
      path.lineTo(rect.right, rect.top + rect.height()* 0.4f)
      path.lineTo(rect.right - rect.width()* 0.5f, rect.top)
      path.close()
    }
  }
}
