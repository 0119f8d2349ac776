/*
 * Builds a draggable tab shape along the left part of the frame's bottom edge, on top of
 * EdgeDragHandler. onLayersChanged places the ratio points as fractions of the frame.
 * getTouchedHandle turns a touch into a handle code, and drawOverlay hides every handle while the
 * touch state equals one of those codes. The filled outline is rebuilt from the current rect in
 * updateStroke.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class BottomLeftTab : EdgeDragHandler()
{
  override fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter)
  {
    // States 201, 203, 227, 202 and 204 are exactly the codes getTouchedHandle can return, so
    // handles are hidden during any drag this class reports. State 0 and all other states draw
    // them.
    when (touchState)
    {
      201, 203, 227, 202, 204 -> return
    }
    drawStartHandle(canvas, handlePainter)
    drawNearHandle(canvas, handlePainter)
    drawCenterHandle(canvas, handlePainter)
    // The far point has no draw helper here, so it is painted as a plain circle.
    handlePainter.drawCircle(canvas, farPoint().x, farPoint().y)
  }

  override fun getTouchedHandle(point: PointF, radius: Float): Int
  {
    // The first passing test wins, so when handles lie within radius of each other the earlier one
    // takes the touch. 0 means nothing was hit.
    when
    {
      hitStartHandle(point, radius) -> return 201
      hitFarHandle(point, radius)  -> return 203
      isWithinRadius(centerPoint(), point, radius) -> return 227
      isWithinRadius(farPoint(), point, radius)  -> return 202
      hitTest(point, radius)  -> return 204
    }
    return 0
  }

  override fun getLayer(layer: Int): PaintedShapeDrawable = BottomLeftPath(layer)

  override fun getLayerCount(): Int = 139

  override fun onLayersChanged()
  {
    startRatio.set(0f, 0.90f)
    endRatio.set(0.40f, 0.90f)
    centerRatio.set(0.50f, 0.95f)
    farRatio.set(0.40f, 1.00f)
    nearRatio.set(0.00f, 1.00f)
  }

  class BottomLeftPath(layer: Int) : StyledItem.FramedItem(layer)
  {
    val path: Path by lazy { Path() }

    override fun drawShape(canvas: Canvas)
    {
      canvas.drawPath(path, fillPaint2!!)
    }
    override fun updateStroke()
    {
      path.reset()
      // Example with a rect from (0,0) to (100,200): baseY is 180, and the points are (0,180),
      // (0,140), (70,140), (80,160), (70,180). The result is a band 40 tall whose point at 80%
      // width faces right.
      val baseY = rect.bottom - rect.height() * 0.1f
      path.moveTo(rect.left, baseY)
      path.lineTo(rect.left, baseY - rect.height() * 0.2f)
      path.lineTo(rect.left + rect.width() * 0.7f, baseY - rect.height() * 0.2f)
      path.lineTo(rect.left + rect.width() * 0.8f, baseY - rect.height() * 0.1f)
      path.lineTo(rect.left + rect.width() * 0.7f, baseY)
      path.close()
    }
  }
}
