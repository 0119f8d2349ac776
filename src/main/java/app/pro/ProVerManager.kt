package app.pro

/**
 * The pro state that the billing helper found. Screens read it under the ProVerManager class
 * lock, and the helper writes it under the same lock.
 */
class ProVerManager {
	var isPro = false
	var isBillingAvailable = false
}
