/*
 * Supplies the shape as a path that the placeholder base fills in its colour.
 */
package app.group

import android.graphics.Path
import app.icons3.SolidPlaceholderIcon

/**
 * Placeholder icon of the group bar's ungroup button (app/footer/FooterBarSetup.kt): a magenta
 * square frame.
 */
class UpgradeActivity : SolidPlaceholderIcon(0xffe040fb.toInt()) {
	override fun addShape(path: Path, s: Float) {
		// Even-odd fill turns the inner square into a hole, leaving a band 0.12 s wide.
		path.fillType = Path.FillType.EVEN_ODD
		path.addRect(s * 0.2f, s * 0.2f, s * 0.8f, s * 0.8f, Path.Direction.CW)
		path.addRect(s * 0.32f, s * 0.32f, s * 0.68f, s * 0.68f, Path.Direction.CW)
	}
}
