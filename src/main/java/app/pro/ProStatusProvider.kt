/*
 * Lets the upgrade page read the product and its price period, and start a purchase.
 */
package app.pro

import com.android.billingclient.api.SkuDetails

/**
 * What the upgrade page shows and starts: the pro product's details from the store, the period its
 * price is for, and the purchase.
 */
interface ProStatusProvider {
	fun getSkuDetails(): SkuDetails?
	fun getSubscriptionPeriod(): String
	fun onUserWantUpgrade()
}
