package app.ads

import android.app.Activity
import android.os.Bundle
import app.mirror.InterstitialAdConfig
import z2.e_2
import z2.j_2

/**
 * Keeps at most one loaded interstitial and requests a new one after it is dismissed or fails to
 * show.
 */
class InterstitialLoader(private val activity: Activity, provider: InterstitialLoader.InterstitialPlatformProvider, private val nonPersonalized: Boolean) {
  private val platforms: InterstitialAdConfig = provider.getPlatforms()

  private val adPlatforms: ArrayList<Int> = platforms.getAdUnitIds()

  private var interstitial: j3.a_2? = null

  private var failCount = 0

  init {
    for (adPtForm in adPlatforms) {
      if (platforms.h(adPtForm) != null) {
        loadInterstitial(adPtForm)
        break
      }
    }
  }

  abstract class InterstitialPlatformProvider : androidx.activity.result.b_2() {
    abstract fun getPlatforms(): InterstitialAdConfig
  }

  private inner class InterstitialLoadCallback : j3.b_2() {
    override fun j(error: j_2) {
      // Goes to the next platform with an id; otherwise retries platform 0 while the failure count
      // stays at three or below.
      interstitial = null

      var nextPlatform = -1
      if (adPlatforms.size > 1) {
        val currentIndex = adPlatforms.indexOf(0)
        val possibleNextPlatformIndex = currentIndex + 1
        if (possibleNextPlatformIndex < adPlatforms.size) {
          nextPlatform = adPlatforms[possibleNextPlatformIndex]
        }
      }

      val nextPlatformEmpty = platforms.h(nextPlatform) == null
      if (!nextPlatformEmpty) {
        // The count is reset only here, when a different platform is tried.
        failCount = 0
        loadInterstitial(nextPlatform)
      } else {
        if (++failCount <= 3) {
          loadInterstitial(0)
        }
      }
    }

    override fun l(o: Any) {
      // The dismiss callback is attached on load, so every shown ad leads to a new request.
      interstitial = (o as j3.a_2).also {
        it.c(InterstitialDismissCallback())
      }
    }

  }

  private inner class InterstitialDismissCallback : androidx.activity.result.b_2() {
    /**
     * Both dismissal and a show error clear the ad and request a new one.
     */
    override fun i() {
      interstitial = null
      loadInterstitial(0)
    }

    override fun k(error: z2.a_2) {
      interstitial = null
      loadInterstitial(0)
    }
  }

  fun loadInterstitial(platform: Int) {
    when (platform) {
      0 -> {
        val adRequest = if (nonPersonalized) e_2(e_2.a_2()) else e_2(e_2.a_2().apply { a(Bundle().apply { putString("npa", "1") }) })
        // Errors thrown here, including a missing class, are caught and ignored.
        try {
          j3.a_2.b(activity, platforms.h(platform)!!, adRequest, InterstitialLoadCallback())
        } catch (e: NoClassDefFoundError) {
        } catch (e: Exception) {
        }
      }
    }

  }
}
