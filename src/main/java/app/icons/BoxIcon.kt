/*
 * Supplies the glyph path for the framed base: a front face plus the faces behind it.
 */
package app.icons

import android.graphics.Path

/** A white box seen from above a corner, in a rounded frame (see [FramedGlyphIcon]). */
class BoxIcon(withShadow: Boolean) : FramedGlyphIcon(withShadow) {
    override fun addGlyph(path: Path, glyphSize: Float) {
        path.addRect(glyphSize * 0.2f, glyphSize * 0.35f, glyphSize * 0.6f, glyphSize * 0.75f, Path.Direction.CW)
        // One closed outline from the face's top-left corner across the back edges to its
        // bottom-right, then up its right side and closed, forming the top and side faces.
        path.moveTo(glyphSize * 0.2f, glyphSize * 0.35f)
        path.lineTo(glyphSize * 0.4f, glyphSize * 0.2f)
        path.lineTo(glyphSize * 0.8f, glyphSize * 0.2f)
        path.lineTo(glyphSize * 0.8f, glyphSize * 0.6f)
        path.lineTo(glyphSize * 0.6f, glyphSize * 0.75f)
        path.lineTo(glyphSize * 0.6f, glyphSize * 0.35f)
        path.close()
    }
}
