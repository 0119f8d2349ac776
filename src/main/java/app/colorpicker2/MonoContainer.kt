/*
 * Maps an index to a mono selection; the picker queries 0.
 */
package app.colorpicker2

interface MonoContainer {
    fun monoIndexOf(index: Int): Int
}
