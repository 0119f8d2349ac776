/*
 * Handles taps on a list of resolved activities held by AppInfoProvider, sending the tapped one a
 * plain-text Play Store link to this app's own package.
 */
package app.mirror.ui

import android.content.Intent
import android.view.View
import android.widget.AdapterView

import app.imagepicker.BaseDialogActivity

internal class ShareAppPicker(activity: BaseDialogActivity) : AppInfoProvider(activity) {
    val itemClickListener = lazy { ShareItemClickListener() }

    inner class ShareItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            activity.let {
                // position indexes resolveInfos directly, so the list must show its entries in the
                // same order, and a null list throws here.
                val ri = resolveInfos!![position]
                val shareBody = "https://play.google.com/store/apps/details?id=${it.packageName}"
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                // setClassName sends the intent straight to that activity without the system
                // chooser.
                share.setClassName(ri.activityInfo.packageName, ri.activityInfo.name)
                share.putExtra(Intent.EXTRA_SUBJECT, "")
                share.putExtra(Intent.EXTRA_TEXT, shareBody)
                it.startActivity(share)
            }
        }
    }
}
