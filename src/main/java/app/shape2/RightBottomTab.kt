/*
 * Builds a draggable tab shape along the right part of the frame's bottom edge, with
 * EdgeDragHandler supplying touch state, hit tests and handle drawing. onLayersChanged sets the
 * ratio points as fractions of the frame. getTouchedHandle returns a code per handle, and
 * drawOverlay hides the handles while any of those codes is the touch state. updateStroke rebuilds
 * the outline from rect.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class RightBottomTab : EdgeDragHandler()
{
  override fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter)
  {
    when (touchState)
    {
      // These five states match the codes returned below. This set uses 200, where the near point
      // is hit-tested, instead of a far-point code.
      201, 203, 227, 200, 204 -> return
    }

    drawStartHandle(canvas, handlePainter)
    drawNearHandle(canvas, handlePainter)
    drawCenterHandle(canvas, handlePainter)
    // The near point is drawn as a plain circle in addition to drawNearHandle, so it can be
    // painted twice.
    handlePainter.drawCircle(canvas, nearPoint().x, nearPoint().y)
  }

  override fun getTouchedHandle(point: PointF, radius: Float): Int
  {

    // The tests run in order and the first match wins. The near point is tested after the start,
    // far and centre handles. 0 means nothing was hit.
    when
    {
      hitStartHandle(point, radius) -> return 201
      hitFarHandle(point, radius)  -> return 203
      isWithinRadius(centerPoint(), point, radius) -> return 227
      isWithinRadius(nearPoint(), point, radius)  -> return 200
      hitTest(point, radius)  -> return 204
    }
    return 0
  }

  override fun getLayer(layer: Int): PaintedShapeDrawable = RightBottomPath(layer)

  override fun getLayerCount(): Int = 140

  override fun onLayersChanged()
  {
    // Start and near share x = 0.60 and far and end share x = 1.00, so the handles frame the right
    // 40% of the bottom band.
    startRatio.set(0.60f, 0.90f)
    endRatio.set(1.00f, 0.90f)
    centerRatio.set(0.50f, 0.95f)
    farRatio.set(1.00f, 1.00f)
    nearRatio.set(0.60f, 1.00f)
  }

  class RightBottomPath(layer: Int) : StyledItem.FramedItem(layer)
  {
    val path: Path by lazy { Path() }

    override fun drawShape(canvas: Canvas)
    {
      canvas.drawPath(path, fillPaint2!!)
    }


    override fun updateStroke()
    {
      path.reset()
      // Example with a rect from (0,0) to (100,200): baseY is 180, and the points are (100,180),
      // (100,140), (30,140), (20,160), (30,180). The tab's point at 20% width faces left.
      val baseY = rect.bottom - rect.height() * 0.1f
      path.moveTo(rect.right, baseY)
      path.lineTo(rect.right, baseY - rect.height() * 0.2f)
      path.lineTo(rect.right - rect.width() * 0.7f, baseY - rect.height() * 0.2f)
      path.lineTo(rect.right - rect.width() * 0.8f, baseY - rect.height() * 0.1f)
      path.lineTo(rect.right - rect.width() * 0.7f, baseY)
      path.close()
    }
  }
}
