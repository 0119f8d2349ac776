/*
 * Opens the Play subscriptions page for the pro item on click, with the sku and the app's own
 * package name filled into the query.
 */
package appinfo

import android.view.View
import app.chooser.AppStoreUtil
import app.imagepicker.BaseDialogActivity

/**
 * The pro-version row: opens the store's page where the user manages the pro purchase [proSku].
 */
class ProClickListener(
	private val activity: BaseDialogActivity,
	private val proSku: String
) : View.OnClickListener {
	override fun onClick(view: View) {
		AppStoreUtil.openUrl(activity,
			"https://play.google.com/store/account/subscriptions?sku=$proSku&package=${activity.packageName}")
	}
}
