package app.imagepicker

import android.content.res.Resources
import android.os.Bundle
import app.ads.InterstitialLoader
import app.config.BillingHelper
import app.config.ConsentInfoProvider
import app.pro.ProVerManager

/**
 * A screen that knows the pro state, the ads consent and the ads: subclasses hand in the consent
 * provider, the billing helper and the interstitial configuration, and are told when the pro
 * state changes.
 */
abstract class BaseProActivity : BaseDialogActivity() {
	val appResources: Resources get() = mResources

	lateinit var gdprManager: ConsentInfoProvider
	lateinit var billingHelper: BillingHelper
	lateinit var proVerManager: ProVerManager

	/** The pro state as last read from [proVerManager]. */
	var isProVersion = false

	/** An interstitial is shown after every interstitialInterval counted actions. */
	var interstitialInterval = 0
	var interstitialCount = 0
	var interstitialLoader: InterstitialLoader? = null

	/** Whether ads may be personalized, as the consent manager last said. */
	var adsPersonalized = true

	/** Which page each sub-fragment shows, by key. */
	val fragmentStates = Bundle()

	abstract fun createConsentInfo(): ConsentInfoProvider
	abstract fun createBillingHelper(): BillingHelper
	abstract fun createAdConfig(): InterstitialLoader.InterstitialPlatformProvider?
	abstract fun setupAdViews()
	abstract fun onProStatusChanged()
	abstract fun onUpgradeReady()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		gdprManager = createConsentInfo()
		billingHelper = createBillingHelper()
		proVerManager = billingHelper.proVerManager
		syncProState()
	}

	fun syncProState() {
		isProVersion = synchronized(ProVerManager::class.java) { proVerManager.isPro }
	}

	fun setFragmentState(key: String, value: Int) {
		fragmentStates.putInt(key, value)
	}

	/** Asks the store for the pro state once the screen is ready for the upgrade row. */
	fun markUpgradeReady() {
		billingHelper.queryProStatus {
			syncProState()
			onUpgradeReady()
		}
	}

	/** Asks the store again, closes the progress dialog and shows the answer. */
	fun queryProStatus() {
		billingHelper.queryProStatus {
			dismissDialog()
			syncProState()
			onProStatusChanged()
		}
	}

	/** The consent answer is in: the progress dialog closes and the ads follow the choice. */
	fun refreshConsentState() {
		dismissDialog()
		adsPersonalized = gdprManager.keys
	}

	/** Free users get ads once consent is known; pro users get none. */
	fun initAdsSdk() {
		if (isProVersion) return
		createAdConfig()?.let { interstitialLoader = InterstitialLoader(this, it, adsPersonalized) }
		setupAdViews()
	}
}
