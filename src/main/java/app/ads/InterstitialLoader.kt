/*
 * Keeps one AdMob interstitial loaded for an activity and reloads it after each show. The
 * constructor starts loading with the first config entry that has a unit id. The load callback
 * stores the ad and attaches a full-screen callback, which clears the ad and loads another when it
 * is dismissed or fails to show. On a load failure it moves to the entry after 0, or else retries
 * platform 0 up to three times.
 */
package app.ads

import android.app.Activity
import android.os.Bundle
import app.mirror.InterstitialAdConfig
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoader(private val activity: Activity, provider: InterstitialLoader.InterstitialPlatformProvider, private val personalized: Boolean) {
  private val platforms: InterstitialAdConfig = provider.platforms

  private val adPlatforms: ArrayList<Int> = platforms.getAdUnitIds()

  /**
   * Readable from outside but set only by the callbacks here; it is null until a load succeeds.
   */
  var interstitial: InterstitialAd? = null
    private set

  /** The loaded interstitial, null while none is ready. */
  val ad: InterstitialAd? get() = interstitial

  private var failCount = 0

  init {
    for (adPtForm in adPlatforms) {
      if (platforms.getAdUnitId(adPtForm) != null) {
        loadInterstitial(adPtForm)
        break
      }
    }
  }

  abstract class InterstitialPlatformProvider {
    abstract val platforms: InterstitialAdConfig
    abstract fun getAdUnitId(adUnitIndex: Int): String?
  }

  private inner class InterstitialLoadCallback : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
      interstitial = null

      var nextPlatform = -1
      if (adPlatforms.size > 1) {
        // The next entry is the one after 0's position, or the first entry when 0 is absent. It
        // stays -1 when there is no next entry.
        val currentIndex = adPlatforms.indexOf(0)
        val possibleNextPlatformIndex = currentIndex + 1
        if (possibleNextPlatformIndex < adPlatforms.size) {
          nextPlatform = adPlatforms[possibleNextPlatformIndex]
        }
      }

      val nextPlatformEmpty = platforms.getAdUnitId(nextPlatform) == null
      if (!nextPlatformEmpty) {
        // The count is reset here, when a different platform is tried, and after a successful load.
        failCount = 0
        loadInterstitial(nextPlatform)
      } else {
        // Retries platform 0 on failures 1 to 3, then stops until a load succeeds.
        if (++failCount <= 3) {
          loadInterstitial(0)
        }
      }
    }

    override fun onAdLoaded(o: InterstitialAd) {
      failCount = 0
      interstitial = o.also {
        it.setFullScreenContentCallback(InterstitialDismissCallback())
      }
    }

  }

  private inner class InterstitialDismissCallback : FullScreenContentCallback() {
    /**
     * Clearing first means callers never get an ad that was already shown, and a new one is
     * requested at once.
     */
    override fun onAdDismissedFullScreenContent() {
      interstitial = null
      loadInterstitial(0)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
      interstitial = null
      loadInterstitial(0)
    }
  }

  fun loadInterstitial(platform: Int) {
    when (platform) {
      0 -> {
        val adRequest = if (personalized) AdRequest.Builder().build() else AdRequest.Builder().apply { addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("npa", "1") }) }.build()
        try {
          InterstitialAd.load(activity, platforms.getAdUnitId(platform)!!, adRequest, InterstitialLoadCallback())
        } catch (e: NoClassDefFoundError) {
        } catch (e: Exception) {
        }
      }
    }

  }
}
