package items

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.view.MotionEvent
import app.drawing.shape.TransformableItem
import app.mirror.ui.HandlePainter
import app.mirror.ui.IntSize
import app.mirror.ui.PointDelta

/**
 * A text item (type 1): the typed lines, drawn around its center with the alignment the text page
 * gives (0 left, 1 centre, 2 right) and its typeface. The text size is a fraction of the reference
 * size, so it follows the container like the other items.
 */
class TextItem(
	containerSize: IntSize,
	baseScale: Float,
	referenceSize: Float,
	var text: String,
	var alignment: Int,
	var typeface: Typeface?,
	center: PointF
) : TransformableItem(referenceSize) {

	companion object {
		/** The full version's text bar: every action id. */
		fun fullActionIds(): ArrayList<Int> = arrayListOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
	}

	val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
	private val bounds = RectF()

	init {
		setBaseScale(baseScale, containerSize)
		setCenter(center)
		setScale2(1f)
	}

	fun setContent(text: String, alignment: Int, typeface: Typeface?) {
		this.text = text
		this.alignment = alignment
		this.typeface = typeface
		onScaleChanged()
	}

	private fun lines() = text.split('\n')

	/**
	 * The text's box in the item's unrotated frame, centred on the origin.
	 */
	fun getBounds(): RectF {
		val lines = lines()
		val width = lines.maxOf { paint.measureText(it) }
		val height = paint.fontSpacing * lines.size
		bounds.set(-width / 2f, -height / 2f, width / 2f, height / 2f)
		return bounds
	}

	override fun onScaleChanged() {
		paint.typeface = typeface
		paint.textSize = referenceSize * 0.08f * displayScale * userScale
	}

	override fun onRotationChanged() {}

	override fun draw(canvas: Canvas, flag: Boolean) {
		val box = getBounds()
		canvas.save()
		canvas.translate(center.x, center.y)
		canvas.rotate(rotation.toFloat())
		var baseline = box.top - paint.fontMetrics.ascent
		for (line in lines()) {
			val x = when (alignment) {
				0 -> box.left
				2 -> box.right - paint.measureText(line)
				else -> -paint.measureText(line) / 2f
			}
			canvas.drawText(line, x, baseline, paint)
			baseline += paint.fontSpacing
		}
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

	override fun getType(): Int = 1

	override fun hitTest(point: PointF, f: Float): Boolean {
		val local = toLocalPoint(point)
		return getBounds().contains(local.x, local.y)
	}

	/**
	 * Like the sticker's: f is a squared radius; the bottom-right corner scales (5), the top-right
	 * one rotates (6), the box moves (3), else 0.
	 */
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
				start.set(point.x, point.y)
				return true
			}
			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_DOWN -> {
				if (touchState == 3 && (center.x < 0f || center.y < 0f || center.x > containerSize.width || center.y > containerSize.height)) {
					// dragged off the picture: the layer removes it
					callback.onDone()
				} else {
					touchState = 1
				}
				return false
			}
		}
		return true
	}

	fun copy(): TextItem {
		val item = TextItem(containerSize, baseScale, referenceSize, text, alignment, typeface, normalizedCenter)
		item.paint.set(paint)
		item.rotation = rotation
		item.setScale2(userScale)
		return item
	}
}
