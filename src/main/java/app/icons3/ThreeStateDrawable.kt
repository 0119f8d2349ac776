/*
 * Chooses among three drawables by view state. The first matching entry wins, so pressed beats
 * selected, and the empty catch-all set comes last.
 */
package app.icons3

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * Shows pressed, then selected, then normal, by view state.
 */
class ThreeStateDrawable(normal: Drawable, pressed: Drawable, selected: Drawable) : StateListDrawable() {
    init {
        addState(intArrayOf(android.R.attr.state_pressed), pressed)
        addState(intArrayOf(android.R.attr.state_selected), selected)
        addState(intArrayOf(), normal)
    }
}
