/*
 * Each override here only renames a member, so call order and threads stay BaseActivity's:
 * loadAppState runs as initializeApp on the first onStart, and createOutputBitmap runs as
 * prepareOutputBitmap on the save thread. The two result hooks are told apart by argument type: a
 * Uri for a share, a Boolean for the end of a save.
 */
package base

import android.content.Intent
import android.content.res.Resources
import android.content.Context
import android.net.Uri
import app.config.BillingHelper
import app.config.ConsentInfoProvider
import app.model.CellStyle
import app.pro.ProVerManager

/**
 * The reflection editor's base: [BaseActivity] with the editor's hooks and the base's members under
 * the names the reflection editor gives them. Each only hands on to the BaseActivity member it
 * names; the shell, the photo, the loading state and the save run are BaseActivity's.
 */
abstract class ReflectionOptionsActivity : BaseActivity() {

	//region hooks, in the order the shell runs them
	abstract fun requestNoTitleWindow()
	abstract fun initContentView()
	abstract fun addMainFragment()
	abstract fun onPreSetup()
	abstract fun loadAppState()
	abstract fun setupViews()
	abstract fun updateGridImages()
	abstract fun onPostSetup()
	abstract fun updateShadowAndBkg()
	abstract fun isTrialPeriodOver(): Boolean
	abstract fun removeFragments()

	/**
	 * The trial check is asked for only on the first onStart, through BaseActivity's isExpired.
	 */
	override val isExpired: Boolean get() = isTrialPeriodOver()
	override fun onRequestFeatures() = requestNoTitleWindow()
	override fun onCreateLayout() = initContentView()
	override fun setupMainFragment() = addMainFragment()
	override fun onAfterCreate() = onPreSetup()
	override fun initializeApp() = loadAppState()
	override fun setupLayout() = setupViews()
	override fun setupViewsAfterInit() = updateGridImages()
	override fun setupExtraViews() = onPostSetup()
	override fun showMainContent() = updateShadowAndBkg()
	/**
	 * Nothing is refreshed on resume.
	 */
	override fun onResumeViews() {}
	override fun clearFragments() = removeFragments()
	//endregion

	//region saving: the picture, its name, the share page and the end of the run
	abstract fun createOutputBitmap()
	abstract fun buildImageFileName(): String
	abstract fun onImageSaved(uri: Uri)
	abstract fun onImageSaveResult(success: Boolean)
	abstract val shareTargetPackages: Array<String>

	/**
	 * Must leave the picture in mOutputBitmap, which saveImage reads next; leaving it null fails
	 * the save.
	 */
	override fun prepareOutputBitmap() = createOutputBitmap()
	override fun getImageFileName() = buildImageFileName()
	/**
	 * Same name, two meanings: onImageSaved(Uri) receives the written file for sharing, while
	 * BaseActivity's onImageSaved(Boolean) lands in onImageSaveResult.
	 */
	override fun onImageUriPicked(imgUri: Uri) = onImageSaved(imgUri)
	override fun onImageSaved(shareOptionSelected: Boolean) = onImageSaveResult(shareOptionSelected)
	override fun getSharePackages() = shareTargetPackages
	/**
	 * The save run has no start or finish step of its own.
	 */
	override fun onSaveStarted() {}
	override fun onSaveFinished() {}

	/** Runs the save (mode 0) or the save to share (mode 1) on the calling thread. */
	fun processPendingRequest(mode: Int) = saveImage(mode)

	/** The save run is over: its progress dialog closes. */
	fun afterImageSaved() = removeProgress()

	/**
	 * 0 saves JPEG, 1 PNG; the value is read by the next write.
	 */
	var compressFormat: Int
		get() = mCompressFormat
		set(value) { mCompressFormat = value }
	/**
	 * In megabytes, set in onCreate.
	 */
	val memoryClass: Int get() = mMemoryClass
	val saveDirPickerEnabled: Boolean get() = mCanPickSaveDir
	/**
	 * True only while a folder is set and its write grant persists.
	 */
	fun hasSaveDir() = hasSaveDirPermission()
	//endregion

	//region the base's members
	abstract val consentInfoProvider: ConsentInfoProvider

	abstract fun getAdsHelper(): BillingHelper

	/**
	 * The base builds its consent info and billing helper from these two abstract members.
	 */
	override fun createConsentInfo() = consentInfoProvider
	override fun createBillingHelper() = getAdsHelper()

	fun appContext(): Context = mContext
	fun appResources(): Resources = mResources
	val mProVerManager: ProVerManager get() = proVerManager

	fun createSingleImgManager(): CellStyle = getSingleImgManager()
	fun initViews() = initBaseViews()
	fun onMainViewShown() = onMainViewsShown()
	fun showProgressDialog() = showLoading()
	fun launchForResult(intent: Intent, requestCode: Int) = launchIntent(intent, requestCode)
	fun removeFragmentsByTags(tags: Array<String?>) = removeFragments(tags)

	/** The upgrade page, offered when the done prompt after a free user's save is closed. */
	fun showUpgradePage() = onClearSubFragment()

	/** The rewarded ad before the upgrade page. */
	fun processAfterNetwork() = loadRewardedAd()

	/** [action] runs once the ads consent is settled. */
	fun showAfterDismiss(action: () -> Unit) = checkConsentThen(action)
	//endregion
}
