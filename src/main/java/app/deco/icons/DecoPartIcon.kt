/*
 * Draws a solid part icon in the given colour: part 0 gets a square, and any other part number
 * gets a disc.
 */
package app.deco.icons

import android.graphics.Path
import app.icons3.SolidPlaceholderIcon

/**
 * Placeholder icon of a decoration's parts in the part picker, solid in the given colour: part 0
 * (the body alone) a square, any other part a disc.
 */
class DecoPartIcon(private val part: Int, color: Int) : SolidPlaceholderIcon(color) {
    override fun addShape(path: Path, s: Float) {
        if (part == 0) {
            // Example with s = 100: the square spans 22 to 78, side 56. The disc below is centred
            // at 50 with radius 30, so both stay inside the icon.
            path.addRect(s * 0.22f, s * 0.22f, s * 0.78f, s * 0.78f, Path.Direction.CW)
        } else {
            path.addCircle(s * 0.5f, s * 0.5f, s * 0.3f, Path.Direction.CW)
        }
    }
}
