/*
 * Global cache of the style tab ids and labels, null until filled.
 */
package presets

/** The style tabs' ids and labels, made on first use and shared. */
object StyleTabs {
	var ids: ArrayList<Int>? = null
	var labels: ArrayList<String>? = null
}
