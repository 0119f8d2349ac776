/*
 * Loads an adaptive banner ad into a given RelativeLayout and adds the view there once it loads.
 * The constructor reads the ad unit ids from the config and starts a load with the first entry
 * that has one. AdListener callbacks then attach the view on success, or on failure drop it and
 * move to the next entry or retry. Only platform 0 is handled by loadAd and removeAdView, and the
 * failure path treats the current platform as 0. A lock and a destroyed flag stop callbacks that
 * arrive after destroy() from touching the view.
 */
package app.ads

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import app.mirror.BannerAdConfig
import styles.IconStyle
import com.fenleza.mirror.R
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdHolder(private val container: RelativeLayout, platformsProvider: BannerAdHolder.PlatformProvider, private val personalized: Boolean) {

  /**
   * The one live banner view, set by loadAd and cleared by removeAdView.
   */
  private var adView: AdView? = null

  private val platforms: BannerAdConfig = platformsProvider.platforms

  /**
   * Entry order sets the fallback order: after a failure, the entry following 0 is tried next.
   */
  private val adPlatforms: ArrayList<Int>

  /**
   * Counts consecutive failures with no other platform to try. A load or a platform switch resets
   * it.
   */
  private var failCount = 0

  /**
   * Guards destroyed, failCount and adView between the listener callbacks and destroy().
   */
  private val lock = Any()
  private var destroyed = false

  /**
   * Only the first entry with a non-null unit id is loaded. If no entry has one, nothing loads and
   * no retry follows.
   */
  init {
    adPlatforms = platforms.getAdUnitIds()
    for (adPtForm in adPlatforms) {
      if (platforms.getAdUnitId(adPtForm) != null) {
        loadAd(adPtForm)
        break
      }
    }
  }

  private inner class BannerAdListener : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
      synchronized(lock) {
        if (destroyed) {
          return
        }
        // Acts only while the failed view has no parent, so a banner already on screen is left in
        // place.
        if (adView?.parent == null) {
          removeAdView(0)

          var nextPlatform = -1
          if(adPlatforms.size > 1) {
            // The current platform is taken to be 0. If 0 is absent, indexOf gives -1 and the
            // first entry is chosen. With one entry, or with 0 last, nextPlatform stays -1.
            val currentIndex = adPlatforms.indexOf(0)
            val possibleNextPlatformIndex = currentIndex + 1
            if (possibleNextPlatformIndex < adPlatforms.size) {
              nextPlatform = adPlatforms[possibleNextPlatformIndex]
            }
          }

          val nextPlatformEmpty = platforms.getAdUnitId(nextPlatform) == null
          if (!nextPlatformEmpty) {
            failCount = 0
            loadAd(nextPlatform)
          } else {
            // With no usable next platform, platform 0 is reloaded on failures 1, 2 and 3. The
            // fourth consecutive failure ends the chain.
            if (++failCount <= 3) {
              loadAd(0)
            }
          }
        }
      }
    }

    override fun onAdLoaded() {
      synchronized(lock) {
        if (destroyed) return
        val bannerAd = adView ?: return

        failCount = 0
        // A view that already has a parent is not added again, and indexOfChild also blocks a
        // double add to this container.
        if (bannerAd.parent != null) return

        if (container.indexOfChild(bannerAd) < 0) {
          container.addView(bannerAd)
        }
      }
    }
  }

  class AdSizeCalculator {

    companion object {
      /**
       * Buckets the screen height against the 400dp and 720dp reference sizes: up to 400dp gives
       * 1, up to 720dp gives 2, and above that gives 3. The bucket goes through IconStyle.ordinal,
       * whose result 0, 1 or 2 picks the 32, 50 or 90 dp height. Any other result throws.
       */
      fun getBannerHeight(resources: Resources): Int {
        val displayMetrics = resources.displayMetrics
        val h400 = resources.getDimensionPixelSize(R.dimen.ad_ref_height_400dp)
        val h720 = resources.getDimensionPixelSize(R.dimen.ad_ref_height_720dp)
        return when (IconStyle.ordinal(displayMetrics.heightPixels.run {
          when {
            this <= h400 -> 1
            this in (h400 + 1)..h720 -> 2
            else -> 3
          }
        })) {
          0 -> resources.getDimensionPixelSize(R.dimen.ad_banner_height_32dp)
          1 -> resources.getDimensionPixelSize(R.dimen.ad_banner_height_50dp)
          2 -> resources.getDimensionPixelSize(R.dimen.ad_banner_height_90dp)
          else -> throw NoWhenBranchMatchedException()
        }
      }
    }
  }

  fun removeAdView(platform: Int) {
    when (platform) {
      // Only platform 0 owns a view, so other values do nothing. The view is hidden, detached and
      // dropped, so the next load creates a fresh one.
      0 -> adView?.let {
        it.resume()
        it.visibility = View.GONE
        it.pause()
        (it.parent as? ViewGroup)?.removeView(it)
        adView = null
      }
    }
  }

  fun pauseAd() {
    adView?.pause()
  }

  fun loadAd(platform: Int) {
    when (platform) {
      0 -> {
        adView = AdView(container.context).apply {
          setAdUnitId(platforms.getAdUnitId(platform)!!)
          val windowManager = container.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
          val display = windowManager.defaultDisplay
          val outMetrics = DisplayMetrics()
          display.getMetrics(outMetrics)
          val widthPixels = outMetrics.widthPixels
          val density = outMetrics.density

          // Before layout the container width is 0, so the screen width is used instead.
          var adWidth = container.width.toFloat()
          if (adWidth == 0.0f) {
            adWidth = widthPixels.toFloat()
          }
          // Width in dp; for example, 1080 px at density 2.75 gives 392.
          val mAdNvWidth = (adWidth / density).toInt()
          val applicationContext = container.context.applicationContext ?: container.context
          val adSize = mAdNvWidth.run {
            val resources = applicationContext.resources
            val displayMetrics = resources?.displayMetrics
            val heightPixels = if (resources == null || displayMetrics == null || resources.configuration == null) {
              -1
            } else {
              Math.round(displayMetrics.heightPixels / displayMetrics.density)
            }
            // Without resources, the fixed size AdSize.INVALID is used.
            if (heightPixels == -1) {
              AdSize.INVALID
            } else {
              // The height is capped at 15% of the screen height in dp, never above 90, and
              // floored at 50. Example: 392 dp wide on an 800 dp tall screen gives a cap of
              // min(90, 120) = 90 and a candidate of round(392 / 320 * 50) = 61, so the size is
              // AdSize(392, 61).
              val paddings = Math.min(90, Math.round(heightPixels * 0.15f))
              val adHeightCandidate = when {
                this > 655 -> Math.round(this / 728.0f * 90)
                this > 632 -> 81
                this > 526 -> Math.round(this / 468.0f * 60)
                this > 432 -> 68
                else -> Math.round(this / 320.0f * 50)
              }
              AdSize(this,
                Math.max(Math.min(adHeightCandidate, paddings), 50)
              )
            }
          }

          setAdSize(adSize)
          setAdListener(BannerAdListener())

          // For non-personalized requests, the AdMob extras carry npa=1, which asks for
          // non-personalized ads.
          val adRequestBuilder = if (personalized) AdRequest.Builder() else AdRequest.Builder().apply { addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("npa", "1") }) }
          val adRequest = adRequestBuilder.build()
          // Errors thrown by the call itself, including a missing ads class, are caught and
          // dropped. Asynchronous failures still reach onAdFailedToLoad.
          try {
            loadAd(adRequest)
          } catch (e: NoClassDefFoundError) {
          } catch (e: Exception) {
          }
        }
      }
    }
  }

  fun resumeAd() {
    adView?.resume()
  }

  /**
   * Once destroyed is set, both listener callbacks return at once. AdView.destroy is not called
   * here; stopAd does that, and only while adView is still set, which means before this call.
   */
  fun destroy() {
    synchronized(lock) {
      destroyed = true

      if (adPlatforms.isEmpty()) return
      for (platform in adPlatforms) {
        removeAdView(platform)
      }
    }
  }

  fun stopAd() {
    adView?.destroy()
  }

  abstract class PlatformProvider {
    abstract val platforms: BannerAdConfig
    abstract fun getAdUnitId(adUnitIndex: Int): String?
  }

}
