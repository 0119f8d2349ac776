/*
 * Maps a footer tool id (4, 5 or 6) to the range bar index it uses.
 */
package app.deco.toolbar

fun interface ToolIndexMapper {
    fun mapLineTab(id: Int): Int
}
