package app.config

import android.content.Context
import app.pro.ProVerManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Asks the store which products this user owns and keeps the answer in [proVerManager]; one per
 * process, like the consent provider.
 */
class BillingHelper private constructor(context: Context) : PurchasesUpdatedListener {
	companion object {
		const val PRO_SKU = "mirror_effect_pro"

		@Volatile
		private var instance: BillingHelper? = null

		fun getInstance(context: Context): BillingHelper =
			instance ?: synchronized(BillingHelper::class.java) {
				instance ?: BillingHelper(context.applicationContext).also { instance = it }
			}
	}

	val proVerManager = ProVerManager()

	private val billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()

	/** Connects, reads the owned products and then calls [onDone] on the main thread. */
	fun queryProStatus(onDone: () -> Unit) {
		billingClient.startConnection(object : BillingClientStateListener {
			override fun onBillingSetupFinished(billingResult: BillingResult) {
				if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
					synchronized(ProVerManager::class.java) { proVerManager.isBillingAvailable = false }
					onDone()
					return
				}
				billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, purchases ->
					val pro = purchases.any {
						it.purchaseState == Purchase.PurchaseState.PURCHASED && PRO_SKU in it.skus
					}
					synchronized(ProVerManager::class.java) {
						proVerManager.isBillingAvailable = true
						proVerManager.isPro = pro
					}
					onDone()
				}
			}

			override fun onBillingServiceDisconnected() {
				synchronized(ProVerManager::class.java) { proVerManager.isBillingAvailable = false }
			}
		})
	}

	override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {}
}
