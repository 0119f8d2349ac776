/*
 * Holds a base class that turns one shape into a filled icon, plus small subclasses that supply
 * only the shape and colour. buildPaths clears the shared path and has the subclass append its
 * geometry for a square of side size, and drawContent fills that path with fillPaint2. Coordinates
 * are fractions of s, so each shape scales with the drawable.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * The item bars' button icons that no other file draws: placeholder art, one solid shape each in
 * its own colour, built in the drawable's square (side s).
 */
abstract class SolidPlaceholderIcon(color: Int) : PaintedShapeDrawable(color) {
	/**
	 * One path is reused for every rebuild and reset before each addShape call, so old shapes
	 * never pile up.
	 */
	private val shape = Path()

	/**
	 * Appends the shape to path within a square of side s. Path.reset keeps the fill type, so a
	 * fill type set here carries over to later rebuilds.
	 */
	protected abstract fun addShape(path: Path, s: Float)

	override fun getPaintTypes(): IntArray = intArrayOf(1)

	override fun drawContent(canvas: Canvas) {
		canvas.drawPath(shape, fillPaint2)
	}

	override fun buildPaths() {
		shape.reset()
		addShape(shape, size)
	}
}

/** Add segment: a green plus. */
class AddSegmentIcon : SolidPlaceholderIcon(0xff4caf50.toInt()) {
	override fun addShape(path: Path, s: Float) {
		// Two bars 0.16 s thick cross at the centre. Both run clockwise, so under the default
		// winding rule their overlap stays filled.
		path.addRect(s * 0.42f, s * 0.2f, s * 0.58f, s * 0.8f, Path.Direction.CW)
		path.addRect(s * 0.2f, s * 0.42f, s * 0.8f, s * 0.58f, Path.Direction.CW)
	}
}

/** Adjust: a blue disc. */
class AdjustIcon : SolidPlaceholderIcon(0xff2196f3.toInt()) {
	override fun addShape(path: Path, s: Float) {
		path.addCircle(s * 0.5f, s * 0.5f, s * 0.3f, Path.Direction.CW)
	}
}

/** Cancel: a cross in the given colour. */
class CancelIcon(color: Int) : SolidPlaceholderIcon(color) {
	override fun addShape(path: Path, s: Float) {
		// Each arm is a closed, slanted rectangle whose corners sit 0.07 s apart across its width.
		// The first arm runs from top left to bottom right, the second from top right to bottom
		// left.
		path.moveTo(s * 0.25f, s * 0.32f)
		path.lineTo(s * 0.32f, s * 0.25f)
		path.lineTo(s * 0.75f, s * 0.68f)
		path.lineTo(s * 0.68f, s * 0.75f)
		path.close()
		path.moveTo(s * 0.68f, s * 0.25f)
		path.lineTo(s * 0.75f, s * 0.32f)
		path.lineTo(s * 0.32f, s * 0.75f)
		path.lineTo(s * 0.25f, s * 0.68f)
		path.close()
	}
}

/** Copy: a teal square. */
class CopyIcon : SolidPlaceholderIcon(0xff009688.toInt()) {
	override fun addShape(path: Path, s: Float) {
		path.addRect(s * 0.25f, s * 0.25f, s * 0.75f, s * 0.75f, Path.Direction.CW)
	}
}

/** Delete: a red upright rectangle. */
open class DeleteIcon(color: Int = 0xfff44336.toInt()) : SolidPlaceholderIcon(color) {
	/**
	 * Open, so DeleteIconPressed can reuse this rectangle in another colour.
	 */
	override fun addShape(path: Path, s: Float) {
		path.addRect(s * 0.3f, s * 0.2f, s * 0.7f, s * 0.8f, Path.Direction.CW)
	}
}

/** Delete while pressed: the same rectangle in a darker red. */
class DeleteIconPressed : DeleteIcon(0xffb71c1c.toInt())

/** Edit: an orange diamond. */
class EditIcon : SolidPlaceholderIcon(0xffff9800.toInt()) {
	override fun addShape(path: Path, s: Float) {
		// The corners sit at the middle of each edge of the 0.2 to 0.8 square, taken clockwise
		// from the top.
		path.moveTo(s * 0.5f, s * 0.2f)
		path.lineTo(s * 0.8f, s * 0.5f)
		path.lineTo(s * 0.5f, s * 0.8f)
		path.lineTo(s * 0.2f, s * 0.5f)
		path.close()
	}
}

/** End cap: a purple triangle pointing right. */
class EndCapIcon : SolidPlaceholderIcon(0xff9c27b0.toInt()) {
	override fun addShape(path: Path, s: Float) {
		// The flat side is at x 0.25, and the tip is at 0.8 on the centre line.
		path.moveTo(s * 0.25f, s * 0.2f)
		path.lineTo(s * 0.8f, s * 0.5f)
		path.lineTo(s * 0.25f, s * 0.8f)
		path.close()
	}
}

