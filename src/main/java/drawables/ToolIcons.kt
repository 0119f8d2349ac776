/*
 * Each class adds its outline to the path passed to addShape, in fractions of the side s, so one
 * shape fits any drawable size. The frame and ring icons switch the path to the even-odd fill
 * type. Their second, inner shape then cuts a hole in the first instead of filling it again.
 */
package drawables

import android.graphics.Path
import app.icons3.SolidPlaceholderIcon

/**
 * The mirror editor's footer tool icons that no other file draws: placeholder art, one solid white
 * shape each, built in the drawable's square (side s).
 */
abstract class SolidShapeIcon : SolidPlaceholderIcon(-1)

/** Area: a square frame (the selected region). */
class AreaIcon : SolidShapeIcon() {
	override fun addShape(path: Path, s: Float) {
		path.fillType = Path.FillType.EVEN_ODD
		// With s = 100 the outer edge runs 20 to 80 and the hole 28 to 72, which leaves a band 8
		// wide on each side.
		path.addRect(s * 0.2f, s * 0.2f, s * 0.8f, s * 0.8f, Path.Direction.CW)
		path.addRect(s * 0.28f, s * 0.28f, s * 0.72f, s * 0.72f, Path.Direction.CW)
	}
}

/** Background: a full square. */
class BackgroundIcon : SolidShapeIcon() {
	override fun addShape(path: Path, s: Float) {
		path.addRect(s * 0.2f, s * 0.2f, s * 0.8f, s * 0.8f, Path.Direction.CW)
	}
}

/** Border: a thick rounded frame. */
class BorderIcon : SolidShapeIcon() {
	override fun addShape(path: Path, s: Float) {
		path.fillType = Path.FillType.EVEN_ODD
		path.addRoundRect(s * 0.2f, s * 0.2f, s * 0.8f, s * 0.8f, s * 0.1f, s * 0.1f, Path.Direction.CW)
		// With s = 100 the hole runs 32 to 68 and leaves a band 12 wide, thicker than the area
		// frame's 8. The hole keeps square corners inside the rounded outside.
		path.addRect(s * 0.32f, s * 0.32f, s * 0.68f, s * 0.68f, Path.Direction.CW)
	}
}

/** Filters: a disc. */
class FiltersIcon : SolidShapeIcon() {
	override fun addShape(path: Path, s: Float) {
		path.addCircle(s * 0.5f, s * 0.5f, s * 0.3f, Path.Direction.CW)
	}
}

/** Inner background: a small square inside the frame. */
class InnerBkgIcon : SolidShapeIcon() {
	override fun addShape(path: Path, s: Float) {
		path.addRect(s * 0.35f, s * 0.35f, s * 0.65f, s * 0.65f, Path.Direction.CW)
	}
}

/** Ratio: a wide rectangle. */
class RatioIcon : SolidShapeIcon() {
	override fun addShape(path: Path, s: Float) {
		// At s = 100 the rectangle is 70 wide and 36 tall.
		path.addRect(s * 0.15f, s * 0.32f, s * 0.85f, s * 0.68f, Path.Direction.CW)
	}
}

/** Tile background: a diamond. */
class TileBkgIcon : SolidShapeIcon() {
	override fun addShape(path: Path, s: Float) {
		// The four points are top, right, bottom and left, each 32 hundredths of the side from the
		// centre.
		path.moveTo(s * 0.5f, s * 0.18f)
		path.lineTo(s * 0.82f, s * 0.5f)
		path.lineTo(s * 0.5f, s * 0.82f)
		path.lineTo(s * 0.18f, s * 0.5f)
		path.close()
	}
}

/** Zoom: a ring, a lens; mode is kept for the callers that pass one. */
class ZoomIcon(val mode: Int) : SolidShapeIcon() {
	override fun addShape(path: Path, s: Float) {
		path.fillType = Path.FillType.EVEN_ODD
		path.addCircle(s * 0.5f, s * 0.5f, s * 0.3f, Path.Direction.CW)
		// Radii of 0.3 s and 0.2 s leave a ring 0.1 s wide around an empty centre.
		path.addCircle(s * 0.5f, s * 0.5f, s * 0.2f, Path.Direction.CW)
	}
}
