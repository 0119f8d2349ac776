/*
 * Maps a shape part index to the palette slot the presenter tests and fills.
 */
package app.deco.toolbar

fun interface DecoIndexMapper {
    fun mapIndex(itemIndex: Int): Int
}
