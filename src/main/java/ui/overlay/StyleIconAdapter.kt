/*
 * Builds each style icon by calling getLayer with a color on the object that f0_2.b returns for
 * the style id.
 */
package ui.overlay

import android.content.res.Resources
import androidx.lifecycle.f0_2
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.BaseStyleIconAdapter

class StyleIconAdapter(res: Resources) : BaseStyleIconAdapter(res) {
    /**
     * The literal 0xFFE7E761 is too large for Int, so toInt() keeps its ARGB bits with full alpha.
     */
    override fun createIcon(styleId: Int): PaintedShapeDrawable = createIconWithColor(styleId, 0xFFE7E761.toInt())

    fun createIconWithColor(styleId: Int, color: Int): PaintedShapeDrawable =
        f0_2.b(styleId).getLayer(color)
}
