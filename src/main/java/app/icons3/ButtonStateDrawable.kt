/*
 * Wraps three shape drawables into a state list for pressed, selected and default looks, giving
 * each its own scale and keeping their rotation in step.
 */
package app.icons3

import android.graphics.drawable.StateListDrawable

class ButtonStateDrawable(
    private val normalDrawable: PaintedShapeDrawable,
    private val pressedDrawable: PaintedShapeDrawable,
    private val selectedDrawable: PaintedShapeDrawable,
    private var normalScale: Float,
    private var pressedScale: Float,
    private var selectedScale: Float
) : StateListDrawable() {
    init {
        normalDrawable.scale2 = normalScale
        pressedDrawable.scale2 = pressedScale
        selectedDrawable.scale2 = selectedScale
        // The first matching state wins, so pressed takes priority over selected. The empty spec
        // matches every state and must be added last.
        addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        addState(intArrayOf(), normalDrawable)
    }

    /**
     * Forwarding the angle to all three drawables keeps it the same when the state switches.
     */
    var rotation = 0
        set(rotation) {
            field = rotation
            normalDrawable.rotation3 = rotation
            pressedDrawable.rotation3 = rotation
            selectedDrawable?.rotation3 = rotation
        }
}
