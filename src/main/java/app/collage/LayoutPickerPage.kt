/*
 * Supplies a ThreeImagePromptFragment with the layout picker prompt string and three ColorShape
 * drawables. Their first constructor arguments are 0, 1 and 2, and they share the same two colour
 * values and a 0.85 scale. Every getter read returns a newly built shape.
 */
package app.collage

import android.graphics.drawable.Drawable
import app.solraren.ThreeImagePromptFragment
import app.shape.ColorShape
import com.fenleza.mirror.R

class LayoutPickerPage : ThreeImagePromptFragment() {
    override val promptText get() = R.string.mirror_layout_picker_prompt

    override val firstDrawable: Drawable
        get() {
            val icon = ColorShape(0, 0xFFFFFFFF, 0xFF333333)
            icon.scale = 0.85f
            return icon
        }

    override val secondDrawable: Drawable
        get() {
            val icon = ColorShape(1, 0xFFFFFFFF, 0xFF333333)
            icon.scale = 0.85f
            return icon
        }
    override val thirdDrawable: Drawable
        get() {
            val icon = ColorShape(2, 0xFFFFFFFF, 0xFF333333)
            icon.scale = 0.85f
            return icon
        }
}
