package grids.view

import android.content.res.Resources

import app.icons3.PaintedShapeDrawable
import app.mirror.ui.BaseIconAdapter
import app.shape.ColorShape

class GridDecorationFactory(res: Resources) : BaseIconAdapter(res) {
    /**
     * Every icon uses the same two colors; only its height varies.
     */
    override fun createIcon(height: Int): PaintedShapeDrawable = ColorShape(height, 0xFFFFFFFFL, 0xFFAAAAAAL)
}
