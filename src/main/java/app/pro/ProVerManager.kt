/*
 * A plain holder of the billing state; none of its members lock, so callers must keep the lock
 * rule themselves.
 */
package app.pro

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails

/**
 * The pro state that the billing helper found. Screens read it under the ProVerManager class
 * lock, and the helper writes it under the same lock.
 */
class ProVerManager {
	/**
	 * Both flags start false until code outside sets them.
	 */
	var isPro = false
	var isBillingAvailable = false

	/** Told once the store has answered a purchase that was started. */
	interface UpgradeReadyListener {
		fun onReady()
	}

	var upgradeReadyCallback: UpgradeReadyListener? = null

	/** The store's details of the pro product, the one the upgrade page offers and buys. */
	var purchasesToUpdate: SkuDetails? = null

	var mBillingClient: BillingClient? = null

	/** Whether a purchase is under way. */
	var isUpgrading = false
		/**
		 * Outside code changes isUpgrading only through setUpgrading.
		 */
		private set

	fun setUpgrading(upgrading: Boolean) {
		isUpgrading = upgrading
	}
}
