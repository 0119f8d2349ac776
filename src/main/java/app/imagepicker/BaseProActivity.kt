/*
 * Reads the pro state from the billing helper's ProVerManager, keeps ads away from pro users, and
 * runs the upgrade flow through a fragment tagged SubFragment. onCreate must run first, because it
 * creates the consent provider and billing helper that every later call uses. Store queries answer
 * through callbacks that resync isProVersion and then call onUpgradeReady or onProStatusChanged. A
 * purchase starts in onUserWantUpgrade, and message 101 on mUpgradeHandler triggers a fresh read.
 */
package app.imagepicker

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.Fragment
import app.ads.InterstitialLoader
import app.config.BillingHelper
import app.config.ConsentInfoProvider
import app.pro.ProStatusProvider
import app.pro.ProVerManager
import app.solraren.AdsOrUpgradeFragment
import app.upgrade.TrialLimitListener
import app.upgrade.UpgradeFragment
import com.android.billingclient.api.SkuDetails
import com.fenleza.mirror.R

/**
 * A screen that knows the pro state, the ads consent and the ads: subclasses hand in the consent
 * provider, the billing helper and the interstitial configuration, and are told when the pro
 * state changes. It hosts the upgrade pages (trial-limit dialog, ads-or-upgrade prompt, upgrade
 * page) in its sub_fragment_container and starts the purchase.
 */
abstract class BaseProActivity : BaseDialogActivity(), ProStatusProvider, TrialLimitListener {
	val appResources: Resources get() = mResources

	/**
	 * Set in onCreate; reading any of these three earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var gdprManager: ConsentInfoProvider
	lateinit var billingHelper: BillingHelper
	lateinit var proVerManager: ProVerManager

	/** The pro state as last read from [proVerManager]. */
	var isProVersion = false

	/** An interstitial is shown after every interstitialInterval counted actions. */
	var interstitialInterval = 0
	/**
	 * Counts the interstitials shown from onUserDismissedDialog.
	 */
	var interstitialCount = 0
	var interstitialLoader: InterstitialLoader? = null

	/** Whether ads may be personalized, as the consent manager last said. */
	var adsPersonalized = true

	/** Set when a purchase is started; UpgradeReadyCallback acts on it once. */
	var isProUpgradeStarted = false

	/** Message 101: the store has answered the purchase started here; the pro state is read again. */
	val mUpgradeHandler = object : Handler(Looper.getMainLooper()) {
		override fun handleMessage(msg: Message) {
			// The isFinishing check keeps a late message from starting a query for a closing
			// screen.
			if (msg.what == 101 && !isFinishing) queryProStatus()
		}
	}

	/** Whether the upgrade page showing was opened from the ads-or-upgrade prompt. */
	open var upgradeFromAdsPrompt = false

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
		// Must follow createBillingHelper, and syncProState must follow this line, since it reads
		// proVerManager.
		proVerManager = billingHelper.proVerManager
		syncProState()
	}

	fun syncProState() {
		// Reads under the ProVerManager class lock, the same lock getSkuDetails uses.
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
		// initAdsSdk passes this value to the interstitial loader, so it must be set before
		// initAdsSdk runs for the choice to apply.
		adsPersonalized = gdprManager.keys
	}

	/** Free users get ads once consent is known; pro users get none. */
	fun initAdsSdk() {
		if (isProVersion) return
		// With no ad config no loader is made, but setupAdViews still runs.
		createAdConfig()?.let { interstitialLoader = InterstitialLoader(this, it, adsPersonalized) }
		setupAdViews()
	}

	override fun getSkuDetails(): SkuDetails? = synchronized(ProVerManager::class.java) { proVerManager.purchasesToUpdate }

	override fun getSubscriptionPeriod(): String = appResources.getString(R.string.subscription_period)

	/** Shows progress and starts the purchase once the store says it can (OnUpgradeVerified). */
	override fun onUserWantUpgrade() {
		showInfoDialog()
		// Marks the upgrade as in progress before verification starts.
		proVerManager.setUpgrading(true)
		billingHelper.verifyUpgrade(OnUpgradeVerified(this))
	}

	/** Opens the upgrade page; from the ads-or-upgrade prompt it offers 'Show ads' for its close. */
	override fun onTrialLimitConfirmed(fragment: Fragment) {
		upgradeFromAdsPrompt = fragment is AdsOrUpgradeFragment
		val upgrade = UpgradeFragment()
		val bundle = Bundle()
		// Only the prompt's path sets showBtnAds; otherwise the page gets an empty bundle.
		if (upgradeFromAdsPrompt) bundle.putBoolean("showBtnAds", true)
		upgrade.arguments = bundle
		replaceFragment(R.id.sub_fragment_container, upgrade, "SubFragment")
	}

	/** Closes the page; the 'Show ads' choice shows the interstitial when one is loaded. */
	override fun onUserDismissedDialog() {
		val page = supportFragmentManager.findFragmentByTag("SubFragment")
		removeFragment(page)
		// An interstitial follows closing either the prompt itself or an upgrade page opened from
		// it.
		if (page is AdsOrUpgradeFragment || (page is UpgradeFragment && upgradeFromAdsPrompt)) {
			// With no loader or no loaded interstitial, nothing is shown and the count stays the
			// same.
			interstitialLoader?.interstitial?.let {
				it.show(this)
				interstitialCount++
			}
		}
	}

	/** The purchase is under way in the store's own screen: the upgrade page closes. */
	override fun onUserBecomePaid() {
		removeFragmentByTag("SubFragment", 0)
	}
}
