/*
 * Lets a host supply banner ad settings and say whether ads are on.
 */
package app.ads

import app.mirror.BannerAdConfig

interface AdHostProvider {
  fun getSettings(): BannerAdConfig
  fun isAdsEnabled(): Boolean
}
