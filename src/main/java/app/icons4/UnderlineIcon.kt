/*
 * Adds a bar to the path, 0.6 of the side s wide and running from 0.7 to 0.8 down.
 */
package app.icons4

import android.graphics.Path
import app.icons3.SolidPlaceholderIcon

/**
 * Placeholder icon of the text bar's underline button: a white bar near the bottom.
 */
class UnderlineIcon : SolidPlaceholderIcon(-1) {
	override fun addShape(path: Path, s: Float) {
		path.addRect(s * 0.2f, s * 0.7f, s * 0.8f, s * 0.8f, Path.Direction.CW)
	}
}
