/*
 * Draws a filled disc centred in the icon's square, with a radius of three tenths of its side.
 */
package app.base

import android.graphics.Path
import app.icons3.SolidPlaceholderIcon

/**
 * Placeholder icon of the overlay bar's style button (app/footer/FooterBarSetup.kt's light style
 * item): a white disc.
 */
class ActivityBase : SolidPlaceholderIcon(-1) {
	override fun addShape(path: Path, s: Float) {
		// With s = 100, the circle is centred at 50,50 and spans 20 to 80 on each axis.
		path.addCircle(s * 0.5f, s * 0.5f, s * 0.3f, Path.Direction.CW)
	}
}
