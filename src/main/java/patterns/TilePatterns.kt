/*
 * Shared pattern ids and tab labels for the tile background bar.
 */
package patterns

/**
 * The tile background's pattern sets (the ids app.icons2.IconRenderer draws), and the tile bar's
 * tab labels, which each caller clears and refills.
 */
object TilePatterns {
	var labels: ArrayList<String>? = null

	/**
	 * Returns a new list on each call.
	 */
	fun ids(): ArrayList<Int> = arrayListOf(100, 101, 102, 103, 104, 105)
}
