/*
 * Supplies style icons: createIcon calls newBrush with a fixed default colour, and newBrush wraps
 * the index and colour in a RectIcon.
 */
package shape

import android.content.res.Resources
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.StyleIconAdapter
import graphics.icons.RectIcon

class ShapeBrushFactory(res: Resources) : StyleIconAdapter(res) {

    override fun createIcon(index: Int): PaintedShapeDrawable {
        return newBrush(index, 0xFFE7E761.toInt())
    }

    fun newBrush(index: Int, color: Int): PaintedShapeDrawable {
        return RectIcon(index, color)
    }
}
