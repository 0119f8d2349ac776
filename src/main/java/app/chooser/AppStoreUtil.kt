/*
 * Opens web or store pages by starting ACTION_VIEW intents from a BaseDialogActivity and reports
 * whether the launch went through. openDeveloperPage tries a URL from string resources first. It
 * falls back to a store search only when that first launch throws.
 */
package app.chooser

import android.content.Intent
import android.net.Uri
import app.imagepicker.BaseDialogActivity
import com.fenleza.mirror.R

object AppStoreUtil {
	object PlayStoreLauncher {
		fun openPlayStoreDetails(activity: BaseDialogActivity, packageName: String): Boolean {
			val playStoreUrl = "https://play.google.com/store/apps/details?id=$packageName"

			// Any exception from startActivity is printed and turned into false, for example when
			// no app can handle the link.
			return try {
				activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)))
				true
			} catch (e: Exception) {
				e.printStackTrace()
				false
			}
		}
	}

	fun openDeveloperPage(activity: BaseDialogActivity) {
		val developerUrl = activity.getString(R.string.fancielife)
		if (openUrl(activity, developerUrl)) return

		openUrl(activity, "http://play.google.com/store/search?q=pub:SampleStudio")
	}

	fun openUrl(activity: BaseDialogActivity, url: String): Boolean {
		return try {
			activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
			true
		} catch (e: Exception) {
			e.printStackTrace()
			false
		}
	}
}
