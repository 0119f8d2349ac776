/*
 * Supplies the interstitial ad unit id for index 0 and null for any other index, plus a
 * one-element index list; platforms builds a new instance on every read.
 */
package app.mirror

import app.ads.InterstitialLoader
import colors.PaintUtils
import java.util.ArrayList

class InterstitialAdConfig : InterstitialLoader.InterstitialPlatformProvider() {
    override val platforms: InterstitialAdConfig get() =
        InterstitialAdConfig()

    override fun getAdUnitId(adUnitIndex: Int): String? {
        return when (adUnitIndex) {
            0 -> "YOUR_INTERSTITIAL_AD_UNIT_ID"
            else -> null
        }
    }

    fun getAdUnitIds(): ArrayList<Int> {
        return PaintUtils.toArrayList(arrayOf(0))
    }
}