/** Start cap: an indigo triangle pointing left. */
class StartCapIcon : SolidPlaceholderIcon(0xff3f51b5.toInt()) {
	override fun addShape(path: Path, s: Float) {
		// Mirrors EndCapIcon: the flat side is at x 0.75 and the tip at 0.2.
		path.moveTo(s * 0.75f, s * 0.2f)
		path.lineTo(s * 0.2f, s * 0.5f)
		path.lineTo(s * 0.75f, s * 0.8f)
		path.close()
	}
}

/** Path effect: a cyan bar. */
class PathEffectIcon : SolidPlaceholderIcon(0xff00bcd4.toInt()) {
	override fun addShape(path: Path, s: Float) {
		path.addRect(s * 0.15f, s * 0.44f, s * 0.85f, s * 0.56f, Path.Direction.CW)
	}
}

/** Delete segment: a deep orange minus. */
class SegmentDeleteIcon : SolidPlaceholderIcon(0xffff5722.toInt()) {
	override fun addShape(path: Path, s: Float) {
		path.addRect(s * 0.2f, s * 0.42f, s * 0.8f, s * 0.58f, Path.Direction.CW)
	}
}

/** Shadow: a grey disc. */
class ShadowIcon : SolidPlaceholderIcon(0xff9e9e9e.toInt()) {
	override fun addShape(path: Path, s: Float) {
		path.addCircle(s * 0.5f, s * 0.5f, s * 0.28f, Path.Direction.CW)
	}
}

/** Spacing: a lime upright bar. */
class SpacingIcon : SolidPlaceholderIcon(0xffcddc39.toInt()) {
	override fun addShape(path: Path, s: Float) {
		path.addRect(s * 0.42f, s * 0.15f, s * 0.58f, s * 0.85f, Path.Direction.CW)
	}
}

/** Transparency: a half-transparent white disc. */
class TransparencyIcon : SolidPlaceholderIcon(0x80ffffff.toInt()) {
	override fun addShape(path: Path, s: Float) {
		// The colour carries half alpha, so whatever lies beneath shows through the disc.
		path.addCircle(s * 0.5f, s * 0.5f, s * 0.3f, Path.Direction.CW)
	}
}

/** Width: a thick yellow bar. */
class WidthIcon : SolidPlaceholderIcon(0xffffeb3b.toInt()) {
	override fun addShape(path: Path, s: Float) {
		// Twice as tall as PathEffectIcon's bar: 0.24 s against 0.12.
		path.addRect(s * 0.15f, s * 0.38f, s * 0.85f, s * 0.62f, Path.Direction.CW)
	}
}

/** The adjust list's zoom buttons: an amber square, large for type 0 (zoom in), small otherwise. */
class TransformTypeIcon(private val type: Int) : SolidPlaceholderIcon(0xffffc107.toInt()) {
	override fun addShape(path: Path, s: Float) {
		// half is half the side of the square: at s 100 the square is 60 wide for type 0 and 30
		// wide for any other type.
		val half = if (type == 0) s * 0.3f else s * 0.15f
		path.addRect(s * 0.5f - half, s * 0.5f - half, s * 0.5f + half, s * 0.5f + half, Path.Direction.CW)
	}
}

/** The ratio panel's seek bar page: a light blue bar. */
class FirstModeIcon : SolidPlaceholderIcon(0xff03a9f4.toInt()) {
	override fun addShape(path: Path, s: Float) {
		path.addRect(s * 0.15f, s * 0.45f, s * 0.85f, s * 0.55f, Path.Direction.CW)
	}
}

/** The ratio panel's list page: a pink rectangle. */
class SecondModeIcon : SolidPlaceholderIcon(0xffe91e63.toInt()) {
	override fun addShape(path: Path, s: Float) {
		path.addRect(s * 0.2f, s * 0.3f, s * 0.8f, s * 0.7f, Path.Direction.CW)
	}
}

/** The ratio panel's other orientation: a grey ring. */
class RingPart : SolidPlaceholderIcon(0xff777777.toInt()) {
	override fun addShape(path: Path, s: Float) {
		// Both circles run clockwise, so under the default winding rule the inner one would not
		// cut a hole. EVEN_ODD leaves the overlap empty: at s 100, a ring from radius 20 to 32.
		path.fillType = Path.FillType.EVEN_ODD
		path.addCircle(s * 0.5f, s * 0.5f, s * 0.32f, Path.Direction.CW)
		path.addCircle(s * 0.5f, s * 0.5f, s * 0.2f, Path.Direction.CW)
	}
}
