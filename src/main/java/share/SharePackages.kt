/*
 * Holds the preferred package list as shared mutable state and orders the result of a package
 * manager query by it.
 */
package share

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import app.chooser.PackageLabelComparator

/**
 * The apps the share page offers first, in this order ([list], set by the editors), and the share
 * targets the host has.
 */
object SharePackages {
	var list: Array<String>? = null

	/**
	 * The activities that take ACTION_SEND with an image: those of the [preferred] packages first, in
	 * that order, then the others by label.
	 */
	fun resolve(packageManager: PackageManager, preferred: Array<String>): List<ResolveInfo> {
		val infos = packageManager.queryIntentActivities(
			Intent(Intent.ACTION_SEND).setType("image/*"), PackageManager.MATCH_DEFAULT_ONLY
		)
		val others = infos.filter { it.activityInfo.packageName !in preferred }.sortedWith(PackageLabelComparator(packageManager))
		// Preferred packages come first, in list order. A package that is not installed adds
		// nothing, and one listed twice appears twice.
		return preferred.flatMap { p -> infos.filter { it.activityInfo.packageName == p } } + others
	}
}
