/*
 * Two shared static lists. They stay null until a caller assigns them, and Java reads them as
 * plain fields.
 */
package app.collage

/**
 * The app's merged list holder: the decoration bar's colour tabs (their ids) and their labels,
 * which each caller refills.
 */
object DecoTabs {
    @JvmField
    var ids: ArrayList<Int>? = null

    @JvmField
    var labels: ArrayList<String>? = null
}
