/*
 * When ready, clears the activity's upgrade-started flag and sends message 101 to its upgrade
 * handler, at most once per start.
 */
package app.imagepicker

import android.os.Message

import app.pro.ProVerManager

class UpgradeReadyCallback(
		val activity: BaseProActivity
) : ProVerManager.UpgradeReadyListener {
	override fun onReady() {
		activity.apply {
			if (isProUpgradeStarted) {
				isProUpgradeStarted = false// once for each isProUpgradeStarted == true
				val handler = mUpgradeHandler
				handler.sendMessage(Message.obtain(handler, 101))
			}
		}
	}
}
