/*
 * Keeps a four-cornered filled shape whose corners A, B, C and D exist both as pixel points and as
 * fractions of the container size. updateLayout turns the fractions into pixels, derives the drag
 * limits from the container size and rebuilds the path. applyDrag routes a handle id to one of
 * three move methods; each clamps the pixel point, writes the matching fraction back and rebuilds
 * the path. draw fills that path, hitTest checks a point against the four edges, and the
 * drawHandle methods mark the corners.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.mirror.ui.HandlePainter

abstract class CornerShape : StyledItem() {
	val cornerA by lazy {PointF()}
	val cornerB by lazy {PointF()}
	val cornerC by lazy {PointF()}
	val cornerD by lazy {PointF()}
	/**
	 * Each holds its corner as a fraction of container width and height: the move methods write it
	 * as pixel divided by size, and scalePoint multiplies it back.
	 */
	val scaledA = PointF()
	val scaledB = PointF()
	val scaledC = PointF()
	val scaledD = PointF()
	/**
	 * Drag limits in pixels, zero until updateLayout sets them from the container size.
	 */
	var horizontalTolerance = 0f
	var horizontalRange = 0f
	var verticalTolerance = 0f
	var verticalRange = 0f
	val shapePath by lazy {Path()}
	/**
	 * Shared fill paint; draw writes the item color and opacity into it unless asked to use a
	 * copy.
	 */
	val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.FILL
	}
	
	init {
		onLayersChanged()
	}
	
	fun isWithinRadius(targetPt: PointF, center: PointF?, radius: Float): Boolean {
		val x = center!!.x - targetPt.x
		val y = center.y - targetPt.y
		return x * x + y * y < radius
	}
	
	/**
	 * Traces A, B, C, D in that order and closes back to A, so the corner order sets the outline;
	 * call it after any pixel corner changes.
	 */
	fun updatePath() {
		shapePath.reset()
		shapePath.moveTo(cornerA.x, cornerA.y)
		shapePath.lineTo(cornerB.x, cornerB.y)
		shapePath.lineTo(cornerC.x, cornerC.y)
		shapePath.lineTo(cornerD.x, cornerD.y)
		shapePath.close()
	}
	
	fun scalePoint(pt: PointF, ptR: PointF) {
		pt.set(ptR.x * containerSize.width, ptR.y * containerSize.height)
	}
	
	// Clamps the dragged corner to both ranges and to the container, then stores its relative position.
	fun moveCorner(
		targetPt: PointF,
		targetPtR: PointF,
		rangeAStart: Float,
		rangeAEnd: Float,
		rangeBStart: Float,
		rangeBEnd: Float,
		x: Float,
		y: Float
	) {
		// The bounds may arrive in either order, so they are sorted and then cut to the container.
		// Example with height 1000: bounds 1200 and 300 give 300..1000, and a corner at y 950
		// dragged by 100 stops at 1000, storing fraction 1.0.
		var yEnd = if (rangeBStart > rangeBEnd) rangeBStart else rangeBEnd
		var yStart = if (rangeBStart < rangeBEnd) rangeBStart else rangeBEnd
		if (yEnd > containerSize.height) yEnd = containerSize.height.toFloat()
		if (yStart < 0.0f) yStart = 0.0f
		// coerceAtMost runs last, so if the range is empty the upper bound wins.
		val eventY = yStart.coerceAtLeast(targetPt.y + y).coerceAtMost(yEnd)
		var xEnd = if (rangeAStart > rangeAEnd) rangeAStart else rangeAEnd
		var xStart = if (rangeAStart < rangeAEnd) rangeAStart else rangeAEnd
		if (xEnd > containerSize.width) xEnd = containerSize.width.toFloat()
		if (xStart < 0.0f) xStart = 0.0f
		val eventX = xStart.coerceAtLeast(targetPt.x + x).coerceAtMost(xEnd)
		// The path is rebuilt only when a coordinate actually moved, so a drag pushing against a
		// limit does no path work.
		var needsUpdate = false
		if (targetPt.y != eventY) {
			targetPt.y = eventY
			targetPtR.y = eventY / containerSize.height
			needsUpdate = true
		}
		if (targetPt.x != eventX) {
			targetPt.x = eventX
			targetPtR.x = eventX / containerSize.width
			needsUpdate = true
		}
		if (needsUpdate) updatePath()
	}
	
	fun moveHandleHorizontal(
		targetPt: PointF,
		targetPtR: PointF,
		xCenter: Float,
		side: Int,
		minScale: Float,
		maxScale: Float,
		x: Float,
		enableClamping: Boolean
	) {
		// The limits lie side times minScale and maxScale away from xCenter, and side -1 puts them
		// left of it. Example with width 1000, xCenter 800, side -1 and scales 60 and 1000: 740
		// and -200 sort and clamp to 0..740, keeping the point at least 60 px left of xCenter.
		val minX = xCenter + side.toFloat() * minScale
		val maxX = xCenter + side.toFloat() * maxScale
		var limitMin = if (minX < maxX) minX else maxX
		var limitMax = if (minX > maxX) minX else maxX
		val maxW = containerSize.width.toFloat()
		if (limitMin < 0.0f) limitMin = 0.0f
		if (limitMax > maxW) limitMax = maxW
		val eventX = (targetPt.x+x).coerceAtLeast(limitMin).coerceAtMost(limitMax)
		if (targetPt.x != eventX) {
			targetPt.x = eventX
			targetPtR.x = eventX / containerSize.width.toFloat()
			updatePath()
		}
	}
	
	fun moveHandleVertical(
		targetPt: PointF,
		targetPtR: PointF,
		rangeStart: Float,
		rangeEnd: Float,
		y: Float
	) {
		// The same sort-and-clamp as the y part of moveCorner, on one axis only.
		val rangeMax = if (rangeStart > rangeEnd) rangeStart else rangeEnd
		var rangeMin = if (rangeStart < rangeEnd) rangeStart else rangeEnd
		val maxH = containerSize.height
		var limitMax = if (rangeMax > maxH) containerSize.height.toFloat() else rangeMax
		if (rangeMin < 0.0f) rangeMin = 0.0f
		val eventY = (targetPt.y + y).coerceAtLeast(rangeMin).coerceAtMost(limitMax)
		if (targetPt.y != eventY) {
			targetPt.y = eventY
			targetPtR.y = eventY / containerSize.height
			updatePath()
		}
	}
	
	override fun draw(canvas: Canvas, useCopy: Boolean) {
		var paint = fillPaint
		// With useCopy, the color and opacity go onto a new Paint and fillPaint is left untouched.
		if (useCopy) paint = Paint(paint)
		paint.setColor(color)
		paint.setAlpha(opacity)
		canvas.drawPath(shapePath, paint)
	}
	
	// Inside when below edge A-B, above edge D-C, right of edge A-D and left of edge B-C.
	override fun hitTest(point: PointF, radius: Float) =
		point.y > (cornerA.y + (point.x - cornerA.x) * ((cornerB.y - cornerA.y) / (cornerB.x - cornerA.x))) &&
			point.y < (cornerD.y + (point.x - cornerD.x) * ((cornerC.y - cornerD.y) / (cornerC.x - cornerD.x))) &&
			point.x > (cornerA.x + (point.y - cornerA.y) * ((cornerD.x - cornerA.x) / (cornerD.y - cornerA.y))) &&
			point.x < (cornerB.x + (point.y - cornerB.y) * ((cornerC.x - cornerB.x) / (cornerC.y - cornerB.y)))
	
	override fun applyDrag(dx: Float, dy: Float, handleId: Int) {
		// Ids 207 to 210 move a corner on both axes, 215 to 218 on x only, and 219 to 222 on y
		// only; any other id leaves the shape as it is. Each x range keeps the corner between
		// horizontalTolerance and horizontalRange away from its horizontal neighbour, on its own
		// side of it.
		val paramA = scaledA
		val paramB = scaledB
		val paramC = scaledC
		val paramD = scaledD
		when (handleId) {
			207 -> {
				moveCorner(cornerA,
					         paramA,
					         cornerB.x-horizontalTolerance,
					         cornerB.x-horizontalRange,
					         cornerD.y-verticalRange,
					         cornerB.y,
					         dx,
					         dy)
			}
			208 -> {
				moveCorner(cornerB,
					paramB,
					cornerA.x+horizontalTolerance,
					cornerA.x+horizontalRange,
					cornerC.y-verticalRange,
					cornerA.y,
					dx,
					dy)
			}
			209 -> {
				moveCorner(cornerC,
					paramC,
					cornerD.x+horizontalTolerance,
					cornerD.x+horizontalRange,
					cornerB.y+verticalRange,
					cornerD.y,
					dx,
					dy)
			}
			210 -> {
				moveCorner(cornerD,
					paramD,
					cornerC.x-horizontalTolerance,
					cornerC.x-horizontalRange,
					cornerA.y+verticalRange,
					cornerC.y,
					dx,
					dy)
			}
			215 -> moveHandleHorizontal(cornerA, paramA, cornerB.x, -1, horizontalTolerance, horizontalRange, dx, true)
			// Vertical-only moves keep A and B at least verticalTolerance above D and C, and keep
			// C and D at least that far below B and A. The other end of each range is the y of the
			// neighbouring corner on the same edge.
			219 -> moveHandleVertical(cornerA, paramA, cornerD.y-verticalTolerance, cornerB.y, dy)
			216 -> moveHandleHorizontal(cornerB, paramB, cornerA.x, 1, horizontalTolerance, horizontalRange, dx, true)
			220 -> moveHandleVertical(cornerB, paramB, cornerC.y-verticalTolerance, cornerA.y, dy)
			217 -> moveHandleHorizontal(cornerC, paramC, cornerD.x, 1, horizontalTolerance, horizontalRange, dx, true)
			221 -> moveHandleVertical(cornerC, paramC,
				cornerB.y+verticalTolerance, cornerD.y, dy)
			218 -> moveHandleHorizontal(cornerD, paramD, cornerC.x, -1, horizontalTolerance, horizontalRange, dx, true)
			222 -> moveHandleVertical(cornerD, paramD,
				cornerA.y+verticalTolerance, cornerC.y, dy)
		}
	}
	
	override fun updateLayout() {
		// Must run after containerSize is known and the fractions are set, because every pixel
		// corner is rebuilt from them.
		scalePoint(cornerA, scaledA)
		scalePoint(cornerB, scaledB)
		scalePoint(cornerC, scaledC)
		scalePoint(cornerD, scaledD)
		val width = containerSize.width
		// Example for width 1000 and height 800: the tolerances are 60 and 40, and the ranges are
		// 1000 and 360.
		horizontalTolerance = width * 0.06f
		horizontalRange = width * 1.0f
		val height = containerSize.height
		verticalTolerance = height * 0.05f
		verticalRange = height * 0.45f
		updatePath()
	}
	
	/**
	 * Each drawHandle method marks one pixel corner, so it shows the state left by the last
	 * updateLayout or drag.
	 */
	fun drawHandleD(canvas: Canvas, painter: HandlePainter) {
		painter.drawCircle(canvas, cornerD.x, cornerD.y)
	}
	
	fun drawHandleA(canvas: Canvas, painter: HandlePainter) {
		painter.drawCircle(canvas, cornerA.x, cornerA.y)
	}
	
	fun drawHandleC(canvas: Canvas, painter: HandlePainter) {
		painter.drawCircle(canvas, cornerC.x, cornerC.y)
	}
	
	fun drawHandleB(canvas: Canvas, painter: HandlePainter) {
		painter.drawCircle(canvas, cornerB.x, cornerB.y)
	}
}
