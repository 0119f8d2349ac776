/*
 * One BillingHelper per process links the Play Billing client to a ProVerManager. queryProStatus
 * connects and records whether the store is reachable and whether the pro product is owned, then
 * fetches its details. verifyUpgrade later uses those stored details to say whether a purchase can
 * begin. Writes to the manager are synchronized on the ProVerManager class; purchase results clear
 * the upgrading flag and wake the waiting screen.
 */
package app.config

import android.content.Context
import app.pro.ProVerManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams

/**
 * Asks the store which products this user owns and keeps the answer in [proVerManager]; one per
 * process, like the consent provider.
 */
class BillingHelper private constructor(context: Context) : PurchasesUpdatedListener {
	companion object {
		const val PRO_SKU = "mirror_effect_pro"

		/**
		 * Volatile together with the second null check inside the lock means two threads racing
		 * here still build only one helper.
		 */
		@Volatile
		private var instance: BillingHelper? = null

		fun getInstance(context: Context): BillingHelper =
			instance ?: synchronized(BillingHelper::class.java) {
				// The application context is kept, so the singleton does not hold on to the
				// activity that first asked for it.
				instance ?: BillingHelper(context.applicationContext).also { instance = it }
			}
	}

	val proVerManager = ProVerManager()

	/**
	 * The manager gets the same client this helper uses, and this helper receives purchase updates
	 * through onPurchasesUpdated.
	 */
	private val billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
		.also { proVerManager.mBillingClient = it }

	/**
	 * Connects, reads the owned products and the pro product's details, and then calls [onDone] on
	 * the main thread.
	 */
	fun queryProStatus(onDone: () -> Unit) {
		billingClient.startConnection(object : BillingClientStateListener {
			override fun onBillingSetupFinished(billingResult: BillingResult) {
				// On a failed setup the store is marked unavailable and onDone still runs, so
				// callers are never left waiting. isPro and the product details keep their
				// previous values.
				if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
					synchronized(ProVerManager::class.java) { proVerManager.isBillingAvailable = false }
					onDone()
					return
				}
				billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, purchases ->
					val pro = purchases.any {
						// Only completed purchases that list the pro product count; pending ones
						// do not make the user pro.
						it.purchaseState == Purchase.PurchaseState.PURCHASED && PRO_SKU in it.skus
					}
					// Both flags are set under one lock, so a reader never sees billing available
					// with the previous pro value.
					synchronized(ProVerManager::class.java) {
						proVerManager.isBillingAvailable = true
						proVerManager.isPro = pro
					}
					val params = SkuDetailsParams.newBuilder().setSkusList(listOf(PRO_SKU))
						.setType(BillingClient.SkuType.INAPP).build()
					billingClient.querySkuDetailsAsync(params) { _, details ->
						synchronized(ProVerManager::class.java) { proVerManager.purchasesToUpdate = details?.firstOrNull() }
						onDone()
					}
				}
			}

			// A dropped connection only marks the store unavailable; onDone is not called from
			// here.
			override fun onBillingServiceDisconnected() {
				synchronized(ProVerManager::class.java) { proVerManager.isBillingAvailable = false }
			}
		})
	}

	/**
	 * Answers [onVerified] with whether a purchase can start: the store connects and the pro
	 * product's details are known.
	 */
	fun verifyUpgrade(onVerified: (Any?) -> Unit) {
		billingClient.startConnection(object : BillingClientStateListener {
			override fun onBillingSetupFinished(billingResult: BillingResult) {
				// Uses the details stored by an earlier queryProStatus, so calling this before
				// that query has finished gives false.
				val details = synchronized(ProVerManager::class.java) { proVerManager.purchasesToUpdate }
				onVerified(billingResult.responseCode == BillingClient.BillingResponseCode.OK && details != null)
			}

			override fun onBillingServiceDisconnected() {}
		})
	}

	/** The store's answer to a started purchase: the screen that started it reads the pro state again. */
	override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
		// Runs for every store answer, success, cancel or error alike, because the result code is
		// not read here.
		proVerManager.setUpgrading(false)
		proVerManager.upgradeReadyCallback?.onReady()
	}
}
