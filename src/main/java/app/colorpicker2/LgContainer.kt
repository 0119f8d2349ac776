/*
 * Maps an index to a grid position; the picker passes -1.
 */
package app.colorpicker2

interface LgContainer {
    fun resolveIndex(index: Int): Int
}
