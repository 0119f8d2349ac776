/*
 * Adds a triangle to the path: its tip is at (0.5, 0.2) and its base runs along 0.78, from 0.18 to
 * 0.82 of the side s.
 */
package app.icons3

import android.graphics.Path

/**
 * Placeholder icon of the text shadow's blur: a light triangle.
 */
class SoftFill : SolidPlaceholderIcon(0xffd8d8d8.toInt()) {
    override fun addShape(path: Path, s: Float) {
        path.moveTo(s * 0.5f, s * 0.2f)
        path.lineTo(s * 0.82f, s * 0.78f)
        path.lineTo(s * 0.18f, s * 0.78f)
        path.close()
    }
}
