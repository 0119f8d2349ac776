/*
 * Shared slots for a list of set values and their labels, both null until assigned.
 */
package app.presets

object PresetSets {
    var sets: ArrayList<Int>? = null
    var labels: ArrayList<String>? = null
}
