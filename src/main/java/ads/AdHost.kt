/*
 * Adds to AdHostProvider one callback that implementers run after a purchase, so the banner can be
 * taken away.
 */
package ads

import app.ads.AdHostProvider

/**
 * The editors' host of the ads: the banner's settings and consent (AdHostProvider, which the
 * editor's pages read), and told when a purchase has made the app pro, so the banner goes.
 */
interface AdHost : AdHostProvider {
	fun refreshAfterPurchase()
}
