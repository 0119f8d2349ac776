/*
 * Two solid triangles, each drawn by adding its outline to the base icon's path in fractions of
 * the side s.
 */
package icons

import android.graphics.Path
import app.icons3.SolidPlaceholderIcon

/**
 * Placeholder icons of the order buttons (com.fenleza.common.widget.OrientationAdapter, which turns
 * each by 180 for the other way). A: to the end, a wide triangle pointing up.
 */
class OrientationShapeA : SolidPlaceholderIcon(0xff8bc34a.toInt()) {
	override fun addShape(path: Path, s: Float) {
		path.moveTo(s * 0.5f, s * 0.2f)
		path.lineTo(s * 0.85f, s * 0.75f)
		path.lineTo(s * 0.15f, s * 0.75f)
		path.close()
	}
}

/** B: one step, a small triangle pointing up. */
class OrientationShapeB : SolidPlaceholderIcon(0xff00bfa5.toInt()) {
	override fun addShape(path: Path, s: Float) {
		// At s = 100 the apex is at 35 and the base at 65, running 30 to 70, so this triangle is
		// about half the size of A's.
		path.moveTo(s * 0.5f, s * 0.35f)
		path.lineTo(s * 0.7f, s * 0.65f)
		path.lineTo(s * 0.3f, s * 0.65f)
		path.close()
	}
}
