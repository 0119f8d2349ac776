/*
 * Plain subtraction with no range check, so style 0 gives -1.
 */
package styles

/**
 * Icon styles are numbered from 1 in the code that picks them; ordinal gives the 0-based index
 * the branches switch on (1 gives 0, 4 gives 3).
 */
object IconStyle {
    @JvmStatic
    fun ordinal(style: Int): Int = style - 1
}
