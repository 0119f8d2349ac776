/*
 * Declares one method that maps an integer colour value to an integer result.
 */
package shape

interface ColorResolver {
    fun resolveColor(colorValue: Int): Int
}
