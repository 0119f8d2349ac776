/*
 * Orders files by name with case-sensitive String comparison, so "Z.jpg" sorts before "a.jpg".
 */
package app.chooser

import java.io.File

object FileNameComparator : Comparator<File> {
	override fun compare(left: File, right: File): Int {
		return left.name.compareTo(right.name)
	}
}
