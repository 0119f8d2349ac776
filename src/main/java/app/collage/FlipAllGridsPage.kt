/*
 * Gives a TwoImagePromptFragment the flip-all-grids prompt string and two ForkIcon drawables,
 * style 0 and style 1. Both have a dark fill, white stroke and 0.85 scale, and every read of
 * either getter constructs a fresh icon.
 */
package app.collage

import android.graphics.drawable.Drawable
import app.solraren.TwoImagePromptFragment
import com.fenleza.mirror.R
import icons.ForkIcon

class FlipAllGridsPage : TwoImagePromptFragment() {
    override val promptText get() = R.string.mirror_flip_all_grids_prompt

    override val firstDrawable: Drawable
        get() {
            val icon = ForkIcon()
            icon.style = 0
            icon.fillColor = 0xFF333333
            icon.strokeColor = 0xFFFFFFFF
            icon.scale = 0.85f
            return icon
        }

    override val secondDrawable: Drawable
        get() {
            val icon = ForkIcon()
            icon.style = 1
            icon.fillColor = 0xFF333333
            icon.strokeColor = 0xFFFFFFFF
            icon.scale = 0.85f
            return icon
        }
}
