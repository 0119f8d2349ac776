package app.imagepicker

import app.pro.ProVerManager

import android.widget.Toast

import com.android.billingclient.api.BillingFlowParams
import com.fenleza.mirror.R

class OnUpgradeVerified(
		val activity: BaseProActivity
) : (Any?) -> Unit {
	override fun invoke(value: Any?) {
		val verified = value as Boolean
		if (verified) {
			activity.apply {
				// Set before launching so UpgradeReadyCallback.onReady acts on this upgrade;
				// onReady clears it after one use.
				isProUpgradeStarted = true
				val proStateHolder: ProVerManager = proVerManager
				proStateHolder.upgradeReadyCallback = UpgradeReadyCallback(this)
				// Throws if no product details are known.
				val purchasesToUpdate = proStateHolder.purchasesToUpdate!!
				// Play Billing checks the parameters and the client's connection and opens its purchase
				// screen (ProxyBillingActivity with the store's BUY_INTENT); its answer comes to the
				// billing helper's PurchasesUpdatedListener.
				val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(purchasesToUpdate).build()
				val e = proStateHolder.mBillingClient!!.launchBillingFlow(this, billingFlowParams)
				val responseCode = e.responseCode // 0 when OK
				// A non-zero code means the flow did not start, so the upgrading state is cleared.
				if (responseCode != 0) {
					proStateHolder.setUpgrading(false)
				}
			}
		} else {
			// Verification failed: close the progress dialog and show a long toast.
			activity.dismissDialog()
			activity.showToast(R.string.warning_toast__fail_to_start_upgrading, Toast.LENGTH_LONG)
		}
	}
}
