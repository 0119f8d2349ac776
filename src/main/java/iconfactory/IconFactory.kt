/*
 * Builds the indicator icon for a list position by choosing a glyph style and asking it for a
 * label drawable in one fixed color.
 */
package iconfactory

import android.content.res.Resources
import app.indicator.style.DoubleLineGlyphStyle
import app.indicator.style.SingleLineGlyphStyle
import app.indicator.style.TextGlyphStyle
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.StyleIconAdapter

class IconFactory(res: Resources) :
    StyleIconAdapter(res) {

    private fun createStyledDrawable(
        position: Int,
        textGlyphColor: Int,
    ): PaintedShapeDrawable {
        // Any position other than 1 or 2 gets the text style, so 5 looks the same as 0.
        val viewStyle = when (position) {
            0 -> TextGlyphStyle()
            1 -> SingleLineGlyphStyle()
            2 -> DoubleLineGlyphStyle()
            else -> TextGlyphStyle()
        }
        return viewStyle.createLabel(textGlyphColor)
    }

    override fun createIcon(position: Int): PaintedShapeDrawable {
        // 0xff555555 is a Long literal, so toInt gives the ARGB Int for opaque dark gray, which
        // every position uses.
        return createStyledDrawable(
            position = position,
            textGlyphColor = 0xff555555.toInt(),
        )
    }
}
