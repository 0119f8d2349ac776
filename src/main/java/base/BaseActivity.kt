/*
 * Runs the editors' shared lifecycle and save pipeline, so a subclass only fills in the abstract
 * hooks. onCreate and the first onStart call the hooks in a fixed order, and a one-shot flag keeps
 * the second stage from repeating. The picked photo is decoded on first use and cached, and
 * checkConsentThen holds an action back until the ads consent is settled. saveImage renders on the
 * calling thread, writes through ImageSaver, recycles the bitmap and reports on the main thread,
 * while SaveDirManager and SharePackages serve the save folder and the share page.
 */
package base

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.IntentCompat
import app.chooser.AppStoreUtil
import app.chooser.AppTooOldDialogFragment
import app.chooser.LoadingDialogFragment
import app.consent.ConsentManager
import app.imagepicker.BaseProActivity
import app.mirror.ui.FragmentSelectionListener
import app.mirror.ui.ImageItem
import app.solraren.ShareImageFragment
import app.upgrade.UpgradeFragment
import app.model.CellStyle
import com.fenleza.common.widget.ImageInfoQueried
import com.google.ads.consent.ConsentInformation
import com.fenleza.mirror.R
import share.SharePackages

/**
 * The shell that both photo editors share. onCreate runs the hooks that build the screen
 * (onRequestFeatures, onCreateLayout, initHandlers, setupMainFragment, onAfterCreate); once the
 * main fragment has its views (the first onStart) it runs initializeApp, setupLayout,
 * setupViewsAfterInit, setupExtraViews and showMainContent, unless the free version has expired.
 * It also holds the picked photo, the loading state, the save folder and format, the output bitmap
 * and the save run ([saveImage]).
 */
