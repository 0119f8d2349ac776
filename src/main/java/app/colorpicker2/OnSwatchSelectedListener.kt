/*
 * Callback for a tapped colour swatch, given the swatch's colour as an int.
 */
package app.colorpicker2

/**
 * Told the color of a tapped swatch.
 */
interface OnSwatchSelectedListener {
    fun onSwatchSelected(color: Int)
}
