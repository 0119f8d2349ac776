/*
 * Fills a TwoImagePromptFragment with the border settings prompt string and two chevron icons. The
 * icons differ only in style, 0 then 1, and share a dark fill, white stroke and 0.85 scale. Each
 * read of a getter builds a new icon.
 */
package app.collage

import android.graphics.drawable.Drawable
import app.solraren.TwoImagePromptFragment
import com.fenleza.mirror.R
import icons.ChevronIcon

class BorderSettingsPage : TwoImagePromptFragment() {
    override val promptText get() = R.string.mirror_border_settings_prompt

    override val firstDrawable: Drawable
        get() {
            val icon = ChevronIcon()
            icon.style = 0
            icon.fillColor = 0xFF333333
            icon.strokeColor = 0xFFFFFFFF
            icon.scale = 0.85f
            return icon
        }

    override val secondDrawable: Drawable
        get() {
            val icon = ChevronIcon()
            icon.style = 1
            icon.fillColor = 0xFF333333
            icon.strokeColor = 0xFFFFFFFF
            icon.scale = 0.85f
            return icon
        }
}
