/*
 * Supplies a count, plus a nullable icon and title for each index.
 */
package app.chooser

import android.graphics.drawable.Drawable

interface ItemSource {
	fun getCount(): Int
	fun getIcon(index: Int): Drawable?
	fun getTitle(index: Int): String?
}
