/*
 * Supplies the base icon adapter with one same-looking color-shape icon for each grid layout mode.
 */
package grids.view

import android.content.res.Resources

import app.icons3.PaintedShapeDrawable
import app.mirror.ui.BaseIconAdapter
import app.chooser.GRID_LAYOUT_COUNT
import app.shape.ColorShape

internal class GridDecorationFactory(res: Resources) : BaseIconAdapter(res) {
    init {
        // one icon a layout mode
        setItemCount(GRID_LAYOUT_COUNT)
    }

    /**
     * Each position gets a new ColorShape at the requested height, with the same two fixed colors.
     */
    override fun createIcon(height: Int): PaintedShapeDrawable = ColorShape(height, 0xFFFFFFFFL, 0xFFAAAAAAL)
}
