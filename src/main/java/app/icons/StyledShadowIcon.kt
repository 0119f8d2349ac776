/*
 * Adds a book drawable on top of a style-driven base icon, scaled according to the style's ordinal
 * and sized in buildPaths after the base has built its own parts.
 */
package app.icons

import android.graphics.Canvas
import styles.IconStyle

class StyledShadowIcon(style: Int) : StyledBaseIcon(style) {
    val bookIcon = BookIcon()

    init {
        // Ordinals 0 to 3 give scales 0.55, 0.50, 0.50 and 0.45; any other ordinal leaves the
        // book's defaults.
        when (IconStyle.ordinal(style)) {
            0 -> {
                bookIcon.fillColor = 0xFFFFD000.toInt()
                bookIcon.scale = 0.55f
            }
            1, 2 -> {
                bookIcon.fillColor = 0xFFFFD000.toInt()
                bookIcon.scale = 0.50f
            }
            3 -> {
                bookIcon.fillColor = 0xFFFFD000.toInt()
                bookIcon.scale = 0.45f
            }
        }
    }

    override fun drawContent(canvas: Canvas) {
        // The base content is drawn first so the book appears over it.
        super.drawContent(canvas)
        bookIcon.draw(canvas)
    }

    override fun buildPaths() {
        // The base builds first; the book is then given square bounds derived from size.
        super.buildPaths()
        val badgeSize = androidx.activity.z.y(size)
        bookIcon.setBounds(0, 0, badgeSize, badgeSize)
    }
}
