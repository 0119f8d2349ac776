/*
 * Opens the system folder picker on click under request code 100, and the activity receives the
 * result.
 */
package appinfo

import android.content.Intent
import android.view.View
import app.imagepicker.BaseDialogActivity

/**
 * The image-saving-path row: opens the system folder picker, whose result comes back to the
 * activity's onResult as request 100. The picker serves every version this app runs on
 * ([sdkVersion] 24 and up).
 */
class ImageSavingPathClickListener(
	private val sdkVersion: Int,
	private val activity: BaseDialogActivity
) : View.OnClickListener {
	override fun onClick(view: View) {
		activity.launchIntent(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 100)
	}
}
