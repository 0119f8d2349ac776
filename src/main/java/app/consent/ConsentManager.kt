/*
 * Tracks the user's ad consent choice as an int and handles the Google consent SDK's form and
 * consent info callbacks that update it. The constructor loads the saved status from shared
 * preferences. showConsentForm builds the form, loads it and shows it once loaded, while
 * ConsentInfoListener maps consent info updates. Both turn a ConsentStatus into consentStatus and
 * report to a callback the caller supplies.
 */
package app.consent

import android.content.Context
import android.content.SharedPreferences
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentStatus
import java.net.MalformedURLException
import java.net.URL

abstract class ConsentManager(context: Context) {

  val prefs: SharedPreferences

  var infoListener: ConsentInfoListener? = null
  private var form: ConsentForm? = null

  // -1: unknown, 0: personalized, 1: non-personalized
  var consentStatus: Int = -1
  /**
   * True when the choice is personalized or still unknown; false only after a non-personalized
   * choice.
   */
  val keys: Boolean
    get() = consentStatus == -1 || consentStatus == 0

  init {
    // Reads the stored status once, giving -1 when none was saved.
    prefs = synchronized(ConsentManager::class.java) {
      context.getSharedPreferences("MirrorEffectPrefs", Context.MODE_PRIVATE).also {
        consentStatus = it.getInt("GDPRConsentStatus", -1)
      }
    }
  }

  fun showConsentForm(context: Context, callback: ConsentFormCallback) {
    val privacyUrl = try {
      URL("https://developer.example/privacy-policy/general/")
    } catch (e: MalformedURLException) {
      e.printStackTrace()
      null
    }

    val builder = ConsentForm.Builder(context, privacyUrl)
    builder.withListener(object : ConsentFormListener() {

        override fun onConsentFormClosed(status: ConsentStatus?, userPrefersAdFree: Boolean?) {
          when (status) {
            ConsentStatus.PERSONALIZED -> {
              consentStatus = 0
              callback.onFormFinished(false)
            }
            ConsentStatus.NON_PERSONALIZED -> {
              consentStatus = 1
              callback.onFormFinished(false)
            }
            ConsentStatus.UNKNOWN -> {
              consentStatus = -1
              // Only an unknown status can report ad-free, taken from the user's choice. A null
              // status falls to else and no callback is made.
              callback.onFormFinished(userPrefersAdFree!!)
            }
            else -> {
            }
          }
        }

        override fun onConsentFormError(s: String) {
          callback.onFormFinished(false)
        }

        override fun onConsentFormLoaded() {
          // form is assigned in build().also before load() starts, so it is already set when this
          // fires.
          form!!.show()
        }

        override fun onConsentFormOpened() {
        }
      })
    builder.withPersonalizedAdsOption()
    builder.withNonPersonalizedAdsOption()
    builder.build().also {
      form = it
      it.load()
    }
  }

  inner class ConsentInfoListener : ConsentInfoUpdateListener {
    /**
     * Must be set before an update arrives, because every result calls it.
     */
    var callback: ConsentResultCallback? = null

    override fun onFailedToUpdateConsentInfo(errorDescription: String) {
      callback!!.onResult(false, false)
    }

    override fun onConsentInfoUpdated(status: ConsentStatus) {
      when (status) {
        ConsentStatus.PERSONALIZED -> {
          consentStatus = 0
          callback!!.onResult(true, false)
        }
        ConsentStatus.NON_PERSONALIZED -> {
          consentStatus = 1
          callback!!.onResult(true, false)
        }
        ConsentStatus.UNKNOWN -> {
          consentStatus = -1
          // showForm is true only for an unknown status, and informed is false only when the
          // update failed.
          callback!!.onResult(true, true)
        }
      }
    }
  }

  interface ConsentResultCallback {
    fun onResult(informed: Boolean, showForm: Boolean)
  }

  interface ConsentFormCallback {
    fun onFormFinished(adFree: Boolean)
  }

}
