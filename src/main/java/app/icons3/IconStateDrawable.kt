/*
 * Picks one of three drawables by view state. StateListDrawable uses the first entry that matches,
 * so pressed wins over selected.
 */
package app.icons3

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * Shows [normal], or [pressed] while pressed, or [selected] while selected.
 */
class IconStateDrawable(normal: Drawable, pressed: Drawable, selected: Drawable) : StateListDrawable() {
    init {
        addState(intArrayOf(android.R.attr.state_pressed), pressed)
        addState(intArrayOf(android.R.attr.state_selected), selected)
        // The empty state set matches every state, so normal must come last or it would hide the
        // other two.
        addState(intArrayOf(), normal)
    }
}
