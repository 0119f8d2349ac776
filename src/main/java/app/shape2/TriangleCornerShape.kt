/*
 * Configures a corner shape with 125 layers and fixed starting values for normCorner0 to
 * normCorner3. Its handle detection tries corner 1, then corner 2, then the top and bottom
 * midpoints, then the interior. Each PathLayer fills a four-point outline scaled to its own rect.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem.FramedItem
import app.mirror.ui.HandlePainter

class TriangleCornerShape : CubicBezierShape() {
	override fun getLayerCount(): Int =
		125
	
	override fun getLayer(index: Int): PathLayer {
		return PathLayer(index)
	}
	
	override fun yEndRatio(): Float =
		0.45f
	
	override fun xStartRatio(): Float =
		0.15f
	
	override fun onLayersChanged() {
		normCorner0.set(0.0f, 0.9f)
		normCorner3.set(0.0f, 1.0f)
		normCorner1.set(0.4f, 0.9f)
		normCorner2.set(0.5f, 1.0f)
	}
	
	/**
	 * The first match wins, so corner 1 takes priority when handles overlap; 0 means nothing was
	 * hit.
	 */
	override fun getTouchedHandle(point: PointF, radius: Float): Int {
		return if (isNearCorner1(point, radius)) {
			216
		} else if (isNearCorner2(point, radius)) {
			217
		} else if (isNearTopMid(point, radius)) {
			201
		} else if (isNearBottomMid(point, radius)) {
			203
		} else if (hitTest(point, radius)) {
			204
		} else {
			0
		}
	}
	
	override fun drawOverlay(canvas: Canvas, painter: HandlePainter) {
		// The handles are skipped while touchState equals any nonzero id that getTouchedHandle can
		// return.
		if (touchState != 204 &&
			touchState != 216 &&
			touchState != 217 && 
			touchState != 201 && 
			touchState != 203)
		{
			drawBottomMidHandle(canvas, painter)
			drawTopMidHandle(canvas, painter)
			drawCorner2Handle(canvas, painter)
			drawCorner1Handle(canvas, painter)
		}
	}
	
	class PathLayer(indexIn: Int) : FramedItem(indexIn) {
		val lazyPath = lazy {Path()}
		
		override fun updateStroke() {
			// Example for a rect from 0,0 to 100,100: the points are 0,100 then 0,75 then 50,75
			// then 75,100, closed back to the start.
			getPath().reset()
			getPath().moveTo(rect.left, rect.bottom)
			getPath().lineTo(rect.left, rect.bottom - rect.height() * 0.25f)
			getPath().lineTo(rect.left + rect.width() * 0.5f, rect.bottom - rect.height() * 0.25f)
			getPath().lineTo(rect.left + rect.width() * 0.75f, rect.bottom)
			getPath().close()
		}
		
		override fun drawShape(canvas: Canvas) {
			canvas.drawPath(getPath(), fillPaint2!!)
		}
		
		fun getPath(): Path {
			return lazyPath.value
		}
	}
}
