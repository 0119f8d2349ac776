/*
 * Each draw rebuilds the shared DecorShape from the current box width and the scaled spacing.
 * Under the item's translate, rotate and flip, it then fills the outline for the background and
 * strokes the outline and the inner path for the body. The style holders are mutable and are read
 * again on every draw, so changing them needs only a redraw.
 */
package items

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import app.chooser.DashEffectFactory
import app.decor.DecorShape
import app.mirror.ui.IntSize

/**
 * A decoration item (type 4): the decoration's outline (the decoration page's ribbon, since no
 * file holds the decorations' own drawings), placed, moved, scaled and turned like the other
 * items. Its parts are the body, the outline's line (drawn twice when its lines are spaced), and
 * the background, the outline's inside; partIndex shows the body (0), the background (1) or both
 * (2). Widths and spacing are in units of the reference size.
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

	/** The body's line: its colour, width (up to its own limit) and path effect (0 solid, 1 to 5). */
	class Body {
		var color = Color.WHITE
		val strokeWidth = Amount(20, 4)
		var pathEffect = 0
	}

	class Amount(val max: Int, var value: Int)

	/** The background: its colour and, apart, its alpha. */
	class Background {
		var color = Color.BLACK
		var alpha = 128
	}

	/** The gap between the body's two lines; 0 draws one line. */
	class Lines {
		var spacing = 0
	}

	val bodyStyle = Body()
	val bkgStyle = Background()
	val lineStyle = Lines()
	var partIndex = 2

	/** The parts the part picker offers: the body alone, and body and background. */
	val parts = arrayListOf(0, 2)

	private val decor = DecorShape()
	private val bodyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.STROKE
		strokeJoin = Paint.Join.ROUND
	}
	private val bkgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
	private val bounds = RectF()

	init {
		setBaseScale(baseScale, containerSize)
		setCenter(center)
		setScale2(1f)
	}

	private fun factor() = displayScale * userScale

	override fun getBounds(): RectF {
		// The box is a square 0.3 reference sizes wide, times the current scale. For example,
		// reference 1000 at factor 0.5 gives a half side of 75, a box 150 wide.
		val half = referenceSize * 0.15f * factor()
		bounds.set(-half, -half, half, half)
		return bounds
	}

	/**
	 * The corner button: the decoration turned over both ways, into the opposite corner of its box.
	 */
	fun flip() {
		toggleFlipX()
		toggleFlipY()
	}

	override fun onScaleChanged() {}

	override fun onRotationChanged() {}

	override fun draw(canvas: Canvas, flag: Boolean) {
		val f = factor()
		decor.build(getBounds().width(), lineStyle.spacing * f)
		canvas.save()
		canvas.translate(center.x, center.y)
		canvas.rotate(rotation.toFloat())
		canvas.scale(if (flippedX) -1f else 1f, if (flippedY) -1f else 1f)
		// partIndex 0 skips the background, 1 skips the body, and 2 draws both. The background is
		// drawn first, so the body's line stays on top.
		if (partIndex != 0) {
			bkgPaint.color = bkgStyle.color
			bkgPaint.alpha = bkgStyle.alpha
			canvas.drawPath(decor.outline, bkgPaint)
		}
		if (partIndex != 1) {
			// The width scales with the item, just as the box does, and the same scaled width goes
			// to the path effect factory. For example, width 4 at factor 0.5 strokes 2 pixels.
			val width = bodyStyle.strokeWidth.value * f
			bodyPaint.color = bodyStyle.color
			bodyPaint.strokeWidth = width
			bodyPaint.pathEffect = DashEffectFactory.createPathEffect(bodyStyle.pathEffect, width)
			canvas.drawPath(decor.outline, bodyPaint)
			canvas.drawPath(decor.inner, bodyPaint)
		}
		canvas.restore()
	}

	override fun getType(): Int = 4
}
