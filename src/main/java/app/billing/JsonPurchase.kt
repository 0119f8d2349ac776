/*
 * Wraps raw purchase JSON and its signature as a billing-library Purchase; malformed JSON throws
 * JSONException.
 */
package app.billing

import com.android.billingclient.api.Purchase
import org.json.JSONException

class JsonPurchase @Throws(JSONException::class) constructor(productType: String, purchaseData: String, signature: String) : Purchase(purchaseData, signature)
