/*
 * One process-wide nullable list of Int ids that starts null.
 */
package utils

/** The shadow style ids, made on first use and shared. */
object ShadowStyles {
	var ids: ArrayList<Int>? = null
}
