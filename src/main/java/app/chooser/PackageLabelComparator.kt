/*
 * Sorts resolved activities by their visible labels in case-sensitive string order. Each
 * comparison loads both labels from the PackageManager again.
 */
package app.chooser

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

class PackageLabelComparator(private val packageManager: PackageManager) : Comparator<ResolveInfo> {
	override fun compare(o1: ResolveInfo, o2: ResolveInfo): Int {
		return (o1.loadLabel(this.packageManager).toString()).compareTo(o2.loadLabel(this.packageManager).toString())
	}
}
