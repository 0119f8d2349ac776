/*
 * Builds a vertical gradient from colorSet's preset stops; at angle 0 it runs top-centre to
 * bottom-centre of the given size, kind 2.
 */
package gradient

import app.gradient.GradientPresets

class AngleGradient(
        var colorSet: Int,
        width: Float,
        height: Float
        ) : GradientDrawer() {

    init {
        sets = GradientPresets.gradientStopsFor(colorSet).stops

        angleLazy.value.degrees = 0
        updateBounds(width, height)
        updateGradient()
    }

    override fun kind() = 2
}
