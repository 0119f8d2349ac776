/*
 * Supplies a title, an icon and a count for each entry of resolveInfos. getTitle and getIcon both
 * go through getResolveInfo, which gives null for a negative or too-large index and while the list
 * is null, so callers get null instead of an exception. getCount reports 0 until the list is set.
 */
package app.mirror.ui

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import app.chooser.ItemSource
import app.imagepicker.BaseDialogActivity

/**
 * Item source over a list of resolved activities. The list stays null until the row that opens the list fills it.
 */
internal abstract class AppInfoProvider(val activity: BaseDialogActivity) : ItemSource {

    val packageManager: PackageManager = activity.packageManager
    var resolveInfos: ArrayList<ResolveInfo>? = null

    /**
     * Uses the activity's own label, or the application label when loadLabel returns null.
     */
    override fun getTitle(i: Int): String? {
        return getResolveInfo(i)?.let {
            (it.loadLabel(packageManager) ?: packageManager.getApplicationLabel(it.activityInfo.applicationInfo)).toString()
        }
    }

    override fun getIcon(i: Int): Drawable? {
        return getResolveInfo(i)?.let {
            (it.loadIcon(packageManager) ?: packageManager.getApplicationIcon(it.activityInfo.applicationInfo))
        }
    }

    override fun getCount(): Int =
        resolveInfos?.size ?: 0

    private fun getResolveInfo(index: Int): ResolveInfo? {
        resolveInfos?.let {
            if (index >= 0 && index < it.size)
                return it[index]
        }
        return null
    }
}
