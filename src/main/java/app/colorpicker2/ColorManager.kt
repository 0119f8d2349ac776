/*
 * Source of the mono and grid color lists, each with its own clear call.
 */
package app.colorpicker2

interface ColorManager {
    fun getMonoColors(): ArrayList<Int>
    fun clearMono()

    fun getLgColors(): ArrayList<Int>
    fun clearLg()
}
