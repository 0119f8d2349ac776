package items

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import app.drawing.shape.TransformableItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter
import app.mirror.ui.IntSize
import app.mirror.ui.PointDelta
import app.shapeicons.ShapeFactory

/**
 * A decoration item (type 4): the decoration style's drawing (the decoration page's icon, since no
 * file holds the decorations' own), placed, moved, scaled and turned like the other items.
 */
class DecoItem(
	containerSize: IntSize,
	baseScale: Float,
	referenceSize: Float,
	val style: Int,
	center: PointF
) : TransformableItem(referenceSize) {

	companion object {
		/** The decoration bar's action ids. */
		fun actionIds(deco: DecoItem): ArrayList<Int> = ArrayList((0..12).toList())
	}

	val drawing: PaintedShapeDrawable = ShapeFactory.create(style)
	private val bounds = RectF()

	init {
		setBaseScale(baseScale, containerSize)
		setCenter(center)
		setScale2(1f)
	}

	fun getBounds(): RectF {
		val half = referenceSize * 0.15f * displayScale * userScale
		bounds.set(-half, -half, half, half)
		return bounds
	}

	override fun onScaleChanged() {}

	override fun onRotationChanged() {}

	override fun draw(canvas: Canvas, flag: Boolean) {
		val box = getBounds()
		canvas.save()
		canvas.translate(center.x, center.y)
		canvas.rotate(rotation.toFloat())
		drawing.setBounds(box.left.toInt(), box.top.toInt(), box.right.toInt(), box.bottom.toInt())
		canvas.translate(box.left - box.left.toInt(), box.top - box.top.toInt())
		drawing.draw(canvas)
		canvas.restore()
	}

	override fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter) {
		if (touchState == 3 || touchState == 5 || touchState == 6) {
			return
		}
		canvas.save()
		canvas.translate(center.x, center.y)
		canvas.rotate(rotation.toFloat())
		val box = getBounds()
		handlePainter.drawBounds(canvas, box)
		handlePainter.drawHandles(canvas, box.right, box.top, box.height())
		canvas.restore()
	}

	override fun getType(): Int = 4

	override fun hitTest(point: PointF, f: Float): Boolean {
		val local = toLocalPoint(point)
		return getBounds().contains(local.x, local.y)
	}

	override fun getTouchedHandle(point: PointF, f: Float): Int {
		val local = toLocalPoint(point)
		val box = getBounds()
		val dx = local.x - box.right
		val dyBottom = local.y - box.bottom
		val dyTop = local.y - box.top
		return when {
			dx * dx + dyBottom * dyBottom < f -> 5
			dx * dx + dyTop * dyTop < f -> 6
			box.contains(local.x, local.y) -> 3
			else -> 0
		}
	}

	override fun resize(baseScale: Float, newContainerSize: IntSize) {
		setBaseScale(baseScale, newContainerSize)
		updateDisplayCenter()
	}

	override fun onTouchEvent(event: MotionEvent, callback: TouchCallback): Boolean {
		val point = PointF(event.x, event.y)
		val start = getDragStartPoint()
		when (event.actionMasked) {
			MotionEvent.ACTION_MOVE -> {
				when (touchState) {
					3 -> move(point.x - start.x, point.y - start.y)
					5 -> scaleBy(PointDelta(center, start), PointDelta(center, point))
					6 -> rotateBetween(PointDelta(center, start), PointDelta(center, point))
				}
				start.set(point.x, point.y)
				return true
			}
			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_DOWN -> {
				if (touchState == 3 && (center.x < 0f || center.y < 0f || center.x > containerSize.width || center.y > containerSize.height)) {
					callback.onDone()
				} else {
					touchState = 1
				}
				return false
			}
		}
		return true
	}
}
