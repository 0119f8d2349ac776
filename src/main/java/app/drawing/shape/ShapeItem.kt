/*
 * Lays out and draws a multi-line text item. onScaleChanged sets the size and typeface. measure
 * then derives the border and shadow paints, line height, first baseline and the box that
 * getBounds returns, and draw reads these. Border width and spacing call measure themselves, while
 * colours, shadow steps and alignment are read at each draw.
 */
package app.drawing.shape

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import app.indicator.style.DoubleLineGlyphStyle
import app.indicator.style.GlyphStyle
import app.indicator.style.SingleLineGlyphStyle
import app.indicator.style.TextGlyphStyle
import app.mirror.ui.IntSize
import items.BoxedItem
import items.DecoItem

/**
 * A text item (type 1; the editors name it items.TextItem): the typed lines, drawn around its center with the alignment the text page
 * gives (0 left, 1 centre, 2 right) and its typeface. The text size is a fraction of the reference
 * size, so it follows the container like the other items.
 *
 * The text bar styles it: the fill colour, a border (outline) of a width and colour, a shadow
 * moved by x and y steps and blurred by inner steps, an underline (none, single or double) and
 * the spacing between lines. Widths, steps and spacing are in hundredths of the text size, so
 * they scale with the item.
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

	/**
	 * Returns a new list on each call, holding ids 0 to 10, so a caller may change it freely.
	 */
	companion object {
		/** The full version's text bar: every action id. */
		fun fullActionIds(): ArrayList<Int> = arrayListOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
	}

	/**
	 * The fill paint. Its size and typeface are copied to the border and shadow paints, and every
	 * line width is measured with it.
	 */
	val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
	private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.STROKE
		strokeJoin = Paint.Join.ROUND
	}
	/**
	 * Fills and strokes together, so the shadow covers each letter plus the border's width around
	 * it.
	 */
	private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.FILL_AND_STROKE
		strokeJoin = Paint.Join.ROUND
	}
	private val bounds = RectF()

	/** The lines as drawn; split from the text by setContent and refresh(changeOrder = true). */
	private var lines = text.split('\n')
	/** The first line's baseline, in the item's unrotated frame. */
	private var firstBaseline = 0f
	private var lineHeight = 0f

	/** The text's own part: what the text page typed, its alignment, typeface and fill colour. */
	inner class TextContent {
		val text: String get() = this@ShapeItem.text

		/** The alignment as the align bar lists it: 0 left, 1 centre, 2 right. */
		var styleIndex: Int
			get() = alignment
			set(value) {
				// Alignment only moves lines inside the widest line's width, so the box stays the
				// same and no new layout is needed.
				alignment = value
			}

		val typeface: Typeface get() = this@ShapeItem.typeface ?: Typeface.DEFAULT

		var color: Int
			get() = paint.color
			set(value) {
				paint.color = value
			}

		/** The lines, one span each. */
		val spans: List<String> get() = lines

		/** Lays the text out again after its style changed. */
		fun invalidate() = measure()
	}

	val textContent = TextContent()

	/** An amount the bar's seek bar sets; a change lays the text out again. */
	inner class Amount {
		var value = 0
			set(value) {
				// Runs measure so the stroke widths and the box follow the new amount.
				field = value
				measure()
			}
	}

	/** The outline around the letters; a width of 0 draws none. */
	inner class Border {
		var color = Color.BLACK
		/**
		 * Measured in hundredths of the text size: 5 at size 80 strokes 4 px.
		 */
		val width = Amount()
	}

	val borderStyle = Border()

	/** Steps of a shadow (offset or blur), as the shadow bars set them. */
	class Steps(private var steps: Int) {
		val count: Int get() = steps

		// Setting a count doesn't lay the text out again; draw reads the counts each time.
		fun setCount(count: Int) {
			steps = count
		}
	}

	/** The shadow drawn under the text (and its border), moved by x and y, blurred by inner. */
	class Shadow {
		var enabled = false
		var color = Color.BLACK
		/**
		 * Each defaults to 4 steps. At text size 80 one step is 0.8 px, so the shadow sits 3.2 px
		 * right and down with a 3.2 px blur.
		 */
		val x = Steps(4)
		val y = Steps(4)
		val inner = Steps(4)
	}

	val shadow = Shadow()

	/** The space added between lines, in hundredths of a line. */
	inner class Spacing {
		var vertical = 0
			set(value) {
				field = value
				measure()
			}
	}

	val spacing = Spacing()

	/** The lines under each line of text; TextGlyphStyle draws none. */
	var underline: GlyphStyle = TextGlyphStyle()

	/**
	 * Comes after every property, so any layout it triggers finds the paints, lines, border,
	 * spacing and underline already made.
	 */
	init {
		setBaseScale(baseScale, containerSize)
		setCenter(center)
		setScale2(1f)
	}

	fun setContent(text: String, alignment: Int, typeface: Typeface?) {
		this.text = text
		this.alignment = alignment
		this.typeface = typeface
		// Splits the lines again and re-applies the typeface and size, since all three may have
		// changed.
		refresh(changeOrder = true)
	}

	/**
	 * Lays the text out again, e.g. for a new underline; with changeOrder the lines are first
	 * split from the text again (after the text changed).
	 */
	fun refresh(changeOrder: Boolean) {
		if (changeOrder) {
			// Empty text gives one empty line, so lines is never empty. A trailing newline adds an
			// empty last line.
			lines = text.split('\n')
		}
		onScaleChanged()
	}

	/** One hundredth of the text size: the unit of widths, steps and spacing. */
	private fun unit() = paint.textSize / 100f

	/**
	 * Sets the paints from the text size, typeface and border, places the underline and finds
	 * the text's box.
	 */
	private fun measure() {
		val borderWidth = borderStyle.width.value * unit()
		// The border and shadow draw the same glyphs as the fill, so they take its typeface and
		// size.
		for (p in arrayOf(borderPaint, shadowPaint)) {
			p.typeface = paint.typeface
			p.textSize = paint.textSize
		}
		borderPaint.strokeWidth = borderWidth
		shadowPaint.strokeWidth = borderWidth
		underline.size = paint.textSize
		underline.computePositionsFromSize()
		underline.strokeBase = borderWidth
		underline.computePositions()

		val width = lines.maxOf { paint.measureText(it) }
		lineHeight = paint.fontSpacing * (1f + spacing.vertical / 100f)
		// The underline may reach below the last line's descent.
		val below = maxOf(0f, underline.totalHeight - paint.descent())
		val height = lineHeight * (lines.size - 1) + paint.fontSpacing + below
		val top = -height / 2f
		// Ascent is negative, so the first baseline sits its magnitude below the top: a top of
		// -170 and an ascent of -75 give -95.
		firstBaseline = top - paint.ascent()
		// A stroke is centred on the glyph edge, so half its width lies outside the letters.
		val pad = borderWidth / 2f
		bounds.set(-width / 2f - pad, top - pad, width / 2f + pad, top + height + pad)
	}

	/**
	 * The text's box in the item's unrotated frame, centred on the origin.
	 */
	override fun getBounds(): RectF {
		// Returns the same instance on every call, and measure overwrites it, so a held reference
		// shows later layouts.
		return bounds
	}

	override fun onScaleChanged() {
		paint.typeface = typeface
		// A reference size of 1000 with both scales at 1 gives 80 px text and a unit of 0.8 px.
		paint.textSize = referenceSize * 0.08f * displayScale * userScale
		measure()
	}

	override fun onRotationChanged() {}

	/**
	 * Each line with its underline, in one paint; pass 0 is the fill, 1 the border and 2 the
	 * shadow (the underline of the last two is as thick as the border makes the letters).
	 */
	private fun drawLines(canvas: Canvas, p: Paint, pass: Int) {
		// The width is restored before each line and after the loop, so the next line and the next
		// pass start from the measured width.
		val strokeWidth = p.strokeWidth
		// Measured with the fill paint in every pass, so the shadow, border and fill place each
		// line alike.
		val width = lines.maxOf { paint.measureText(it) }
		var baseline = firstBaseline
		for (line in lines) {
			val lineWidth = paint.measureText(line)
			// With the widest line at 200 and this line at 120: left gives -100, right gives 100 -
			// 120 = -20, and centre, like any other value, gives -60.
			val x = when (alignment) {
				0 -> -width / 2f
				2 -> width / 2f - lineWidth
				else -> -lineWidth / 2f
			}
			// The underline's segment changes the stroke width; the letters keep their own.
			p.strokeWidth = strokeWidth
			canvas.drawText(line, x, baseline, p)
			if (line.isNotEmpty()) {
				underline.drawSegment(canvas, p, x, baseline, x + lineWidth, pass)
			}
			baseline += lineHeight
		}
		p.strokeWidth = strokeWidth
	}

	override fun draw(canvas: Canvas, flag: Boolean) {
		// Saved and restored so the translation and rotation don't leak into later drawing.
		canvas.save()
		canvas.translate(center.x, center.y)
		canvas.rotate(rotation.toFloat())
		val unit = unit()
		// Draws the shadow, then the border, then the fill, each painted over the one before.
		if (shadow.enabled) {
			shadowPaint.color = shadow.color
			val blur = shadow.inner.count * unit
			// A blur radius must be above zero, so zero steps draw a sharp shadow with no filter.
			shadowPaint.maskFilter = if (blur > 0f) BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL) else null
			canvas.save()
			canvas.translate(shadow.x.count * unit, shadow.y.count * unit)
			drawLines(canvas, shadowPaint, 2)
			canvas.restore()
		}
		if (borderStyle.width.value > 0) {
			borderPaint.color = borderStyle.color
			drawLines(canvas, borderPaint, 1)
		}
		drawLines(canvas, paint, 0)
		canvas.restore()
	}

	override fun getType(): Int = 1

	fun copy(): ShapeItem {
		val item = ShapeItem(containerSize, baseScale, referenceSize, text, alignment, typeface, normalizedCenter)
		item.paint.set(paint)
		item.rotation = rotation
		item.borderStyle.color = borderStyle.color
		// These setters run measure in the copy, so its layout matches the original.
		item.borderStyle.width.value = borderStyle.width.value
		item.shadow.enabled = shadow.enabled
		item.shadow.color = shadow.color
		item.shadow.x.setCount(shadow.x.count)
		item.shadow.y.setCount(shadow.y.count)
		item.shadow.inner.setCount(shadow.inner.count)
		item.spacing.vertical = spacing.vertical
		// A new underline of the same kind, so the two items don't share one; any other kind
		// becomes TextGlyphStyle.
		item.underline = when (underline) {
			is SingleLineGlyphStyle -> SingleLineGlyphStyle()
			is DoubleLineGlyphStyle -> DoubleLineGlyphStyle()
			else -> TextGlyphStyle()
		}
		item.setScale2(userScale)
		return item
	}
}
