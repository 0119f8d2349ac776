/*
 * Works out the largest preview box that fits the screen after taking away the navigation bar, the
 * info area and small margins, once with room left for a banner ad (maxHeight) and once without
 * (fullHeight). All sizes are fixed in the constructor, and minRatio, when given, is a
 * width-to-height ratio both boxes are trimmed to. computeSize then fits a background of a given
 * width-to-height ratio into one of the two boxes.
 */
package app.mirror.ui

import android.content.res.Resources

import app.ads.BannerAdHolder

import kotlin.math.roundToInt

class PreviewSizeCalculator(res: Resources, navBarHeight: Int, infoHeight: Int, minRatio: Float?) {

    public var maxWidth: Int = 0
            private set
    public var maxHeight: Int = 0
            private set
    public var fullHeight: Int = 0
            private set

    init {
        val dm = res.displayMetrics
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        val pad = (3 * dm.scaledDensity).roundToInt()
        val outerMargin = (1 * dm.scaledDensity).roundToInt()
        // At scaledDensity 3, pad is 9, outerMargin is 3 and bottomMargin is 12, and it is
        // reserved twice, so 24 px.
        val bottomMargin = pad + outerMargin
        val bannerHeight = BannerAdHolder.AdSizeCalculator.getBannerHeight(res)
        // With a 1080x2000 screen, navBarHeight 100, infoHeight 200 and a 150 px banner: maxHeight
        // = 2000 - 474 = 1526, fullHeight = 1676 and maxWidth = 1080 - 18 = 1062.
        maxHeight = screenHeight - (navBarHeight + infoHeight + bottomMargin * 2 + bannerHeight)
        fullHeight = screenHeight - (navBarHeight + infoHeight + bottomMargin * 2)
        maxWidth = screenWidth - pad * 2
        if (minRatio != null) {
            // Both ratios are taken from the width before any adjustment
            val previewRatio = maxWidth.toFloat() * 1.0f / maxHeight.toFloat()
            val previewRatio2 = maxWidth.toFloat() * 1.0f / fullHeight.toFloat()
            // If the box is not wider than minRatio, width is the limit and height shrinks to
            // width / minRatio; otherwise height is the limit and width shrinks.
            if (minRatio >= previewRatio) {
                maxHeight = (maxWidth.toFloat() / minRatio).roundToInt()
            } else {
                maxWidth = (maxHeight.toFloat() * minRatio).roundToInt()
            }
            if (minRatio >= previewRatio2) {
                fullHeight = (maxWidth.toFloat() / minRatio).roundToInt()
            } else {
                // This branch can overwrite maxWidth again, so the final width is taken from
                // fullHeight whenever the full box is wider than minRatio.
                maxWidth = (fullHeight.toFloat() * minRatio).roundToInt()
            }
        }
    }

    fun computeSize(bgWidth: Float, noBanner: Boolean): IntSize {
        var h = if (noBanner) fullHeight else maxHeight
        var w = maxWidth
        // Whichever side is too large for bgWidth is cut. With the numbers above and bgWidth 1.0,
        // 1062 / 1526 = 0.70 is not above 1.0, so h = 1062 and the result is 1062x1062.
        if (w.toFloat() * 1.0f / h > bgWidth) {
            w = (h.toFloat() * bgWidth).roundToInt()
        } else {
            h = (w.toFloat() / bgWidth).roundToInt()
        }
        return IntSize(w, h)
    }

}
