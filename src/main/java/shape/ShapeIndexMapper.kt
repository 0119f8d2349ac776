/*
 * A fun interface, so a lambda can supply the mapping.
 */
package shape

/**
 * Maps a shape bar button (4, transparency) to the id its bar on the shared range control is
 * shown and checked under.
 */
fun interface ShapeIndexMapper {
    fun mapShapeTab(flag: Int): Int
}
