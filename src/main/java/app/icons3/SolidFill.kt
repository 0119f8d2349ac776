/*
 * Adds a centred circle of radius 0.3 of the side s, 0.6 across, to the path.
 */
package app.icons3

import android.graphics.Path

/**
 * Placeholder icon of the text shadow's on/off button: a filled circle in the given colour.
 */
class SolidFill(color: Int) : SolidPlaceholderIcon(color) {
    override fun addShape(path: Path, s: Float) {
        path.addCircle(s * 0.5f, s * 0.5f, s * 0.3f, Path.Direction.CW)
    }
}
