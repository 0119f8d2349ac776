/*
 * Turns touch events into moves and resizes of a crop rectangle kept inside a frame. setFrame must
 * run first: it stores the frame, sets the minimum size to half of each side and places region by
 * scaling normalizedRect. ACTION_DOWN picks a handle, and each ACTION_MOVE clamps the dragged edge
 * or the whole region by the delta from lastPoint. updateNormalized then stores the result as
 * fractions, so a later setFrame keeps the same relative crop.
 */
package app.mirror.ui

import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import androidx.activity.z
import app.chooser.hitTestHandle

class CropTouchHandler(
	resources: Resources,
	val mode: Int
) {
	val maxFrame = Rect()
	val region = Rect()
	/**
	 * Crop as fractions of maxFrame; it starts as the whole frame, so the first setFrame makes
	 * region equal to maxFrame.
	 */
	val normalizedRect = RectF().apply { set(0f, 0f, 1f, 1f) }
	val minSize = IntSize(0, 0)

	val lastPoint = Point()

	/**
	 * Handle grabbed by the last ACTION_DOWN; HANDLE_NONE makes ACTION_MOVE change nothing.
	 */
	var activeHandle = HANDLE_NONE

	// Squared hit radius used when testing which handle was touched
	val touchSlop: Float

	init {
		val dm = resources.displayMetrics
		val baseSize = dm.widthPixels.coerceAtMost(dm.heightPixels)
		val handleRadius = z.y(baseSize * HANDLE_RADIUS_RATIO).toFloat()
		// touchSlop is the squared radius times 1.5, so a radius of 54 px gives 54 × 54 × 1.5 =
		// 4374.
		touchSlop = handleRadius * handleRadius * TOUCH_SLOP_FACTOR
	}

	fun setFrame(left: Int, top: Int, right: Int, bottom: Int) {
		maxFrame.set(left, top, right, bottom)

		val frameWidth = maxFrame.width().toFloat()
		val frameHeight = maxFrame.height().toFloat()
		// Example: a 1000 × 800 frame gives a minimum crop of 500 × 400, so no edge drag can
		// shrink the region below half the frame.
		minSize.width = (frameWidth * MIN_SIZE_RATIO).toInt()
		minSize.height = (frameHeight * MIN_SIZE_RATIO).toInt()

		val offsetLeft = z.y(normalizedRect.left * frameWidth)
		val offsetTop = z.y(normalizedRect.top * frameHeight)
		val offsetRight = z.y(normalizedRect.right * frameWidth)
		val offsetBottom = z.y(normalizedRect.bottom * frameHeight)

		region.set(
			maxFrame.left + offsetLeft,
			maxFrame.top + offsetTop,
			maxFrame.left + offsetRight,
			maxFrame.top + offsetBottom
		)
	}

	fun onTouchEvent(event: MotionEvent): Boolean {
		val ex = event.x.toInt()
		val ey = event.y.toInt()

		when (event.actionMasked) {
			MotionEvent.ACTION_DOWN -> {
				// activeHandle is set from this hit even when the touch is then refused below.
				val handle = hitTestHandle(RectF(region), ex, ey, touchSlop)
				activeHandle = handle
				// Move-only mode claims the gesture only for a touch inside the region, and resize
				// mode claims any hit.
				if (mode == MODE_MOVE_ONLY) {
					return when (handle) {
						HANDLE_INSIDE -> {
							lastPoint.set(ex, ey)
							listener?.onDragStart()
							true
						}
						else -> false
					}
				} else if (mode == MODE_RESIZE_AND_MOVE) {
					if (handle != HANDLE_NONE) {
						lastPoint.set(ex, ey)
						listener?.onDragStart()
						return true
					}
				}
				return false
			}

			MotionEvent.ACTION_MOVE -> {
				if (activeHandle != HANDLE_NONE) {
					// Deltas are measured from the previous event rather than from the down point,
					// so lastPoint is advanced on every move.
					val dx = ex - lastPoint.x
					val dy = ey - lastPoint.y
					lastPoint.set(ex, ey)

					val handle = activeHandle
					val minSize = minSize
					val maxBounds = maxFrame
					val region = region
					val oldLeft = region.left
					val oldTop = region.top
					val oldRight = region.right
					val oldBottom = region.bottom
					// This local mode records the outcome and hides the constructor's mode inside
					// this branch.
					var mode = UNCHANGED

					when (handle) {
						HANDLE_LEFT -> {
							// Example: left 100, right 600, min width 250, frame left 0; dx -150
							// gives -50, clamped up to 0, and dx +400 gives 500, clamped down to
							// 350.
							val maxLeft = oldRight - minSize.width
							val minLeft = maxBounds.left
							var newLeft = oldLeft + dx
							if (newLeft < minLeft) newLeft = minLeft
							if (newLeft > maxLeft) newLeft = maxLeft
							if (newLeft != oldLeft) {
								region.left = newLeft
								mode = RESIZED
							} else {
								mode = UNCHANGED
							}
						}
						HANDLE_TOP -> {
							val maxTop = oldBottom - minSize.height
							val minTop = maxBounds.top
							var newTop = oldTop + dy
							if (newTop < minTop) newTop = minTop
							if (newTop > maxTop) newTop = maxTop
							if (newTop != oldTop) {
								region.top = newTop
								mode = RESIZED
							} else {
								mode = UNCHANGED
							}
						}
						HANDLE_RIGHT -> {
							val minRight = oldLeft + minSize.width
							val maxRight = maxBounds.right
							var newRight = oldRight + dx
							if (newRight < minRight) newRight = minRight
							if (newRight > maxRight) newRight = maxRight
							if (newRight != oldRight) {
								region.right = newRight
								mode = RESIZED
							} else {
								mode = UNCHANGED
							}
						}
						HANDLE_BOTTOM -> {
							val minBottom = oldTop + minSize.height
							val maxBottom = maxBounds.bottom
							var newBottom = oldBottom + dy
							if (newBottom < minBottom) newBottom = minBottom
							if (newBottom > maxBottom) newBottom = maxBottom
							if (newBottom != oldBottom) {
								region.bottom = newBottom
								mode = RESIZED
							} else {
								mode = UNCHANGED
							}
						}
						// Moving keeps width and height: left is clamped first, and if the right
						// edge overshoots, both edges are pulled back. For example, with frame
						// 0..1000, region 700..900 and dx 200, the result 900..1100 is corrected
						// to 800..1000.
						HANDLE_INSIDE -> {
							val width = region.width()
							val height = region.height()
							var newLeft = region.left + dx
							val minX = maxBounds.left
							if (newLeft < minX) newLeft = minX
							var newRight = newLeft + width
							val maxX = maxBounds.right
							if (newRight > maxX) {
								newRight = maxX
								newLeft = newRight - width
							}
							var newTop = region.top + dy
							val minY = maxBounds.top
							if (newTop < minY) newTop = minY
							var newBottom = newTop + height
							val maxY = maxBounds.bottom
							if (newBottom > maxY) {
								newBottom = maxY
								newTop = newBottom - height
							}
							// Each axis is written only if it changed, so a drag pinned against
							// one side can still slide along the other.
							var changed = false
							if (oldLeft != newLeft) {
								region.left = newLeft
								region.right = newRight
								changed = true
							}
							if (oldTop != newTop) {
								region.top = newTop
								region.bottom = newBottom
								changed = true
							}
							mode = if (changed) MOVED else UNCHANGED
						}
					}

					if (mode != UNCHANGED) {
						updateNormalized()
					}
					listener?.let {
						when (mode) {
							RESIZED -> it.onRegionResized()
							MOVED -> it.onRegionMoved()
						}
					}
				}
				return true
			}

			MotionEvent.ACTION_UP,
			MotionEvent.ACTION_CANCEL -> {
				// The end callback fires once per grabbed drag, on both lift and cancel.
				if (activeHandle != HANDLE_NONE) {
					activeHandle = HANDLE_NONE
					listener?.onDragEnd()
				}
				return true
			}
		}
		return true
	}

	/**
	 * Needs a frame of nonzero width and height from setFrame; for example, region left 250 in a
	 * frame from 0 to 1000 gives 0.25.
	 */
	fun updateNormalized() {
		normalizedRect.left = (region.left - maxFrame.left) * 1f / maxFrame.width()
		normalizedRect.right = (region.right - maxFrame.left) * 1f / maxFrame.width()
		normalizedRect.top = (region.top - maxFrame.top) * 1f / maxFrame.height()
		normalizedRect.bottom = (region.bottom - maxFrame.top) * 1f / maxFrame.height()
	}

	var listener: CropListener? = null

	interface CropListener {
		fun onDragStart()
		fun onDragEnd()
		fun onRegionMoved()
		fun onRegionResized()
	}

	companion object {
		const val MODE_RESIZE_AND_MOVE = 0
		const val MODE_MOVE_ONLY = 1

		// Handle codes returned by the hit test
		private const val HANDLE_NONE = 0
		private const val HANDLE_LEFT = 200
		private const val HANDLE_TOP = 201
		private const val HANDLE_RIGHT = 202
		private const val HANDLE_BOTTOM = 203
		private const val HANDLE_INSIDE = 204

		private const val UNCHANGED = -1
		private const val RESIZED = 0
		private const val MOVED = 1

		private const val MIN_SIZE_RATIO = 0.5f
		private const val HANDLE_RADIUS_RATIO = 0.05f
		private const val TOUCH_SLOP_FACTOR = 1.5f
	}
}
