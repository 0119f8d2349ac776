/*
 * The shape body's path is in shape units, so draw scales the canvas by the item factor and the
 * outline follows translate, rotate, scale and flip. During a draw, the shared style's pen width
 * is divided by that factor and then put back, so the outline keeps its pixel width. A hit test
 * first copies the item's centre, rotation and scale into the body, which then answers for itself.
 */
package items

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import app.drawing.shape.Shape
import app.mirror.ui.IntSize
import app.shape3.BaseShape

/**
 * A shape item (type 3): one of the shape bodies (app.shape3, shapes) traced in shape units around
 * the origin, filled with the style's brush, outlined with its pen, or both, as the style's index
 * (0, 1, 2) picks. The item carries the position, scale and rotation; the body is kept in step for
 * its own hit test.
 */
class ShapeItem(
	containerSize: IntSize,
	baseScale: Float,
	referenceSize: Float,
	val styleId: Int,
	val body: BaseShape,
	center: PointF
) : BoxedItem(referenceSize) {

	companion object {
		/**
		 * The shape bar's action ids (app/footer/FooterBarSetup.kt's populateFooterBarAlt): delete,
		 * adjust, style, color, transparency, flip and order.
		 */
		fun actionIds(shape: ShapeItem): ArrayList<Int> = arrayListOf(0, 1, 2, 3, 4, 10, 12)
	}

	val style = Shape()

	/** The alpha (0..255) the body's fill is drawn with, apart from the brush's colour. */
	var bodyAlpha = 255
	private val bounds = RectF()

	init {
		setBaseScale(baseScale, containerSize)
		setCenter(center)
		setScale2(1f)
		body.initStyle(style)
	}

	private fun factor() = displayScale * userScale

	private fun syncBody() {
		body.center.set(center)
		body.rotation = rotation.toFloat()
		body.scale = factor() / body.getRatio()
	}

	/**
	 * The body's box in the item's unrotated frame, centred on the origin.
	 */
	override fun getBounds(): RectF {
		val f = factor()
		bounds.set(0f, 0f, body.bodySize.width * f, body.bodySize.height * f)
		// For example, a body 100 by 50 at factor 2 gives a 200 by 100 box running from (-100,
		// -50) to (100, 50).
		bounds.offset(bounds.width() * -0.5f, bounds.height() * -0.5f)
		return bounds
	}

	override fun onScaleChanged() {}

	override fun onRotationChanged() {}

	override fun draw(canvas: Canvas, flag: Boolean) {
		val f = factor()
		canvas.save()
		canvas.translate(center.x, center.y)
		canvas.rotate(rotation.toFloat())
		canvas.scale(if (flippedX) -f else f, if (flippedY) -f else f)
		val strokeWidth = style.pen.strokeWidth
		// the pen's width is in pixels, the path in shape units
		style.pen.strokeWidth = strokeWidth / f
		if (style.styleIndex != 1) {
			val color = style.brush.color
			// Setting alpha changes the brush colour, so the full colour is saved first and
			// restored after the fill. A colour alpha of 255 with bodyAlpha 128 fills at 128.
			style.brush.alpha = Color.alpha(color) * bodyAlpha / 255
			canvas.drawPath(body.path(), style.brush)
			style.brush.color = color
		}
		if (style.styleIndex != 0) {
			canvas.drawPath(body.path(), style.pen)
		}
		// Restoring the width keeps the style's pen in pixels for the next draw.
		style.pen.strokeWidth = strokeWidth
		canvas.restore()
	}

	override fun getType(): Int = 3

	override val canRotate: Boolean
		get() = body.isRotatable

	override fun hitTest(point: PointF, f: Float): Boolean {
		syncBody()
		return body.containsPoint(point, f)
	}
}
