/*
 * Builds each style cell's icon as a StyleSampleDrawable painted black, passing the style value
 * from StyleIconAdapter as its style; StyleIconAdapter caches and binds the results.
 */
package app.mirror.ui

import android.content.res.Resources
import android.graphics.Color
import app.icons3.PaintedShapeDrawable
import app.icons3.StyleSampleDrawable

class ColorStyleAdapter(res: Resources) : StyleIconAdapter(res) {
    private fun createColoredIcon(style: Int, color: Int): PaintedShapeDrawable {
        return StyleSampleDrawable(color).apply {
            this.style = style
        }
    }

    override fun createIcon(index: Int): PaintedShapeDrawable {
        return createColoredIcon(index, Color.BLACK)
    }
}
