/*
 * Turns each style set id into a one-based tab label, appended to the given list.
 */
package labels

import android.content.res.Resources

/** The overlay style bar's tab labels. */
object TabLabels {
	/** Adds one label per style set: its number, counted from 1. */
	fun fill(ids: ArrayList<Int>, labels: ArrayList<String>, res: Resources) {
		for (id in ids) {
			// Ids 0 and 4 become "1" and "5"; existing labels stay, so callers clear the list
			// first.
			labels.add((id + 1).toString())
		}
	}
}
