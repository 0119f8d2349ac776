/*
 * Subclasses supply only their box. This class draws the box, tests hits against it, and turns
 * drags into moving, scaling or turning according to the touch state that getTouchedHandle picks.
 * Points are converted into the item's local frame before any test, so the box test holds at any
 * rotation.
 */
package items

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import app.drawing.shape.TransformableItem
import app.mirror.ui.HandlePainter
import app.mirror.ui.IntSize
import app.mirror.ui.PointDelta

/**
 * The items drawn in a box around their centre (text, shape, decoration): the box with its
 * handles, their hit test, and the touch that moves, scales or turns the item.
 */
abstract class BoxedItem(referenceSize: Float) : TransformableItem(referenceSize) {

	/** The box in the item's unrotated frame, centred on the origin. */
	abstract fun getBounds(): RectF

	/** Whether the top-right handle turns the item. */
	protected open val canRotate: Boolean
		get() = true

	override fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter) {
		// No box or handles are drawn while the item is being moved, scaled or turned.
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

	override fun hitTest(point: PointF, f: Float): Boolean {
		val local = toLocalPoint(point)
		return getBounds().contains(local.x, local.y)
	}

	/**
	 * Like the sticker's: f is a squared radius; the bottom-right corner scales (5), the top-right
	 * one rotates (6), the item itself moves (3), else 0.
	 */
	override fun getTouchedHandle(point: PointF, f: Float): Int {
		val local = toLocalPoint(point)
		val box = getBounds()
		val dx = local.x - box.right
		val dyBottom = local.y - box.bottom
		val dyTop = local.y - box.top
		return when {
			// f is compared with squared distances, so f = 400 catches points within 20 of a
			// corner. Scaling is tested first, so when both corners are in reach on a small box,
			// the bottom-right corner wins.
			dx * dx + dyBottom * dyBottom < f -> 5
			canRotate && dx * dx + dyTop * dyTop < f -> 6
			hitTest(point, f) -> 3
			else -> 0
		}
	}

	override fun resize(baseScale: Float, newContainerSize: IntSize) {
		setBaseScale(baseScale, newContainerSize)
		updateDisplayCenter()
		onScaleChanged()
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
				// The drag start advances on every move, so each move applies only the change
				// since the previous event.
				start.set(point.x, point.y)
				return true
			}
			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_DOWN -> {
				// Only a move, state 3, can end with the centre outside the container. In that
				// case the item goes to the callback instead of returning to state 1.
				if (touchState == 3 && (center.x < 0f || center.y < 0f || center.x > containerSize.width || center.y > containerSize.height)) {
					// dragged off the picture: the layer removes it
					callback.onDone()
				} else {
					touchState = 1
				}
				// Returns false when a gesture ends and true for every other event, including
				// those it does not act on.
				return false
			}
		}
		return true
	}
}