abstract class BaseActivity : BaseProActivity(), FragmentSelectionListener, ShareImageFragment.ShareItemSource,
	AppTooOldDialogFragment.AppTooOldListener {

	/** The heap this app may use, in megabytes: it bounds the photo and the output bitmap. */
	var mMemoryClass = 0

	/** The rendered picture of the last save, made by prepareOutputBitmap. */
	@Volatile
	var mOutputBitmap: Bitmap? = null

	/** 0 saves JPEG (on white), 1 PNG (keeps transparency). */
	var mCompressFormat = 0

	/** Whether the folder picker (request 103) may change the save folder. */
	var mCanPickSaveDir = true
	/**
	 * Built in onCreate before any editor hook runs; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var mSaveDirManager: SaveDirManager

	/**
	 * Cache of getSingleImgManager: once it is built, the same object is returned for the rest of
	 * the activity's life.
	 */
	private var singleImgManager: CellStyle? = null
	/**
	 * Set on the first onStart before the expiry check, so neither the build nor the expiry dialog
	 * repeats on later starts.
	 */
	private var mainSetupDone = false

	//region hooks of the editors, in the order the shell runs them
	/** True when the free version may no longer be used: the app-too-old dialog shows instead. */
	abstract val isExpired: Boolean
	abstract fun onRequestFeatures()
	abstract fun onCreateLayout()
	abstract fun initHandlers()
	abstract fun setupMainFragment()
	abstract fun onAfterCreate()
	abstract fun initializeApp()
	abstract fun setupLayout()
	abstract fun setupViewsAfterInit()
	abstract fun setupExtraViews()
	abstract fun showMainContent()
	abstract fun onResumeViews()
	/** Drops the fragments that a recreated activity got back, before the main one is added again. */
	abstract fun clearFragments()
	abstract fun releaseResources()
	//endregion

	//region hooks of saving (see saveImage)
	/** Renders the canvas into [mOutputBitmap] at the chosen output size. */
	abstract fun prepareOutputBitmap()
	abstract fun getImageFileName(): String
	abstract fun onSaveStarted()
	abstract fun onSaveFinished()
	/** Saving ended; true when the file was written. */
	abstract fun onImageSaved(shareOptionSelected: Boolean)
	/** The picture was written for sharing: its Uri goes to the share page. */
	abstract fun onImageUriPicked(imgUri: Uri)
	//endregion

	override fun onCreate(savedInstanceState: Bundle?) {
		// Called before super.onCreate because window features must be requested before any
		// content is set.
		onRequestFeatures()
		super.onCreate(savedInstanceState)
		// The picker hands on the pro state it got from the home screen.
		if (intent.getBooleanExtra("CommonExtraName_isPro", false)) {
			isProVersion = true
		}
		mMemoryClass = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).memoryClass
		// Made before onCreateLayout, so every editor hook can reach the save folder.
		mSaveDirManager = SaveDirManager(this)
		onCreateLayout()
		initHandlers()
		if (savedInstanceState != null) {
			// Runs only after a recreation; a fresh start has no old fragments to drop.
			clearFragments()
		}
		setupMainFragment()
		onAfterCreate()
	}

	override fun onStart() {
		super.onStart()
		// The main fragment's views exist from here on; the editor is built once.
		if (mainSetupDone) return
		mainSetupDone = true
		if (isExpired) {
			// Both answers of this dialog, onUpdateClicked and onCancelClicked, finish the
			// activity, so the editor is not built.
			showDialogFragment2(AppTooOldDialogFragment())
			return
		}
		initializeApp()
		setupLayout()
		setupViewsAfterInit()
		setupExtraViews()
		showMainContent()
	}

	override fun onResume() {
		super.onResume()
		onResumeViews()
	}

	override fun onDestroy() {
		// The editor's resources are released before the base class tears down.
		releaseResources()
		super.onDestroy()
	}

	//region the picked photo
	/**
	 * The photo the picker sent in EXTRA_STREAM, decoded on first use to at most an eighth of the
	 * heap (4 bytes a pixel).
	 */
	fun getSingleImgManager(): CellStyle {
		singleImgManager?.let { return it }
		// With no EXTRA_STREAM, both uri and info stay null and the CellStyle is built with
		// neither.
		val queried = IntentCompat.getParcelableExtra(intent, android.content.Intent.EXTRA_STREAM, ImageInfoQueried::class.java)
		val uri = queried?.uri
		// A Uri with no last path segment gets an empty name.
		val info = queried?.let { ImageItem(it.uri.toString(), it.uri.lastPathSegment ?: "", it) }
		val manager = CellStyle(uri?.let { decodePhoto(it) }, info)
		singleImgManager = manager
		return manager
	}

	private fun decodePhoto(uri: Uri): Bitmap? {
		// The heap in bytes, divided by 4 bytes a pixel and then by 8, computed in Long: a
		// memoryClass of 256 gives 8,388,608 pixels.
		val maxPixels = mMemoryClass * 1024L * 1024L / 4 / 8
		return try {
			val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
			// The bounds pass reads only the size into bounds; that stream is then spent, so the
			// pixels need a second one.
			contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
			var sampleSize = 1
			// Halves both sides until the pixel count fits: a 4000 x 3000 photo (12,000,000
			// pixels) against 8,388,608 stops at sampleSize 2 and decodes about 2000 x 1500.
			while (bounds.outWidth.toLong() / sampleSize * (bounds.outHeight / sampleSize) > maxPixels) {
				sampleSize *= 2
			}
			val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
			contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
		} catch (e: Exception) {
			e.printStackTrace()
			null
		}
	}
	//endregion

	//region loading, dialogs, pro state
	/** After setContentView: toasts sit above the footer bar. */
	fun initBaseViews() {
		toastGravity = Gravity.BOTTOM
		// Toasts are lifted by the footer bar's height plus a further margin, both read from
		// dimensions.
		toastYOffset = mResources.getDimensionPixelSize(R.dimen.footer_bar_height) +
				mResources.getDimensionPixelSize(R.dimen.toast_y_offset)
	}

	fun showLoading() {
		showDialogFragment2(LoadingDialogFragment())
	}

	fun hideLoading() {
		// hideLoading and removeProgress both go through dismissDialog, so each closes the same
		// dialog.
		dismissDialog()
	}

	/** The save run is over: its progress dialog closes. */
	fun removeProgress() {
		dismissDialog()
	}

	/** The canvas is on screen: free users get their ads from now on. */
	fun onMainViewsShown() {
		initAdsSdk()
	}

	/**
	 * Asks the consent server for the ads consent; when it wants the person to choose, the form
	 * shows first. [action] runs in every case once that is settled.
	 */
	fun checkConsentThen(action: () -> Unit) {
		val gdpr = gdprManager
		// The listener is made once and stored on gdprManager, so later calls reuse it; each call
		// replaces the callback on that shared listener.
		val listener = gdpr.infoListener ?: gdpr.ConsentInfoListener()
		gdpr.infoListener = listener
		listener.callback = object : ConsentManager.ConsentResultCallback {
			override fun onResult(informed: Boolean, showForm: Boolean) {
				// The form shows only when the answer asks for it and the device is in the EEA or
				// its location is unknown; otherwise action runs at once.
				if (showForm && ConsentInformation.getInstance(mContext).isRequestLocationInEeaOrUnknown) {
					gdpr.showConsentForm(mContext, object : ConsentManager.ConsentFormCallback {
						// action runs whatever the person chose on the form.
						override fun onFormFinished(adFree: Boolean) = action()
					})
				} else {
					action()
				}
			}
		}
		ConsentInformation.getInstance(mContext).requestConsentInfoUpdate(arrayOf("pub-0000000000000000"), listener)
	}

	/**
	 * The done prompt after a free user's save is closed: the upgrade page is offered (the
	 * reflection editor's showUpgradePage).
	 */
	fun onClearSubFragment() {
		upgradeFromAdsPrompt = false
		val upgrade = UpgradeFragment()
		upgrade.arguments = Bundle()
		// The upgrade page takes over the sub-fragment container under the tag "SubFragment",
		// replacing whatever it held, and gets empty arguments.
		replaceFragment(R.id.sub_fragment_container, upgrade, "SubFragment")
	}

	/** The rewarded ad before the upgrade page; the ads stand-in serves none, so loading ends. */
	fun loadRewardedAd() {
		hideLoading()
	}

	/**
	 * Reruns the editor's setupExtraViews whenever the base asks for its ad views.
	 */
	override fun setupAdViews() = setupExtraViews()

	override fun onUpgradeReady() = onProStatusChanged()

	override fun onUpdateClicked() {
		AppStoreUtil.PlayStoreLauncher.openPlayStoreDetails(this, packageName)
		finish()
	}

	override fun onCancelClicked() {
		finish()
	}
	//endregion

	//region saving
	fun getCompressFormatLabel(): String = if (mCompressFormat == 1) "PNG" else "JPEG"

	/** The save folder's path, as the app info screen shows it. */
	fun getSaveDirLabel(): String = ImageSaver(this).getSaveDir().path

	/**
	 * True only while a save folder is set and its write grant is still held (see SaveDirManager).
	 */
	fun hasSaveDirPermission(): Boolean = mSaveDirManager.hasPermission(this)

	/**
	 * One save, run on the editor's background thread (message 102): mode 0 saves, mode 1 saves to
	 * share. The canvas is rendered by prepareOutputBitmap, written by [writeOutputBitmap], and the
	 * editor is told on the main thread.
	 */
	fun saveImage(mode: Int) {
		// Start and finish are posted to the main thread because this runs on the save thread;
		// prepareOutputBitmap and the write run on the calling thread.
		runOnUiThread { onSaveStarted() }
		prepareOutputBitmap()
		val bitmap = mOutputBitmap
		// A null bitmap from prepareOutputBitmap skips the write and counts as a failed save.
		val uri = if (bitmap == null) null else writeOutputBitmap(bitmap, getImageFileName())
		// The field is cleared before the bitmap is recycled, so nothing reads a recycled bitmap
		// through it; the bitmap is recycled whether or not the write worked.
		mOutputBitmap = null
		bitmap?.recycle()
		runOnUiThread {
			onSaveFinished()
			// A share save that worked closes progress and hands on the Uri; a failed save in
			// either mode closes progress and reports false; a plain save that worked reports true
			// and leaves progress open for onImageSaved.
			if (uri != null && mode == 1) {
				removeProgress()
				onImageUriPicked(uri)
			} else {
				// A failed save closes its progress dialog here; the save-folder warning stays.
				if (uri == null) removeProgress()
				onImageSaved(uri != null)
			}
		}
	}

	/**
	 * Writes [bitmap] as [fileName] in [mCompressFormat] into the save folder and returns its Uri,
	 * or null when it could not. The save page writes the file here.
	 */
	open fun writeOutputBitmap(bitmap: Bitmap, fileName: String): Uri? =
		ImageSaver(this).write(bitmap, mCompressFormat, fileName)

	/** The apps the share page offers first, in this order. */
	abstract fun getSharePackages(): Array<String>

	/**
	 * Resolved on the first count or item query and then kept for the activity's life.
	 */
	private val shareTargets by lazy { SharePackages.resolve(packageManager, getSharePackages()) }

	override fun getCount2(): Int = shareTargets.size

	/**
	 * A position out of range gives null instead of throwing.
	 */
	override fun getResolveInfo(position: Int): ResolveInfo? = shareTargets.getOrNull(position)
	//endregion
}
