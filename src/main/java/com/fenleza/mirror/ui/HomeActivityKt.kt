/*
 * Runs the home screen. onCreate binds the layout, starts a background HandlerThread, sets up the
 * upgrade and menu buttons from the pro state, adds three diagram fragments, may show the too-old
 * dialog, resets the interstitial counters and requests a consent info update. Tapping a diagram
 * launches the single image picker with request code 100. When that result comes back, onResult
 * syncs the pro state again and redraws the upgrade row through onProStatusChanged, which
 * onUpgradeReady also calls. The store-link callbacks and onSubFragmentChanged first check for a
 * Wi‑Fi or cellular network and show showDefaultDialog when there is none. onDestroy releases
 * resources only if onCreate got through setup, which handlerStarted records.
 */
package com.fenleza.mirror.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResult
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ads.InterstitialLoader
import app.chooser.AppStoreUtil
import app.chooser.AppTooOldDialogFragment
import app.collage.MirrorEffectPage
import app.colorpicker.BackButtonListener
import app.colorpicker.ClearButtonListener
import app.colorpicker.HsvButtonListener
import app.config.BillingHelper
import app.config.ConsentInfoProvider
import app.details.MirrorEffectHomeBinding
import app.solraren.DiagramFragment
import app.solraren.RecommendedAppsFragment
import app.fragment.SubFragmentListener
import app.icons3.AppIconDrawable
import app.icons3.BatteryIconDrawable
import app.icons3.ButtonIcon
import app.icons3.ButtonStateDrawable
import app.icons3.CheckCircleIcon
import app.icons3.UpgradeIcon
import app.imagepicker.BaseProActivity
import app.model.ImageDataManager
import app.pro.ProVerManager
import app.reflection.ReflectionEffectPage
import com.google.ads.consent.ConsentInformation
import com.fenleza.mirror.R
import java.util.Calendar

