/*
 * Gives SolidPlaceholderIcon one centred upright bar, 0.2 of s wide and 0.7 tall. It is open and
 * takes a colour so DefaultColorSet can reuse the bar in amber.
 */
package app.icons3

import android.graphics.Path

/**
 * Placeholder icon of the text shadow's y offset: a dark bar standing up.
 */
open class DarkFill(color: Int = 0xff303030.toInt()) : SolidPlaceholderIcon(color) {
	override fun addShape(path: Path, s: Float) {
		path.addRect(s * 0.4f, s * 0.15f, s * 0.6f, s * 0.85f, Path.Direction.CW)
	}
}
