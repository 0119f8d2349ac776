/*
 * Supplies only the glyph path: an oval 0.6 of glyphSize wide and 0.4 high, centred in it.
 */
package app.icons

import android.graphics.Path
import android.graphics.RectF

/** A white oval in a rounded frame (see [FramedGlyphIcon]). */
class OvalIcon(withShadow: Boolean) : FramedGlyphIcon(withShadow) {
    override fun addGlyph(path: Path, glyphSize: Float) {
        path.addOval(RectF(glyphSize * 0.2f, glyphSize * 0.3f, glyphSize * 0.8f, glyphSize * 0.7f), Path.Direction.CW)
    }
}
