/*
 * Style icon adapter that builds each icon as a PaletteSwatch created from that item's position
 * index.
 */
package app.colorpicker2

import android.content.res.Resources
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.StyleIconAdapter
import app.swatches.PaletteSwatch

class GridColorAdapter(res: Resources) : StyleIconAdapter(res) {
    override fun createIcon(index: Int): PaintedShapeDrawable = PaletteSwatch(index)
}
