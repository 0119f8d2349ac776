/*
 * Receives the panel color and the current swatch color when editing is requested.
 */
package app.colorpicker2

interface OnEditActionListener {
    fun onEditAction(selectedColor: Int, initialColor: Int)
}
