/*
 * Holds a mutable index paired with a fixed float weight.
 */
package app.colorpicker2

class PaletteEntry(var index: Int, val weight: Float)
