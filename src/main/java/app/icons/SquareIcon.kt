/*
 * Supplies only the glyph path: a square half of glyphSize wide, running from 0.25 to 0.75 of it.
 */
package app.icons

import android.graphics.Path

/** A white square in a rounded frame (see [FramedGlyphIcon]). */
class SquareIcon(withShadow: Boolean) : FramedGlyphIcon(withShadow) {
    override fun addGlyph(path: Path, glyphSize: Float) {
        path.addRect(glyphSize * 0.25f, glyphSize * 0.25f, glyphSize * 0.75f, glyphSize * 0.75f, Path.Direction.CW)
    }
}
