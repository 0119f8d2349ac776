/*
 * Supplies the part icons for the size controller's picker. Each icon is a DecoPartIcon in one
 * fixed default color; part 0 gets its own icon and every other index shares part 2's.
 */
package app.deco.toolbar

import android.content.res.Resources
import app.deco.icons.DecoPartIcon
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.StyleIconAdapter

class DecoItemFactory(res: Resources) : StyleIconAdapter(res) {
    override fun createIcon(i: Int): PaintedShapeDrawable {
        return createItem(i, 0xFFE7E761.toInt())
    }

    fun createItem(partIndex: Int, color: Int): PaintedShapeDrawable {
        return when (partIndex) {
            0 -> DecoPartIcon(0, color)
            2 -> DecoPartIcon(2, color)
            else -> DecoPartIcon(2, color)
        }
    }
}
