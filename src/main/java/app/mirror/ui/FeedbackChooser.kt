/*
 * Opens the mail-style app that the user taps in a chooser list, with a feedback message already
 * addressed and filled in. The click listener uses the row position to take an entry from the
 * inherited resolveInfos and sends the intent straight to that entry's activity. The subject
 * carries the app's label, and the body starts with a device and app-version header. resolveInfos
 * must be non-null before any click, or the !! throws a NullPointerException.
 */
package app.mirror.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.AdapterView
import app.imagepicker.BaseDialogActivity

internal class FeedbackChooser(activity: BaseDialogActivity, private val useServiceEmail: Boolean) :
  AppInfoProvider(activity) {

  val clickListener by lazy { FeedbackItemClickListener() }

  internal inner class FeedbackItemClickListener : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
      val activity = activity
      val address = if (useServiceEmail) "support-team@contact.example" else "comments@contact.example"
      // The row position is used directly as an index, so the list's rows must follow the order of
      // resolveInfos.
      val info = resolveInfos!![position]

      val applicationInfo = activity.applicationInfo
      val labelRes = applicationInfo.labelRes
      // A labelRes of 0 means the label has no string resource, so the raw nonLocalizedLabel is
      // used instead.
      val appName =
        if (labelRes != 0)
          activity.getString(labelRes)
        else
          applicationInfo.nonLocalizedLabel.toString()

      val subject = "[" + appName + "] (Android)"
      val phoneInfo = "Device: " + Build.BRAND + " (" + Build.MODEL + ") with API " + Build.VERSION.SDK_INT
      var appInfo: String
      try {
        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
        // longVersionCode exists only from API 28; older devices have just the int versionCode.
        val versionCode =
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            packageInfo.longVersionCode
          else
            @Suppress("DEPRECATION") packageInfo.versionCode.toLong()
        // toInt() keeps only the low 32 bits of the long code, so a code of 5 prints as "(5)".
        appInfo = "\nApp version: " + packageInfo.versionName + " (" + versionCode.toInt() + ")"
      } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        // If the package lookup fails, the body simply has no version line.
        appInfo = ""
      }

      val hardcodeAppBlockInfo = "$phoneInfo\n$appInfo\n____________________________\n\n"

      val intent = Intent(Intent.ACTION_SEND)
      intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
      val activityInfo = info.activityInfo
      // Naming the class makes the intent explicit, so the chosen app opens with no system
      // chooser.
      intent.setClassName(activityInfo.packageName, activityInfo.name)
      intent.putExtra(Intent.EXTRA_SUBJECT, subject)
      intent.putExtra(Intent.EXTRA_TEXT, hardcodeAppBlockInfo)
      activity.startActivity(intent)
    }
  }
}
