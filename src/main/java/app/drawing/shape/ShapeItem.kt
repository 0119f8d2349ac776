package app.drawing.shape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import app.mirror.ui.IntSize
import items.BoxedItem
import items.DecoItem

/**
 * A text item (type 1; the editors name it items.TextItem): the typed lines, drawn around its center with the alignment the text page
 * gives (0 left, 1 centre, 2 right) and its typeface. The text size is a fraction of the reference
 * size, so it follows the container like the other items.
 */
class ShapeItem(
	containerSize: IntSize,
	baseScale: Float,
	referenceSize: Float,
	var text: String,
	var alignment: Int,
	var typeface: Typeface?,
	center: PointF
) : BoxedItem(referenceSize) {

	/** The items layer as the text and decoration bars read it: the selected text or decoration. */
	interface ItemHolder {
		fun getCurrentItem(): ShapeItem?
		val shape: DecoItem?
	}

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
	override fun getBounds(): RectF {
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

	override fun getType(): Int = 1

	fun copy(): ShapeItem {
		val item = ShapeItem(containerSize, baseScale, referenceSize, text, alignment, typeface, normalizedCenter)
		item.paint.set(paint)
		item.rotation = rotation
		item.setScale2(userScale)
		return item
	}
}
