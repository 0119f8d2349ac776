/*
 * Supplies the banner ad unit id for index 0 and null for any other index, plus a one-element
 * index list; platforms builds a new instance on every read.
 */
package app.mirror

import app.ads.BannerAdHolder
import colors.PaintUtils
import java.util.ArrayList

class BannerAdConfig : BannerAdHolder.PlatformProvider() {
    override val platforms: BannerAdConfig get() =
        BannerAdConfig()

    override fun getAdUnitId(adUnitIndex: Int): String? {
        return when (adUnitIndex) {
            0 -> "YOUR_BANNER_AD_UNIT_ID"
            else -> null
        }
    }

    fun getAdUnitIds(): ArrayList<Int> {
        return PaintUtils.toArrayList(arrayOf(0))
    }
}
