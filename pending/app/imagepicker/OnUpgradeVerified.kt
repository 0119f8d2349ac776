package app.imagepicker

import app.chooser.o0_2
import app.pro.ProStateHolder

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import com.fenleza.mirror.R

import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import k2.p_2
import k2.u_2

import org.json.JSONObject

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
				val proStateHolder: ProStateHolder = mProVerManager
				proStateHolder.upgradeReadyCallback = UpgradeReadyCallback(this)
				// Throws if no purchase is pending. The single SkuDetails becomes the only item of
				// the purchase list.
				val purchasesToUpdate = proStateHolder.purchasesToUpdate!!
				val skusWithSkuDetails = ArrayList<SkuDetails?>()
				skusWithSkuDetails.add(purchasesToUpdate)

				// validation of the purchase parameters
				val hasSkuDetails = !skusWithSkuDetails.isEmpty()
				if (!hasSkuDetails) {
					throw IllegalArgumentException("Details of the products must be provided.")
				}
				if (!hasSkuDetails) {
					throw NullPointerException()
				}
				if (skusWithSkuDetails.contains(null)) {
					throw IllegalArgumentException("SKU cannot be null.")
				}
				// Mixed types or package names are rejected unless either side is
				// "play_pass_subs". With the single item added above, this block never runs.
				if (skusWithSkuDetails.size > 1) {
					val firstDetails = skusWithSkuDetails[0]!!
					val firstType = firstDetails.a()
					for (index in 0 until skusWithSkuDetails.size) {
						val otherDetails = skusWithSkuDetails[index]!!
						if (firstType != "play_pass_subs" && otherDetails.a() != "play_pass_subs" && firstType != otherDetails.a()) {
							throw IllegalArgumentException("SKUs should have the same type.")
						}
					}
					val firstPackageName = firstDetails.b.optString("packageName")
					for (index in 0 until skusWithSkuDetails.size) {
						val otherDetails = skusWithSkuDetails[index]!!
						if (firstType != "play_pass_subs" && otherDetails.a() != "play_pass_subs"
								&& firstPackageName != otherDetails.b.optString("packageName")) {
							throw IllegalArgumentException("All SKUs must have the same package name.")
						}
					}
				}

				val sku: String?
				val accountId: String?
				val profileId: String?
				val oldSkuPurchaseToken: String?
				val oldSkuPurchaseId: String?
				val originalExternalTransactionId: String?
				val replaceProrationMode: Int
				sku = null
				accountId = null
				profileId = null
				oldSkuPurchaseToken = null
				oldSkuPurchaseId = null
				originalExternalTransactionId = null
				replaceProrationMode = 0

				val billingFlowParams = k2.d_2()
				// True only when the first item has a non-empty packageName; it counts as an extra
				// param further down.
				billingFlowParams.a = hasSkuDetails && !skusWithSkuDetails[0]!!.b.optString("packageName").isEmpty()
				billingFlowParams.b = accountId
				billingFlowParams.c = profileId
				// Old purchase info and an external transaction id are mutually exclusive. Since
				// all of these are null here, neither is set.
				val hasOldSkuInfo = !(TextUtils.isEmpty(oldSkuPurchaseToken) && TextUtils.isEmpty(oldSkuPurchaseId))
				val hasExternalTransactionId = !TextUtils.isEmpty(originalExternalTransactionId)
				if (hasOldSkuInfo && hasExternalTransactionId) {
					throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
				}
				val subscriptionUpdateParams = k2.d_2.b_2()
				subscriptionUpdateParams.a = oldSkuPurchaseToken
				subscriptionUpdateParams.c = replaceProrationMode
				subscriptionUpdateParams.d = 0
				subscriptionUpdateParams.b = originalExternalTransactionId
				billingFlowParams.d = subscriptionUpdateParams
				billingFlowParams.f = ArrayList(skusWithSkuDetails)
				billingFlowParams.g = false
				billingFlowParams.e = com.google.android.gms.internal.play_billing.i_2.k

				// launching the billing flow
				val billingClientImpl = proStateHolder.mBillingClient!! as k2.b_2
				val e: k2.e_2 = run launch@{
					// Launching needs the client's connection objects (d and its a). Without them,
					// result r is returned with log code 12, and f(result) is not called on this
					// path, unlike the other failures.
					if (billingClientImpl.d != null && (billingClientImpl.d.i as u_2).a != null) {
						if (!billingClientImpl.c()) {
							// Each early failure records a log entry, passes the result to
							// billingClientImpl.f and returns it, so the caller can clear the
							// upgrading state.
							val result = p_2.k
							billingClientImpl.f.a(o0_2.m(2, 2, result))
							billingClientImpl.f(result)
							return@launch result
						}
						val skuDetailsList = ArrayList<SkuDetails>()
						skuDetailsList.addAll(billingFlowParams.f)
						val productDetailsParamsList = billingFlowParams.e
						val iterator = skuDetailsList.iterator()
						val details: SkuDetails? = if (iterator.hasNext()) iterator.next() else null
						val productIterator = productDetailsParamsList.iterator()
						val productDetailsParams = if (productIterator.hasNext()) productIterator.next() as k2.d_2.a_2? else null
						if (details == null) {
							throw NullPointerException()
						}
						val productId = details.b.optString("productId")
						val skuType = details.a()
						if (skuType == "subs" && !billingClientImpl.i) {
							com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
									"Current client doesn't support subscriptions.")
							val result = p_2.m
							billingClientImpl.f.a(o0_2.m(9, 2, result))
							billingClientImpl.f(result)
							return@launch result
						}
						val updateParams = billingFlowParams.d
						// Any non-default value makes this an extra-params request, which requires
						// client flag k. That covers account, profile, external id, proration,
						// replacement mode, the packageName flag and a personalized offer.
						val hasExtraParams = !(billingFlowParams.b == null && billingFlowParams.c == null && updateParams.b == null
								&& updateParams.c == 0 && updateParams.d == 0 && !billingFlowParams.a && !billingFlowParams.g)
						if (hasExtraParams && !billingClientImpl.k) {
							com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
									"Current client doesn't support extra params for buy intent.")
							val result = p_2.g
							billingClientImpl.f.a(o0_2.m(18, 2, result))
							billingClientImpl.f(result)
							return@launch result
						}
						if (skuDetailsList.size > 1 && !billingClientImpl.p) {
							com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
									"Current client doesn't support multi-item purchases.")
							val result = p_2.n
							billingClientImpl.f.a(o0_2.m(19, 2, result))
							billingClientImpl.f(result)
							return@launch result
						}
						if (!productDetailsParamsList.isEmpty() && !billingClientImpl.q) {
							com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
									"Current client doesn't support purchases with ProductDetails.")
							val result = p_2.p
							billingClientImpl.f.a(o0_2.m(20, 2, result))
							billingClientImpl.f(result)
							return@launch result
						}

						val launchActivity: Activity
						val future: Future<*>?
						val logCode: Int
						// With k set, the buy intent is requested with a full extras bundle.
						// Otherwise only the product id and type are sent, and errors are logged
						// with code 80.
						if (billingClientImpl.k) {
							val enablePendingPurchases = billingClientImpl.l
							val enableAlternativeBilling = billingClientImpl.s
							val libraryVersion = billingClientImpl.b
							val bundle = Bundle()
							bundle.putString("playBillingLibraryVersion", libraryVersion)
							val purchaseUpdateParams = billingFlowParams.d
							val replacementMode = purchaseUpdateParams.d
							// A replacement mode takes precedence over a proration mode. Both go
							// under the same "prorationMode" key, and 0 means unset.
							if (replacementMode != 0) {
								bundle.putInt("prorationMode", replacementMode)
							} else {
								val prorationMode = purchaseUpdateParams.c
								if (prorationMode != 0) {
									bundle.putInt("prorationMode", prorationMode)
								}
							}
							if (!TextUtils.isEmpty(billingFlowParams.b)) {
								bundle.putString("accountId", billingFlowParams.b)
							}
							if (!TextUtils.isEmpty(billingFlowParams.c)) {
								bundle.putString("obfuscatedProfileId", billingFlowParams.c)
							}
							if (billingFlowParams.g) {
								bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
							}
							if (!TextUtils.isEmpty(sku)) {
								bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(sku)))
							}
							if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
								bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a)
							}
							if (!TextUtils.isEmpty(oldSkuPurchaseId)) {
								bundle.putString("oldSkuPurchaseId", oldSkuPurchaseId)
							}
							if (!TextUtils.isEmpty(billingFlowParams.d.b)) {
								bundle.putString("originalExternalTransactionId", billingFlowParams.d.b)
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putString("paymentsPurchaseParams", null)
							}
							if (enablePendingPurchases) {
								bundle.putBoolean("enablePendingPurchases", true)
							}
							if (enableAlternativeBilling) {
								bundle.putBoolean("enableAlternativeBilling", true)
							}
							val productParamsList: List<*>
							if (!skuDetailsList.isEmpty()) {
								val skuDetailsTokens = ArrayList<String>()
								val offerIdTokens = ArrayList<String>()
								launchActivity = this
								val offerIds = ArrayList<String>()
								val offerTypes = ArrayList<Int>()
								val serializedDocIds = ArrayList<String>()
								var hasOfferIdToken = false
								var hasOfferId = false
								var hasOfferType = false
								var hasSerializedDocId = false
								for (skuDetails in skuDetailsList) {
									if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
										skuDetailsTokens.add(skuDetails.b.optString("skuDetailsToken"))
									}
									val json: JSONObject = skuDetails.b
									var offerIdToken = json.optString("offerIdToken")
									// Falls back to the snake_case key when the camelCase offer
									// token is absent.
									if (offerIdToken.isEmpty()) {
										offerIdToken = json.optString("offer_id_token")
									}
									val offerId = skuDetails.b.optString("offer_id")
									val offerType = skuDetails.b.optInt("offer_type")
									val serializedDocId = skuDetails.b.optString("serializedDocid")
									// Every list gets one entry per item, even an empty one, so
									// indexes line up with skuDetailsList. A list goes into the
									// bundle only if at least one item had a value.
									offerIdTokens.add(offerIdToken)
									hasOfferIdToken = hasOfferIdToken or !TextUtils.isEmpty(offerIdToken)
									offerIds.add(offerId)
									hasOfferId = hasOfferId or !TextUtils.isEmpty(offerId)
									offerTypes.add(offerType)
									hasOfferType = hasOfferType or (offerType != 0)
									hasSerializedDocId = hasSerializedDocId or !TextUtils.isEmpty(serializedDocId)
									serializedDocIds.add(serializedDocId)
								}
								productParamsList = productDetailsParamsList
								if (!skuDetailsTokens.isEmpty()) {
									bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
								}
								if (hasOfferIdToken) {
									bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
								}
								if (hasOfferId) {
									bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds)
								}
								if (hasOfferType) {
									bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes)
								}
								if (hasSerializedDocId) {
									bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
								}
								// The first item is sent as the main product id, and the rest go
								// as additionalSkus with matching types. For example, 3 items give
								// 2 entries in each list.
								if (skuDetailsList.size > 1) {
									val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
									val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
									for (index in 1 until skuDetailsList.size) {
										additionalSkus.add(skuDetailsList[index].b.optString("productId"))
										additionalSkuTypes.add(skuDetailsList[index].a())
									}
									bundle.putStringArrayList("additionalSkus", additionalSkus)
									bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
								}
							} else {
								launchActivity = this
								productParamsList = productDetailsParamsList
								val additionalSkus = ArrayList<String>(productParamsList.size - 1)
								val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
								val skuDetailsTokens = ArrayList<String>()
								val offerIdTokens = ArrayList<String>()
								val serializedDocIds = ArrayList<String>()
								if (productParamsList.size > 0) {
									throw NullPointerException()
								}
								bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
								if (!skuDetailsTokens.isEmpty()) {
									bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
								}
								if (!serializedDocIds.isEmpty()) {
									bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
								}
								if (!additionalSkus.isEmpty()) {
									bundle.putStringArrayList("additionalSkus", additionalSkus)
									bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
								}
							}
							// An offer token list requires client flag n. Without it the launch
							// fails with result o and log code 21.
							if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientImpl.n) {
								val result = p_2.o
								billingClientImpl.f.a(o0_2.m(21, 2, result))
								billingClientImpl.f(result)
								return@launch result
							}
							val hasSkuPackageName: Boolean
							if (!TextUtils.isEmpty(details.b.optString("packageName"))) {
								bundle.putString("skuPackageName", details.b.optString("packageName"))
								hasSkuPackageName = true
							} else {
								if (productDetailsParams != null) {
									throw NullPointerException()
								}
								hasSkuPackageName = false
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putString("accountName", null)
							}
							// If the launching activity's intent names a PROXY_PACKAGE, its name
							// and versionName are added. A missing package is recorded as "package
							// not found" instead of failing.
							val activityIntent = launchActivity.intent
							if (activityIntent == null) {
								com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
										"Activity's intent is null.")
							} else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
								val proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE")
								bundle.putString("proxyPackage", proxyPackage)
								try {
									bundle.putString("proxyPackageVersion",
											billingClientImpl.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName)
								} catch (ex: PackageManager.NameNotFoundException) {
									bundle.putString("proxyPackageVersion", "package not found")
								}
							}
							// Picks the highest request version the client supports: 17 for
							// product details, 15 when a SKU package name was sent, 9 with pending
							// purchases enabled, otherwise 6.
							val apiVersion = if (billingClientImpl.q && !productParamsList.isEmpty()) 17
									else if (billingClientImpl.o && hasSkuPackageName) 15
									else if (billingClientImpl.l) 9
									else 6
							// A null future means the request could not be scheduled; it is
							// reported with log code 25.
							future = billingClientImpl.i(k2.h_2(billingClientImpl, apiVersion, productId, skuType, billingFlowParams, bundle),
									5000L, null, billingClientImpl.c)
							logCode = 78
						} else {
							launchActivity = this
							future = billingClientImpl.i(k2.i_2(billingClientImpl, productId, skuType), 5000L, null, billingClientImpl.c)
							logCode = 80
						}
						try {
							if (future == null) {
								val result = p_2.k
								billingClientImpl.f.a(o0_2.m(25, 2, result))
								billingClientImpl.f(result)
								return@launch result
							}
							// Waits up to 5000 ms for the buy intent. A timeout or cancellation
							// gives result l with log code 4; any other exception gives result k
							// with log code 5.
							val resultBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
							val responseCode = com.google.android.gms.internal.play_billing.p_2.a(resultBundle, "BillingClient")
							val debugMessage = com.google.android.gms.internal.play_billing.p_2.c(resultBundle, "BillingClient")
							if (responseCode != 0) {
								com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
										"Unable to buy item, Error response code: $responseCode")
								val result = p_2.a(debugMessage, responseCode)
								// Log code 23 is used when the service answered with an error
								// bundle. When no bundle came back, logCode is used instead (78 or
								// 80).
								billingClientImpl.f.a(o0_2.m(if (resultBundle != null) 23 else logCode, 2, result))
								billingClientImpl.f(result)
								return@launch result
							}
							// The returned PendingIntent is passed on to ProxyBillingActivity
							// under the same "BUY_INTENT" key.
							val buyIntent = Intent(launchActivity, ProxyBillingActivity::class.java)
							buyIntent.putExtra("BUY_INTENT", resultBundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
							launchActivity.startActivity(buyIntent)
						} catch (ex: Exception) {
							if (ex is TimeoutException || ex is CancellationException) {
								com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
										"Time out while launching billing flow. Try to reconnect", ex)
								val result = p_2.l
								billingClientImpl.f.a(o0_2.m(4, 2, result))
								billingClientImpl.f(result)
								return@launch result
							}
							com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
									"Exception while launching billing flow. Try to reconnect", ex)
							val result = p_2.k
							billingClientImpl.f.a(o0_2.m(5, 2, result))
							billingClientImpl.f(result)
							return@launch result
						}
						// j is the success result; only then is the upgrading state left set.
						return@launch p_2.j
					} else {
						val result = p_2.r
						billingClientImpl.f.a(o0_2.m(12, 2, result))
						return@launch result
					}
				}
				val responseCode = e.a // response code of the billing result, 0 when OK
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
