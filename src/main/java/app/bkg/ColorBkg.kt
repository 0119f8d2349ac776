/*
 * Background color that holds either a solid DefaultGradient or an AngleGradient preset and
 * switches between them as requests arrive. Both update methods return false when the request
 * matches the current state, so callers can skip redrawing. The color property must be assigned
 * before either method or release is used.
 */
package app.bkg

import gradient.GradientBase
import app.gradient.GradientPresets
import gradient.AngleGradient
import gradient.DefaultGradient

class ColorBkg : Background() {
    lateinit var color: GradientBase

    fun updateGradient(viewWidth: Float, viewHeight: Float, queryIndex: Int): Boolean {
        // Kind 2 is handled as an AngleGradient and kind 0 as a DefaultGradient.
        if (color.kind() == 2) {
            val g = color as AngleGradient
            val colorSet = g.colorSet
            return if (colorSet == queryIndex) {
                false
            } else {
                g.colorSet = queryIndex
                g.sets = GradientPresets.gradientStopsFor(queryIndex).stops
                // A nonzero status is reset to 0 and the bounds are rebuilt from the given view
                // size before the gradient is regenerated.
                if (g.state.status != 0) {
                    g.state.status = 0
                    g.updateBounds(viewWidth, viewHeight)
                }
                g.updateGradient()
                true
            }
        } else {
            // Any other kind is replaced by a new angle gradient built for this preset index and
            // size.
            val angleGradient = AngleGradient(queryIndex, viewWidth, viewHeight)
            color = angleGradient
            return true
        }
    }

    fun updateSolidColor(queryColor: Int): Boolean {
        return if (color.kind() == 0
            && (color as DefaultGradient).colorSet == queryColor
        ) {
            false
        } else {
            if (color.kind() == 0) {
                (color as DefaultGradient).colorSet = queryColor
            } else {
                color = DefaultGradient(queryColor)
            }
            true
        }
    }

    override fun getType(): Int {
        return 0
    }

    override fun release() {}
}
