/*
 * Supplies the icons for an indexed list, drawing each one as a patterned shape.
 */
package app.grid

import android.content.res.Resources

import app.icons3.PaintedShapeDrawable
import app.mirror.ui.BaseIconAdapter

import brasaren.HatchPatternDrawable

internal class GridItemFactory(res: Resources) : BaseIconAdapter(res) {

    /**
     * 创建列表第index项显示的Drawable
     */
    override fun createIcon(index: Int): PaintedShapeDrawable {
        // Every index uses the same white and grey colours, and only the index changes.
        return HatchPatternDrawable(index, 0xFFFFFFFF, 0xFFAAAAAA)
    }
}
