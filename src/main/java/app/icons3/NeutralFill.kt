/*
 * Adds a centred bar to the path it is given, 0.7 of the side s wide and 0.2 tall.
 */
package app.icons3

import android.graphics.Path

/**
 * Placeholder icon of the text shadow's x offset: a grey bar lying across.
 */
class NeutralFill : SolidPlaceholderIcon(0xff9e9e9e.toInt()) {
    override fun addShape(path: Path, s: Float) {
        path.addRect(s * 0.15f, s * 0.4f, s * 0.85f, s * 0.6f, Path.Direction.CW)
    }
}