class HomeActivityKt : BaseProActivity(),
	DiagramFragment.Listener,
	RecommendedAppsFragment.AppInfoProvider,
	RecommendedAppsFragment.AppLinkListener,
	AppTooOldDialogFragment.AppTooOldListener,
	SubFragmentListener {
	/**
	 * No dialog fragment is built from the extras; null is returned for every bundle.
	 */
	override fun createDialogFragment(extras: Bundle?): DialogFragment? = null

	/**
	 * Only code 100 is handled, the code onDiagramAction passes to launchIntent. The pro state is
	 * synced first so that onProStatusChanged redraws from the fresh value.
	 */
	override fun onResult(requestCode: Int, result: ActivityResult) {
		if (requestCode == 100) {
			syncProState()
			onProStatusChanged()
		}
	}

	companion object {
		const val defaultFlag	= 0
	}

	/**
	 * Shared instance from ImageDataManager.getInstance; onDestroy releases it with release2.
	 */
	private lateinit var   imgDataManager: ImageDataManager
	/**
	 * Its handleMessage runs on the "MirrorEffectHome" background thread, not on the UI thread.
	 */
	lateinit var    nonUiHandler: NonUiHandler
	/**
	 * Set true only at the end of onCreate. An early return leaves the lateinit fields unset, and
	 * this flag keeps onDestroy from touching them.
	 */
	private          var  handlerStarted: Boolean =        false

	lateinit var viewBinding: MirrorEffectHomeBinding


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		requestWindowFeature(Window.FEATURE_NO_TITLE)

		val action = intent.action
		// A MAIN launch that is not the task root finishes at once, before any field is set, so
		// handlerStarted stays false.
		if ((action != null) && (action ==  Intent.ACTION_MAIN) && !isTaskRoot) {
			finish()
			return
		}

		// Inflated with no parent, then bound once and set as the content view, so viewBinding and
		// the screen share the same views.
		@SuppressLint("InflateParams")
		val rootView = LayoutInflater.from(context).inflate(
					  R.layout.activity_mirror_effect_home, null, false)
		viewBinding = MirrorEffectHomeBinding.bind(rootView)

		setContentView(rootView)

		imgDataManager = ImageDataManager.getInstance(context)

		// The thread's looper is quit in onDestroy, which ends the thread.
		val nonUiThread = HandlerThread("MirrorEffectHome")
		nonUiThread.start()
		val looper = nonUiThread.looper
		nonUiHandler = NonUiHandler(looper)

		val proVerManager = proVerManager
		// The pro flag is read while holding a lock on the ProVerManager class.
		val isPro = synchronized(ProVerManager::class.java) { proVerManager.isPro }
		// Pro users get the upgrade row with its check icon. For everyone else the divider and
		// button are hidden.
		if (isPro) {
			updateUpgradeView()

			viewBinding.btnUpgrade.setOnClickListener(ClearButtonListener(4, this))
		}
		else {
			viewBinding.dividerUpgrade.visibility = View.GONE
			viewBinding.  btnUpgrade.visibility   = View.GONE
		}

		val buttonIconNormal   = ButtonIcon()
		val buttonIconSelected = ButtonIcon()
		val buttonIconPressed  = ButtonIcon()
		val buttonStateDrawable = ButtonStateDrawable(
			  buttonIconNormal
			, buttonIconSelected
			, buttonIconPressed
			, 0.8f
			, 0.68f
			, 0.8f
		)
		viewBinding.btnMenu.setImageDrawable(buttonStateDrawable)
		viewBinding.btnMenu.setOnClickListener(HsvButtonListener(4, this))

		// Each page goes into its own container under its own tag; onDiagramAction tells them
		// apart by type.
		val imgPage = MirrorEffectPage()
		addFragment(R.id.diagram_img2mirror, imgPage, "img2Mirror")

		val imgPage2 = ReflectionEffectPage()
		addFragment(R.id.diagram_img2reflection, imgPage2, "img2Reflection")

		val fragment = RecommendedAppsFragment()
		addFragment(R.id.diagram_recommended_apps, fragment, "recommendedApps")

		// free version counts as too old once the end of 2027 has passed
		var studyMoreApps = false
		if (!isProVersion) {
			val calendar: Calendar = Calendar.getInstance()
			val  year:  Int = calendar.get(Calendar.YEAR)
			// Worked cases: year 2026 gives false and 2028 gives true. In 2027 the 0-based
			// Calendar month is shifted to 1..12 before the December test.
			val expired: Boolean = if (year > 2027) {
				true
			} else if (year < 2027) {
				false
			} else {
				val month:  Int = calendar.get(Calendar.MONTH)  + 1
				month > 12 || (month >= 12 && calendar.get(Calendar.DATE) > 31)
			}
			if (expired) {
				studyMoreApps = true
			}
		}
		if (studyMoreApps) {
			val newFragment = AppTooOldDialogFragment()
			// The dialog's cancel callback finishes this activity, and its update callback opens
			// the store page and then finishes.
			showDialogFragment2(newFragment)
		}

		// Both interstitial counters are reset on every create: interval 17, count 0.
		interstitialInterval = 17

		interstitialCount = 0

		val gdpr = gdprManager

		showInfoDialog()

		val context = context
		// Reuses the gdpr manager's existing ConsentInfoListener or makes one, stores it back, and
		// points its callback at a new ConsentUpdateListener before the request. This way the
		// update result reaches this activity.
		val consentStatusCallback = ConsentUpdateListener(gdpr, this)
		var infoUpdateListener = gdpr.infoListener
		if (infoUpdateListener == null) {
			infoUpdateListener = gdpr.ConsentInfoListener()
		}
		gdpr.infoListener = infoUpdateListener
		infoUpdateListener.callback = consentStatusCallback
		ConsentInformation.getInstance(context)
			.requestConsentInfoUpdate(arrayOf("pub-0000000000000000"), infoUpdateListener)

		// Set only after every lateinit field has been assigned, so onDestroy can safely use them.
		handlerStarted = true

		markUpgradeReady()
	}

	override fun onPageSelected(position: Int, fragment: Fragment) {
		// Both paging and sub-fragment changes reset the container background to 0, which is
		// transparent.
		setFragmentState("subFragment", position)
		viewBinding.subFragmentContainer.setBackgroundColor(0)
	}

	override fun onSubFragmentChanged(fragment: Fragment?) {
		setFragmentState("subFragment", 0)
		viewBinding.subFragmentContainer.setBackgroundColor(0)

		// Counts as connected only when the active network has Wi‑Fi or cellular transport. Any
		// other network, or none, shows showDefaultDialog and skips the pro status query.
		val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		var   networkConnected: Boolean = false
		val activeNetwork = connectivityManager.activeNetwork
		if (activeNetwork != null) {
			val activeNetworkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
			if ((activeNetworkCapabilities != null)
				&& (activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
				networkConnected = true
			}
		}

		if (!networkConnected) {
			showDefaultDialog()
			return
		}

		showInfoDialog()
		queryProStatus()
	}

	override fun onDiagramAction(diagram: DiagramFragment) {
		// The two branches differ only in targetActivityAction. Both send the pro flag and
		// PickImageFor 102, and both launch with code 100 so that onResult sees the return.
		if (diagram is MirrorEffectPage) {
			val isPro = isProVersion
			val intent = Intent("com.fenleza.mirror.ui.single_image_picker")
			intent.putExtra("CommonExtraName_isPro", isPro)
			intent.putExtra("PickImageFor", 102)
			intent.putExtra("targetActivityAction", "com.fenleza.mirror.ui.mirror_grids")
			launchIntent(intent, 100)
		} else if (diagram is ReflectionEffectPage) {
			val isPro = isProVersion
			val intent = Intent("com.fenleza.mirror.ui.single_image_picker")
			intent.putExtra("CommonExtraName_isPro", isPro)
			intent.putExtra("PickImageFor", 102)
			intent.putExtra("targetActivityAction", "com.fenleza.mirror.ui.reflection")
			launchIntent(intent, 100)
		}
	}

	override fun createConsentInfo(): ConsentInfoProvider {
		val context = context
		// Double-checked creation of the shared ConsentInfoProvider singleton. The instance is
		// checked again inside the class lock so that two threads cannot both construct it.
		if (ConsentInfoProvider.instance == null) {
			synchronized(ConsentInfoProvider::class.java) {
				ConsentInfoProvider.instance = ConsentInfoProvider.instance ?: ConsentInfoProvider(context)
			}
		}
		return ConsentInfoProvider.instance!!
	}

	override fun createBillingHelper(): BillingHelper = BillingHelper.getInstance(context)

	/**
	 * Runs after a code-100 result and from onUpgradeReady. It replaces whatever listener the
	 * upgrade button had, including the one set in onCreate for pro users.
	 */
	override fun onProStatusChanged() {
		updateUpgradeView()

		viewBinding.btnUpgrade.setOnClickListener(BackButtonListener(2, this))
	}

	override fun onUpgradeReady() {
		onProStatusChanged()
	}

	fun updateUpgradeView() {
		// Pro shows a white check icon at 0.85 scale with the pro label. Otherwise it shows the
		// upgrade icon and the upgrade label.
		if (isProVersion) {
			val checkIcon = CheckCircleIcon(Color.WHITE)
			checkIcon.scale2 = 0.85f
			viewBinding.imgUpgrade.setImageDrawable(checkIcon)
			viewBinding.labelUpgrade.setText(R.string.capital_pro)
		} else {
			val upgradeIcon = UpgradeIcon()
			viewBinding.imgUpgrade.setImageDrawable(upgradeIcon)
			viewBinding.labelUpgrade.setText(R.string.upgrade)
		}
	}

	override fun setupAdViews() {}

	override fun onDestroy() {
		// Skipped when onCreate returned early, because then imgDataManager and nonUiHandler were
		// never assigned.
		if (handlerStarted) {
			imgDataManager.release2()
			// Looper.quit discards messages not yet delivered, so a queued 101 save may never run.
			nonUiHandler.looper.quit()
		}
		super.onDestroy()
	}

	/**
	 * Only message 101 is handled; any other what value is ignored.
	 */
	inner class NonUiHandler(looper: Looper) : Handler(looper) {

		override fun handleMessage(msg: Message) {
			super.handleMessage(msg)
			when (msg.what) {
				101 -> {
					// save the consent status to the consent prefs
					val gdpr = gdprManager
					// Throws if the manager has no prefs. commit writes synchronously, which here
					// blocks only the background thread.
					val prefs = gdpr.prefs!!
					val editor = prefs.edit()
					editor.putInt("GDPRConsentStatus", gdpr.consentStatus)
					editor.commit()
				}
			} // when (msg.what)
		}
	}


	override fun createAdConfig(): InterstitialLoader.InterstitialPlatformProvider? = null

	override fun onCancelClicked() {
		this.finish()
	}
	override fun onUpdateClicked() {
		// Opens the store details for this app's own package name, then closes the screen.
		AppStoreUtil.PlayStoreLauncher.openPlayStoreDetails(this, packageName)
		finish()
	}
	val           year: String    get() = appResources.getString(R.string.year)

	/**
	 * This callback, onApp1Clicked and onMoreAppsClicked repeat the same Wi‑Fi or cellular check
	 * and show showDefaultDialog instead of the store when offline.
	 */
	override fun onApp0Clicked() {
		val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		var networkConnected = false
		val activeNetwork = connectivityManager.activeNetwork
		if (activeNetwork != null) {
			val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
			if (capabilities != null
				&& (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
				networkConnected = true
			}
		}
		if (networkConnected) {
			AppStoreUtil.PlayStoreLauncher.openPlayStoreDetails(this, "com.fenleza.pinstaphoto")
		} else {
			showDefaultDialog()
		}
	}
	/**
	 * Label and icon, drawn at 0.8 scale, for the first recommended app entry.
	 */
	override fun getApp0Label(): String =    appResources.getString(R.string.app_name__pinstaphoto)
	override fun getApp0Icon(): BatteryIconDrawable = BatteryIconDrawable().apply { scale2 = 0.8f }
	override fun onApp1Clicked() {
		val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		var networkConnected = false
		val activeNetwork = connectivityManager.activeNetwork
		if (activeNetwork != null) {
			val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
			if (capabilities != null
				&& (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
				networkConnected = true
			}
		}
		if (networkConnected) {
			AppStoreUtil.PlayStoreLauncher.openPlayStoreDetails(this, "com.fenleza.assistant")
		} else {
			showDefaultDialog()
		}
	}
	override fun getApp1Label(): String =    appResources.getString(R.string.app_name__wallpaper_setter)
	override fun getApp1Icon(): AppIconDrawable = AppIconDrawable().apply { scale2 = 0.8f }
	override fun onMoreAppsClicked() {
		val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		var networkConnected = false
		val activeNetwork = connectivityManager.activeNetwork
		if (activeNetwork != null) {
			val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
			if (capabilities != null
				&& (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
				networkConnected = true
			}
		}
		if (networkConnected) {
			AppStoreUtil.openDeveloperPage(this)
		} else {
			showDefaultDialog()
		}
	}
}
