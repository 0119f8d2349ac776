/*
 * Receives the color chosen in ColorPanel's swatch row.
 */
package app.colorpicker2

interface OnColorChangedListener {
    fun onColorChanged(color: Int)
}
