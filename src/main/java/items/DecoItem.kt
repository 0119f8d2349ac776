package items

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.IntSize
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
) : BoxedItem(referenceSize) {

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

	override fun getBounds(): RectF {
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

	override fun getType(): Int = 4
}
