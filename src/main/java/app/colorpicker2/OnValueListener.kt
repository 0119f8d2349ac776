/*
 * Callback that delivers a single changed int value.
 */
package app.colorpicker2

interface OnValueListener {
    fun onValueChanged(value: Int)
}
