/*
 * Runs the reflection editor screen. It builds a canvas of stacked layers inside the main
 * fragment: background, image grids, sticker items and touch. It lays out the photo and its
 * reflection strip, and it answers the callbacks of the sub pages and dialogs that edit them.
 * loadAppState fills the managers and preference snapshots and sets mainReady; setupViews,
 * updateGridImages and updateShadowAndBkg each return at once until it has. Slow work goes to a
 * WorkHandler on a background HandlerThread, which posts back to the UiHandler when the UI must
 * change: preference writes, font loading, and the pending save or share. Sub pages share one
 * container and the SubFragment tag, so each new page replaces the last, while onPageSelected
 * drives a fixed chain of first-run prompts.
 */
package com.fenleza.reflection.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment as l_2
import androidx.fragment.app.FragmentActivity as p_2

import filterparams.FilterParamSet
import app.addnew.SbItemCategoryFragment
import app.addnew.SbCaiFragment as SbSetFragment
import app.addnew.TextContentFragment
import ads.AdHost as AdsHost
import app.ads.InterstitialLoader
import editor.AppPrefs
import app.mirror.BannerAdConfig as BannerConfig
import app.mirror.InterstitialAdConfig as InterstitialConfig
import base.ReflectionOptionsActivity
import app.pro.ProVerManager
import app.bkg.ColorBkgView as BkgView
import app.bkg.ColorBkg as ColorBkgKt
import crop.Clip
import cropping.ClipRectHost as ClipHost
import app.rectclip.RectClipFragment as ClipFragment
import app.colorpicker.HexHsvPickerFragment as ColorPickerFragment
import app.chooser.ClickAction as MultiActionListener
import app.chooser.ClickAction as MultiClickListener
import app.colorpicker2.StyleSelector as ColorPickerStylePicker
import controller.ReflectionActionItemsBarContainer
import controller.ReflectionController
import controller.ReflectionListener
import controller.ReflectionManager
import controller.gridsContainerView
import controller.mode
import controller.outputBitmap
import controller.outputScale
import controller.sbItemsContainerView
import controller.setViewSize
import controller.viewSize
import dialogs.ExitDialog as ChooserDialogFragment
import dialogs.MoreDialog
import app.chooser.NoExternalStorageDialogFragment
import app.chooser.PromptDialogFragment
import app.chooser.RemoveConfirmDialogFragment
import app.chooser.SaveDirDialogFragment
import app.chooser.SaveDirDialogFragment as SetupSaveDirDialogFragment
import app.chooser.TrialLimitDialogFragment
import app.feedback.FilterFragment
import app.gridview.ClipState as GridImgInfo
import app.grid.GridImageView as GridsContainerView
import app.model.FontManager
import app.model.ImageDataManager as ImgDataManager
import masks.ReflectionMask
import colorvalue.ArgbColor as SolidColor
import app.solraren.ActionDonePromptFragment
import app.solraren.AdsOrUpgradeFragment
import app.solraren.DoneFragment
import app.solraren.PointerPromptFragment
import app.solraren.ShareImageFragment
import app.solraren.BaseBackToCloseFragment as SubPageFragment
import reflection.ArPromptFragment
import reflection.BorderPromptFragment
import reflection.LayoutPromptFragment
import reflection.PosPromptFragment
import ui.reflection.ReflectionFragment
import reflection.ScalePromptFragment
import app.config.BillingHelper
import app.config.ConsentInfoProvider
import share.SharePackages as ShareTargets
import app.mirror.ui.PreferenceStore as BasePrefs
import widgets.GridShape as CellShape
import app.mirror.ui.SaveFormatDialog as CompressFormatPicker
import app.mirror.ui.IntSize
import app.grid.createBlurBkg
import app.grid.filter
import app.grid.getGridRect
import app.grid.gradientConfig
import app.grid.hasBlurBkg
import app.grid.imgInfo
import app.grid.mGridList
import app.grid.mMaskBitmap
import app.grid.mMaskRect
import app.grid.mSingleImgManager
import app.grid.releaseBlurBkg
import app.grid.selectedGrid
import app.grid.selectedImageFilter
import app.grid.setGridRect
import app.collage.touch.mMonoListener
import app.collage.touch.onColorValueChanged
import app.collage.touch.setColor
import app.mirror.ui.ZoomStep
import app.mirror.ui.ImageSizeOptions as OutputImageSizePicker
import widgets.TitleBarLeft as TitleBarLeftPart
import widgets.TitleBarRight as TitleBarRightPart
import sbitems.SbItemsContainerView
import textitem.TextStyle.Last as TextStyleDefaults
import textitem.TextStyle.Restorer as TextStyleUpdater
import titlebar.TitleBarHolder as TitleBar
import tryout.TryOutManager
import app.upgrade.UpgradeFragment

import app.details.ActivityEditorBinding
import app.bkg.BkgColors
import com.fenleza.common.ui.SolraRenActivityKt
import com.fenleza.common.widget.ImgLabelBtnBarKt
import com.fenleza.mirror.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Implements many listener and host interfaces so that sub pages and dialogs all call back into
 * this one object. Most callbacks reach the editor through mMainFragment and its controller, so
 * they depend on addMainFragment and setupViews having run. Prompt flags, output options and trial
 * state are kept here as fields and persisted through the work thread.
 */
class ReflectionActivityKt : ReflectionOptionsActivity(), ReflectionManager, ReflectionListener,
        SbItemCategoryFragment.Listener, SbSetFragment.Listener, ColorPickerFragment.Listener,
        ColorPickerStylePicker.StyleSelectedListener, ColorPickerStylePicker.StyleDialogFragment.StyleDialogHost, FilterFragment.FilterCallback,
        FilterFragment.FilterHost, ClipFragment.Listener, ClipHost, TextContentFragment.Listener,
        TextContentFragment.FontProvider, ChooserDialogFragment.Listener, MoreDialog.Listener,
        PromptDialogFragment.PromptListener, SetupSaveDirDialogFragment.SaveDirListener, DoneFragment.DoneCallbacks,
        OutputImageSizePicker.ImageSizeDialogFragment.ImageSizeDialogHost, OutputImageSizePicker.OnSizeSelectedListener,
        ActionDonePromptFragment.PromptListener, AdsHost, RemoveConfirmDialogFragment.RemoveListener {

    companion object {
        /**
         * Request code given to the trial prompt dialog. When that dialog closes, onPromptClosed
         * starts the layout prompt chain. The work handler's message 113 has the same value but
         * belongs to a separate code space.
         */
        private const val REQUEST_FOR_TRY_OUT = 113
    }

    // UI thread handler
    class UiHandler(activity: ReflectionActivityKt) : Handler(Looper.getMainLooper()) {
        val activity: ReflectionActivityKt = activity

        /**
         * Runs on the main looper. Message 105 brings the main view back and shows the no-storage
         * dialog. Message 109 finishes the background font load begun by message 110: it refreshes
         * the font list of the text page, if that page is the current sub page, and dismisses the
         * progress dialog opened in onResult.
         */
        override fun handleMessage(msg: Message) {
            val activity = activity
            // Messages that arrive after finish has begun are dropped, so no dialog or fragment is
            // shown on a closing activity.
            if (activity.isFinishing) {
                return
            }
            super.handleMessage(msg)
            when (msg.what) {
                105 -> {
                    activity.showMainView()
                    activity.showDialogFragment2(NoExternalStorageDialogFragment())
                }
                109 -> {
                    val fragment = activity.supportFragmentManager.findFragmentByTag("SubFragment")
                    if (fragment != null && fragment is TextContentFragment) {
                        fragment.refreshFontList()
                    }
                    activity.dismissDialog()
                }
            }
        }
    }

    // Background thread handler for preferences, fonts and output work
    inner class WorkHandler(looper: Looper) : Handler(looper) {
        /**
         * Runs on the looper of the HandlerThread made in initHandlers, so SharedPreferences
         * commit() and font loading block that thread rather than the UI. Codes 200 to 204 persist
         * the prompt-chain flags, 113 the trial prompt flag, 111 the output options and 110 the
         * fonts folder. Code 102 runs the pending save or share.
         */
        override fun handleMessage(msg: Message) {
            val activity = this@ReflectionActivityKt
            if (activity.isFinishing) {
                return
            }
            super.handleMessage(msg)
            when (msg.what) {
                102 -> {
                    // pendingRequest is read when the message runs. requestAction stores it before
                    // posting 102, so the work thread sees the requested action.
                    activity.processPendingRequest(activity.pendingRequest)
                }
                113 -> {
                    activity.mReflectionPrefs.setFlag("hasTryOutPromptShown")
                }
                110 -> {
                    val obj = msg.obj
                    if (obj != null && obj is String) {
                        // The folder path is committed before loadExtFonts so that the font
                        // manager loads from the new folder. 109 is posted even when obj is not a
                        // String, so the progress dialog shown in onResult is still dismissed.
                        val prefs = activity.mFontManager.prefs!!
                        val editor = prefs.edit()
                        editor.putString("FontsDirPath", obj)
                        editor.commit()
                        activity.mFontManager.loadExtFonts()
                    }
                    val uiHandler = activity.mUiHandler
                    uiHandler.sendMessage(Message.obtain(uiHandler, 109))
                }
                111 -> {
                    // Writes a snapshot of compressFormat and outputSize together, so the choices
                    // survive a restart. requestAction posts 111 before each save or share, and
                    // onPageSelected posts it when the done page comes up.
                    val appPrefs = activity.mAppPrefs
                    val compressFormat = activity.compressFormat
                    val outputSize = activity.outputSize
                    val editor = appPrefs.prefs.edit()
                    editor.putInt("compressFormat", compressFormat)
                    editor.putInt("outputSize", outputSize)
                    editor.commit()
                }
                200 -> {
                    activity.mReflectionPrefs.setFlag("hasReflectionLayoutPickerPromptShown")
                }
                201 -> {
                    activity.mReflectionPrefs.setFlag("hasBorderSettingsPromptShown")
                }
                202 -> {
                    activity.mReflectionPrefs.setFlag("hasReflectionArPromptShown")
                }
                203 -> {
                    activity.mReflectionPrefs.setFlag("hasReflectionScalePromptShown")
                }
                204 -> {
                    activity.mReflectionPrefs.setFlag("hasReflectionPosPromptShown")
                }
            }
        }
    }

    /**
     * Named preference store for this screen's one-time prompt flags. loadAppState reads the flags
     * into fields, and the work handler sets them through setFlag.
     */
    class ReflectionPrefs(context: Context) : BasePrefs(context, "ReflectionPrefs") {
        companion object {
            @Volatile
            var instance: ReflectionPrefs? = null
        }
    }

    /**
     * Each *PromptShown field mirrors a stored flag. It is set true in memory before its persist
     * message is posted, so a prompt is not offered twice even if the background write has not
     * finished yet.
     */
    var borderSettingsPromptShown: Boolean = false
    lateinit var mColorPickerStylePicker: ColorPickerStylePicker
    lateinit var mTryOutManager: TryOutManager
    var tryOutPromptShown: Boolean = false
    /**
     * Whether two companion packages are installed, found by getPackageInfo in loadAppState. The
     * installs are checked again after the sticker picker returns, and both values go into the
     * sticker selection intent.
     */
    var pinstaPhotoInstalled: Boolean = false
    var squarePhotoInstalled: Boolean = false
    lateinit var mOutputImageSizePicker: OutputImageSizePicker
    /**
     * Index of the chosen output size. In createOutputBitmap, 0, 1 and 2 pick pixel budgets
     * derived from memory, and any other value picks a fixed budget of 800 pixels.
     */
    var outputSize: Int = 0
    /**
     * True when the upgrade page was opened from the ads-or-upgrade page. onPageSelected then
     * handles that upgrade page the way it handles the ads page, which can show an interstitial.
     */
    var showBtnAds: Boolean = false
    lateinit var mViewBinding: ActivityEditorBinding
    /**
     * Set by loadAppState, and true only when the main fragment is added and has a view.
     * setupViews, updateGridImages and updateShadowAndBkg do nothing while it is false.
     */
    var mainReady: Boolean = false
    lateinit var mUiHandler: UiHandler
    lateinit var mNonUiHandler: WorkHandler
    lateinit var mAppPrefs: AppPrefs
    lateinit var mReflectionPrefs: ReflectionPrefs
    lateinit var mFontManager: FontManager
    lateinit var mImgDataManager: ImgDataManager
    /**
     * Set at the end of loadAppState. releaseResources releases the font, image and size managers
     * only when it is true, because those lateinit fields are unset before then.
     */
    var initialized: Boolean = false
    /**
     * Action for the work thread to run: 0 is set by onSaveClick and 1 by onShareClick.
     */
    var pendingRequest: Int = 0
    lateinit var mMainFragment: ReflectionFragment
    var mainAdded: Boolean = false
    var layoutPickerPromptShown: Boolean = false
    var posPromptShown: Boolean = false
    var arPromptShown: Boolean = false
    var scalePromptShown: Boolean = false
    /**
     * Cached trial state. tryLaunchDone compares it with the manager's current answer to catch the
     * save that ends the trial, so that the trial-ended prompt shows exactly once.
     */
    var inProbation: Boolean = true

    /**
     * Builds the prefix, an underscore, then the current time in the pattern yyyyMMdd_HHmm_ss. The
     * underscore is added only for a non-blank prefix, so a blank prefix would give the timestamp
     * alone.
     */
    override fun buildImageFileName(): String {
        val prefix = "IMG"
        return (if (prefix.trim().isEmpty()) "" else prefix + "_") +
                SimpleDateFormat("yyyyMMdd_HHmm_ss").format(Date())
    }

    /**
     * Drives the first-run prompt chain: layout, border, aspect ratio, scale, position, then a
     * closing dialog. When a prompt page is selected it is taken down. If the next flag is unset,
     * that flag is marked, its persist code is posted and the next prompt is shown, pointing at
     * the next footer button. Other pages are taken down by kind: the done page also persists the
     * output options, the share page runs the after-save steps, and the ads or upgrade pages may
     * show a loaded interstitial.
     */
    override fun onPageSelected(layer: Int, fragment: Fragment) {
        if (fragment is LayoutPromptFragment) {
            hideSubFragment(0)
            if (!borderSettingsPromptShown) {
                borderSettingsPromptShown = true
                mNonUiHandler.sendMessage(Message.obtain(mNonUiHandler, 201))
                val displayMetrics = appResources().displayMetrics
                // Number of buttons that fit across the footer, given the screen width in scaled
                // pixels. It is used to place the pointer at the centre of a button.
                val itemCount = ImgLabelBtnBarKt.getBtnCount(
                        displayMetrics.widthPixels / displayMetrics.scaledDensity)
                val pinBottom = appResources().getDimensionPixelSize(R.dimen.footer_bar_height) -
                        appResources().getDimensionPixelSize(R.dimen.prompt_diagram_pin_height) / 2
                // Centre of the second footer button. With 1080 px and 5 buttons the integer
                // division gives 216, and 216 * 1.5 = 324. The later steps use 2.5, 3.5 and 4.5
                // for the third to fifth buttons, and showReflectionLayoutPrompt uses 0.5 for the
                // first.
                val pinX = displayMetrics.widthPixels / itemCount * 1.5f
                val promptFragment: Fragment = BorderPromptFragment()
                promptFragment.arguments = PointerPromptFragment.Args.newArgs(pinBottom, pinX)
                replaceSubFragment(0, promptFragment)
            }
        } else if (fragment is BorderPromptFragment) {
            showSubFragment(0, fragment)
            if (!arPromptShown) {
                arPromptShown = true
                mNonUiHandler.sendMessage(Message.obtain(mNonUiHandler, 202))
                val displayMetrics = appResources().displayMetrics
                val itemCount = ImgLabelBtnBarKt.getBtnCount(
                        displayMetrics.widthPixels / displayMetrics.scaledDensity)
                val pinBottom = appResources().getDimensionPixelSize(R.dimen.footer_bar_height) -
                        appResources().getDimensionPixelSize(R.dimen.prompt_diagram_pin_height) / 2
                val pinX = displayMetrics.widthPixels / itemCount * 2.5f
                val promptFragment: Fragment = ArPromptFragment()
                promptFragment.arguments = PointerPromptFragment.Args.newArgs(pinBottom, pinX)
                replaceSubFragment(0, promptFragment)
            }
        } else if (fragment is ArPromptFragment) {
            hideSubFragment(0)
            if (!scalePromptShown) {
                scalePromptShown = true
                mNonUiHandler.sendMessage(Message.obtain(mNonUiHandler, 203))
                val displayMetrics = appResources().displayMetrics
                val itemCount = ImgLabelBtnBarKt.getBtnCount(
                        displayMetrics.widthPixels / displayMetrics.scaledDensity)
                val pinBottom = appResources().getDimensionPixelSize(R.dimen.footer_bar_height) -
                        appResources().getDimensionPixelSize(R.dimen.prompt_diagram_pin_height) / 2
                val pinX = displayMetrics.widthPixels / itemCount * 3.5f
                val promptFragment: Fragment = ScalePromptFragment()
                promptFragment.arguments = PointerPromptFragment.Args.newArgs(pinBottom, pinX)
                replaceSubFragment(0, promptFragment)
            }
        } else if (fragment is ScalePromptFragment) {
            showSubFragment(0, fragment)
            if (!posPromptShown) {
                posPromptShown = true
                mNonUiHandler.sendMessage(Message.obtain(mNonUiHandler, 204))
                val displayMetrics = appResources().displayMetrics
                val itemCount = ImgLabelBtnBarKt.getBtnCount(
                        displayMetrics.widthPixels / displayMetrics.scaledDensity)
                val pinBottom = appResources().getDimensionPixelSize(R.dimen.footer_bar_height) -
                        appResources().getDimensionPixelSize(R.dimen.prompt_diagram_pin_height) / 2
                val pinX = displayMetrics.widthPixels / itemCount * 4.5f
                val promptFragment: Fragment = PosPromptFragment()
                promptFragment.arguments = PointerPromptFragment.Args.newArgs(pinBottom, pinX)
                replaceSubFragment(0, promptFragment)
            }
        } else if (fragment is PosPromptFragment) {
            hideSubFragment(0)
            // End of the chain: no further prompt is queued, and a welcome dialog closes the
            // first-run guidance.
            val title = appResources().getString(R.string.enjoy_this_app)
            val message = appResources().getString(R.string.start_to_use_msg0)
            showPromptDialog(title, message)
        } else if (fragment !is AdsOrUpgradeFragment && (fragment !is UpgradeFragment || !showBtnAds)) {
            if (fragment is DoneFragment) {
                showSubFragment(layer, fragment)
                // The done page shows the size and format labels, so the current values are
                // persisted as it appears.
                mNonUiHandler.sendMessage(Message.obtain(mNonUiHandler, 111))
            } else if (fragment is ShareImageFragment) {
                showMainView()
                // Non-pro users go on to tryLaunchDone, which shows the trial-ended prompt, the
                // ads-or-upgrade page or the done prompt. Pro users only get the page taken down.
                if (isPro()) {
                    showSubFragment(layer, fragment)
                } else {
                    showSubFragment(0, fragment)
                    tryLaunchDone()
                }
                afterImageSaved()
            } else {
                showSubFragment(layer, fragment)
            }
        } else {
            showSubFragment(0, fragment)
            // Show an interstitial ad when one is loaded
            val loader = interstitialLoader
            if (loader != null) {
                var shown = false
                val interstitial = loader.interstitial
                if (interstitial != null) {
                    interstitial.show(this)
                    shown = true
                }
                if (shown) {
                    interstitialCount++
                }
            }
        }
    }

    override fun onPreSetup() {}

    /**
     * An upgrade page needs a network. Only a Wi-Fi or cellular transport on the active network
     * counts as connected; without one, the default dialog shows and the purchase flow does not
     * start. For any other page, the upgrade page opens once the current dialog is dismissed, with
     * showBtnAds set when that page was the ads-or-upgrade page.
     */
    override fun onTrialLimitConfirmed(fragment: Fragment) {
        if (fragment is UpgradeFragment) {
            showSubFragment(0, fragment)
            val manager = appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var connected = false
            val activeNetwork = manager.activeNetwork
            if (activeNetwork != null) {
                val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities != null
                        && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                    connected = true
                }
            }
            if (!connected) {
                showDefaultDialog()
                return
            }
            showProgressDialog()
            processAfterNetwork()
        } else {
            showSubFragment(0, fragment)
            showAfterDismiss {
                dismissDialog()
                val upgradeFragment: Fragment
                // Kept as a field because onPageSelected reads it later to decide how the upgrade
                // page is handled when selected.
                showBtnAds = fragment is AdsOrUpgradeFragment
                if (showBtnAds) {
                    upgradeFragment = UpgradeFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("showBtnAds", true)
                    upgradeFragment.arguments = bundle
                } else {
                    upgradeFragment = UpgradeFragment()
                    upgradeFragment.arguments = Bundle()
                }
                replaceSubFragment(0, upgradeFragment)
            }
        }
    }

    override fun getSettings(): BannerConfig = BannerConfig()

    override fun createSizeAdapter(activity: p_2, count: Int): OutputImageSizePicker.SizeAdapter =
            mOutputImageSizePicker.createAdapter(activity, count)

    /**
     * An unchanged index is ignored. A new index updates label 0 of the open done page, and
     * message 111 persists it later.
     */
    override fun onSizeSelected(index: Int) {
        if (index != outputSize) {
            outputSize = index
            showSubFragmentValue(mOutputImageSizePicker.getLabel(index), 0)
        }
    }

    /**
     * Renders the background, the grids and the sticker items into a new ARGB bitmap for saving.
     * The budget is memoryClass * 0.16, capped at 16, times 262144. With memoryClass 256 the cap
     * applies and the budget is 4194304 pixels. Size 1 keeps 64% of that, a side of about 1638 and
     * never below 700. Size 2 keeps 36%, a side of about 1229 and never below 600.
     */
    override fun createOutputBitmap() {
        // White background for the first compress format, transparent otherwise
        val bkgColor = (if (compressFormat == 0) 0xFFFFFFFFL else 0L).toInt()
        val memoryLimit = memoryClass * 0.16f
        var maxPixels = ((if (memoryLimit > 16.0f) 16.0f else memoryLimit) * 262144.0f).toInt()
        when (outputSize) {
            0 -> {
            }
            1 -> {
                var side = Math.sqrt((maxPixels * 0.64f).toDouble()).toFloat()
                if (side < 700.0f) {
                    side = 700.0f
                }
                maxPixels = (side * side).toInt()
            }
            2 -> {
                var side = Math.sqrt((maxPixels * 0.36f).toDouble()).toFloat()
                if (side < 600.0f) {
                    side = 600.0f
                }
                maxPixels = (side * side).toInt()
            }
            else -> maxPixels = 800
        }
        val controller = mMainFragment.mController
        val viewSize = controller.viewSize
        val area = viewSize.width * viewSize.height
        var modulator = 1.0f
        // Retry with a smaller output while memory runs out
        while (true) {
            try {
                // Finds the scale that fits the budget over the view area and rounds it up to the
                // next tenth. A 1000 x 1000 view with 4194304 pixels gives sqrt(4.19) = 2.048,
                // then (20 + 1) / 10 = 2.1, so the bitmap is 2100 x 2100. Because of the rounding
                // up, the bitmap can be slightly larger than the budget.
                val scale = ((Math.sqrt((maxPixels * modulator / area).toDouble()) * 10).toInt() + 1) / 10.0f
                controller.outputScale = scale
                if (scale > 0.0f) {
                    controller.outputBitmap = Bitmap.createBitmap((viewSize.width * scale).toInt(),
                            (viewSize.height * scale).toInt(), Bitmap.Config.ARGB_8888)
                } else {
                    controller.outputBitmap = null
                }
                break
            } catch (e: OutOfMemoryError) {
                // Each OutOfMemoryError lowers the budget by a further tenth of its first value
                // and tries again. Once the modulator reaches zero or below, no bitmap is made.
                modulator -= 0.1f
                if (modulator <= 0.0f) {
                    controller.outputBitmap = null
                    break
                }
            }
        }
        val createdBitmap = controller.outputBitmap
        if (createdBitmap == null) {
            // An outputScale of -1 marks a failed allocation for anything that reads it
            // afterwards.
            controller.outputScale = -1.0f
        }
        val bitmap: Bitmap?
        if (createdBitmap == null) {
            bitmap = null
        } else {
            val canvas = Canvas(controller.outputBitmap!!)
            // The format's fill and the colour background are both drawn at full bitmap size,
            // before the canvas is scaled.
            canvas.drawColor(bkgColor)
            val width = controller.outputBitmap!!.width
            val height = controller.outputBitmap!!.height
            val bkgView = controller.bkgView
            val colorBkg = bkgView.mBkgMap.get(bkgView.mSelectedBkgStyle) as ColorBkgKt
            val bkgPaint = bkgView.mBkgPaint
            BkgColors.drawColorBkg(canvas, colorBkg, Paint(bkgPaint), IntSize(width, height))
            val scale = controller.outputScale
            // Grids and items draw in view coordinates, so scaling the canvas maps them onto the
            // larger bitmap.
            canvas.scale(scale, scale)
            controller.gridsContainerView.drawGrids(canvas, true)
            controller.sbItemsContainerView.sbItemsContainer.drawItems(canvas, true)
            bitmap = controller.outputBitmap
        }
        // The bitmap is handed to mOutputBitmap, and the controller's reference is cleared so the
        // controller does not keep it.
        mOutputBitmap = bitmap
        mMainFragment.mController.outputBitmap = null
    }

    override fun getCopyrightYear(): String {
        return appResources().getString(R.string.year)
    }

    /**
     * Returns the colour matrix of the selected grid's filter. The !! requires a grid to be
     * selected whenever the filter page asks.
     */
    override fun getFilterSettings(): FilterParamSet {
        val imageFilter = mMainFragment.mGridsContainerView.gridsContainer.selectedImageFilter()!!
        return imageFilter.colorMatrix
    }

    override fun onPostSetup() {}

    /**
     * Opens the share page at layer 100 with the saved image's uri. When that page is selected,
     * onPageSelected runs the after-save steps.
     */
    override fun onImageSaved(uri: Uri) {
        val fragment: Fragment = ShareImageFragment()
        val bundle = Bundle()
        bundle.putParcelable("imgUri", uri)
        fragment.arguments = bundle
        replaceSubFragment(100, fragment)
    }

    /**
     * On success, non-pro users get the tryLaunchDone prompts and pro users get a toast. On
     * failure, only the main view is restored.
     */
    override fun onImageSaveResult(success: Boolean) {
        showMainView()
        if (success) {
            afterImageSaved()
            if (isPro()) {
                showToast(R.string.prompt_toast__image_saved, 0)
            } else {
                tryLaunchDone()
            }
        }
    }

    /**
     * Opens the format dialog with the current format preselected.
     */
    fun onFormatClick() {
        val compressFormat = compressFormat
        val bundle = Bundle()
        bundle.putInt("selectedCompressFormat", compressFormat)
        val dialog = CompressFormatPicker.SaveFormatFragment()
        dialog.arguments = bundle
        showDialogFragment2(dialog)
    }

    /**
     * Label index 1 of the done page is the format, matching the labels built in onDoneClick.
     */
    fun refreshCompressFormatLabel() {
        showSubFragmentValue(getCompressFormatLabel(), 1)
    }

    override fun onShareClick() {
        requestAction(1)
    }

    override fun getImageRect(): Rect {
        val rect = mMainFragment.mGridsContainerView.gridsContainer.selectedGrid()?.getGridRect()
        return rect ?: Rect()
    }

    /**
     * Falls back to a fixed package list when none is stored, and stores the result so later reads
     * reuse it.
     */
    override val shareTargetPackages: Array<String>
        get() {
            var packages = ShareTargets.list
            if (packages == null) {
                packages = arrayOf("com.fenleza.assistant", "com.fenleza.square", "com.instagram.android",
                        "com.facebook.katana", "com.twitter.android", "jp.naver.line.android",
                        "com.facebook.orca", "com.google.android.gm", "com.android.email",
                        "com.joelapenna.foursquared")
            }
            ShareTargets.list = packages
            return packages
        }

    fun onPreRelease() {}

    /**
     * The sticker items are redrawn only while the controller is in mode 7, which main menu
     * category 7 enters.
     */
    override fun onTextStyleChanged() {
        val mainFragment = mMainFragment
        val mode = mainFragment.mController.mode
        if (mode != 6 && mode == 7) {
            mainFragment.mSbItemsContainerView.refreshItems()
        }
    }

    override fun initContentView() {
        // The view is inflated from the application context, not from the activity.
        mViewBinding = ActivityEditorBinding.inflate(LayoutInflater.from(appContext()))
        setContentView(mViewBinding.root)
        initViews()
    }

    /**
     * The background thread keeps running until releaseResources quits its looper.
     */
    override fun initHandlers() {
        mUiHandler = UiHandler(this)
        val thread = HandlerThread("ReflectionActivity")
        thread.start()
        val looper = thread.looper
        mNonUiHandler = WorkHandler(looper)
    }

    fun onSubFragmentHidden() {}

    /**
     * mainAdded lets onBackPressed and onFinishRequested tell whether the main fragment exists
     * yet.
     */
    override fun addMainFragment() {
        mMainFragment = ReflectionFragment()
        addFragment(R.id.main_container, mMainFragment, "MainFragment")
        mainAdded = true
    }

    /**
     * Source image of the single-image manager; the !! means it must already be loaded.
     */
    override val bitmap: Bitmap get() {
        return mMainFragment.mGridsContainerView.gridsContainer.mSingleImgManager.bitmap!!
    }

    fun onFragmentsRestored() {}

    /**
     * Applies the same filter values to every grid, so the photo and its reflection stay matched.
     * Each grid must already have image info, and one invalidate redraws them all.
     */
    override fun onFilterChanged(alpha: Int, params: FilterParamSet, contrast: Int) {
        val gridsContainerView = mMainFragment.mGridsContainerView
        val gridList = gridsContainerView.gridsContainer.mGridList
        val size = gridList.size
        for (index in 0 until size) {
            val imageFilter = gridList[index].imgInfo!!.filter
            imageFilter.filterType = alpha
            imageFilter.colorMatrix.set(params.firstChannel.value, params.secondChannel.value, params.thirdChannel.value)
            imageFilter.adjustment = contrast
            imageFilter.updateColorFilter()
        }
        gridsContainerView.invalidate()
    }

    // The filter page's first touch: the grids change only when it is applied (onFilterChanged).
    override fun onInteractionStart() {}

    override fun requestNoTitleWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Pro users never reach the limit. For other users, the current year, month and day are
     * compared with a fixed end, and the result is true only after that end.
     */
    override fun isTrialPeriodOver(): Boolean {
        var over = false
        if (!isPro()) {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val afterEnd: Boolean
            if (year <= 2027) {
                if (year >= 2027) {
                    val month = calendar.get(Calendar.MONTH) + 1
                    afterEnd = month > 12 || month >= 12 && calendar.get(Calendar.DAY_OF_MONTH) > 31
                } else {
                    afterEnd = false
                }
            } else {
                afterEnd = true
            }
            if (afterEnd) {
                over = true
            }
        }
        return over
    }

    /**
     * 112 is the request code requestAction gives the save-folder setup dialog; its OK opens the
     * system folder picker.
     */
    override fun onOkClicked(requestCode: Int) {
        if (requestCode == 112) {
            onSaveDirClick()
        }
    }

    /**
     * Must run after the main fragment's view exists. When it returns early, mainReady stays false
     * and the lateinit managers stay unset, so the later setup steps skip their work. Otherwise it
     * fills the managers, output options and prompt flags that the handlers and callbacks read.
     */
    override fun loadAppState() {
        val mainFragment = mMainFragment
        val ready = mainFragment.isAdded && mainFragment.view != null
        mainReady = ready
        if (!ready) {
            return
        }
        val context = appContext()
        // TryOutManager, AppPrefs and ReflectionPrefs are process-wide singletons, created on
        // first use under a lock on their class.
        if (TryOutManager.instance == null) {
            synchronized(TryOutManager::class.java) {
                TryOutManager.instance = TryOutManager.instance ?: TryOutManager(context)
            }
        }
        val tryOutManager = TryOutManager.instance!!
        mTryOutManager = tryOutManager
        // The trial state is cached at start-up; tryLaunchDone compares later answers against it.
        inProbation = tryOutManager.isInProbation()
        mColorPickerStylePicker = ColorPickerStylePicker()
        mOutputImageSizePicker = OutputImageSizePicker(appResources())
        mFontManager = FontManager.InstanceHolder.getInstance(appContext())
        mImgDataManager = ImgDataManager.getInstance(appContext())
        val appPrefsContext = appContext()
        if (AppPrefs.instance == null) {
            synchronized(AppPrefs::class.java) {
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = AppPrefs(appPrefsContext)
                }
            }
        }
        val appPrefs = AppPrefs.instance!!
        mAppPrefs = appPrefs
        // Both the format and the size default to 0 when nothing has been stored.
        compressFormat = appPrefs.prefs.getInt("compressFormat", 0)
        outputSize = mAppPrefs.prefs.getInt("outputSize", 0)
        val reflectionPrefsContext = appContext()
        if (ReflectionPrefs.instance == null) {
            synchronized(ReflectionPrefs::class.java) {
                if (ReflectionPrefs.instance == null) {
                    ReflectionPrefs.instance = ReflectionPrefs(reflectionPrefsContext)
                }
            }
        }
        val reflectionPrefs = ReflectionPrefs.instance!!
        mReflectionPrefs = reflectionPrefs
        // Each prompt flag defaults to false, so a fresh install runs the whole prompt chain.
        tryOutPromptShown = reflectionPrefs.prefs.getBoolean("hasTryOutPromptShown", false)
        layoutPickerPromptShown = mReflectionPrefs.prefs.getBoolean("hasReflectionLayoutPickerPromptShown", false)
        posPromptShown = mReflectionPrefs.prefs.getBoolean("hasReflectionPosPromptShown", false)
        arPromptShown = mReflectionPrefs.prefs.getBoolean("hasReflectionArPromptShown", false)
        scalePromptShown = mReflectionPrefs.prefs.getBoolean("hasReflectionScalePromptShown", false)
        borderSettingsPromptShown = mReflectionPrefs.prefs.getBoolean("hasBorderSettingsPromptShown", false)
        val packageManager = appContext().packageManager
        // getPackageInfo throws NameNotFoundException for a package that is not installed; that
        // case is turned into false.
        squarePhotoInstalled = try {
            packageManager.getPackageInfo("com.fenleza.square", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
        val packageManager1 = appContext().packageManager
        var pinstaInstalled = false
        try {
            packageManager1.getPackageInfo("com.fenleza.pinstaphoto", PackageManager.GET_ACTIVITIES)
            pinstaInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        pinstaPhotoInstalled = pinstaInstalled
        initialized = true
    }

    /**
     * Loads the single image into the grid view and gives each of the first two grids a centred
     * crop that matches that grid's aspect ratio. Grid 1, the reflection, then takes grid 0's rect
     * and crops to it. Finally a gradient mask is installed, with the mask rect set to the mask's
     * own size.
     */
    override fun updateGridImages() {
        if (!mainReady) {
            return
        }
        val mainFragment = mMainFragment
        val singleImgManager = createSingleImgManager()
        mainFragment.mController.gridsContainerView.setSingleImgManager(singleImgManager)
        val gridsContainer = mainFragment.mGridsContainerView.gridsContainer
        val imageInfo = gridsContainer.mSingleImgManager.imageInfo
        val imgPath = (imageInfo?.path).toString()
        val bitmap = gridsContainer.mSingleImgManager.bitmap!!
        val imgSize = IntSize(bitmap.width, bitmap.height)
        val gridList = gridsContainer.mGridList
        // Crop the image to each grid's aspect ratio, centered
        for (index in 0 until 2) {
            val grid = gridList[index]
            val gridRatio = grid.clipBounds.width() * 1.0f / grid.clipBounds.height()
            val imgWidth = imgSize.width
            val imgHeight = imgSize.height
            val rect = Rect()
            val widthF = imgWidth.toFloat()
            val heightF = imgHeight.toFloat()
            // Example: a 4000 x 3000 image in a square grid is wider than the grid (1.33 > 1). The
            // width becomes 3000 and left becomes 500, giving a crop of 500..3500 by 0..3000.
            if (1.0f * widthF / heightF > gridRatio) {
                val newWidth = (heightF * gridRatio).toInt()
                val left = (imgWidth - newWidth) / 2
                rect.set(left, 0, newWidth + left, imgHeight)
            } else {
                val newHeight = (widthF / gridRatio).toInt()
                val top = (imgHeight - newHeight) / 2
                rect.set(0, top, imgWidth, newHeight + top)
            }
            val clip = Clip(rect)
            val imgInfo = GridImgInfo(imgPath, imgSize, clip)
            grid.applyFlipState(imgInfo.filter)
            grid.setClipState(imgInfo)
            // A blurred background made from the previous image would be stale, so it is released
            // and made again.
            if (grid.hasBlurBkg()) {
                grid.releaseBlurBkg()
                grid.createBlurBkg()
            }
        }
        // Grid 1 copies grid 0's rect so that the reflection shows the same part of the photo.
        val rect = gridList[0].getGridRect()
        val reflectionGrid = gridList[1]
        reflectionGrid.setGridRect(rect)
        reflectionGrid.imgInfo!!.cropTo(rect)
        val gridsContainerView = mainFragment.mGridsContainerView
        val maskBitmap = ReflectionMask.createGradientMask()
        gridsContainerView.mMaskBitmap = maskBitmap
        val width = maskBitmap.width
        val height = gridsContainerView.mMaskBitmap!!.height
        gridsContainerView.mMaskRect.set(0, 0, width, height)
    }

    /**
     * Builds four stacked layers of the same computed size: background, grids, sticker items and
     * touch. It then builds the controller over them, the footer bar and the title bar. The first
     * three layers start GONE, and updateShadowAndBkg makes them visible.
     */
    override fun setupViews() {
        if (!mainReady) {
            return
        }
        val mainFragment = mMainFragment
        // The size depends on pro status; refreshAfterPurchase recomputes it when that status
        // changes.
        val size = mainFragment.mViewSizeCalculator.computeSize(1.0f, mainFragment.mManager.isPro())

        // background
        val context = mainFragment.mContext
        val width = size.width
        val height = size.height
        val colorBkg = ColorBkgKt()
        // The background starts as plain black, and its view gets the same size and bounds as the
        // other layers.
        colorBkg.color = SolidColor(Color.BLACK)
        val bkgView = BkgView(context)
        val bkgViewSize = bkgView.mViewSize
        bkgViewSize.width = width
        bkgViewSize.height = height
        bkgView.mViewBounds.set(0, 0, width, height)
        bkgView.setColorBkg(colorBkg)
        mainFragment.mBkgView = bkgView
        bkgView.visibility = View.GONE
        mainFragment.mViewBinding!!.bkgViewContainer.setGravity(Gravity.CENTER)
        mainFragment.mViewBinding!!.bkgViewContainer.addView(mainFragment.mBkgView,
                LinearLayout.LayoutParams(size.width, size.height))

        // image grids
        mainFragment.mGridsContainerView = GridsContainerView(mainFragment.mContext)
        mainFragment.mGridsContainerView.gridsContainer.setColorScheme(Color.BLACK)
        val gridsContainer = mainFragment.mGridsContainerView.gridsContainer
        gridsContainer.listener = mainFragment
        mainFragment.mGridsContainerView.visibility = View.GONE
        mainFragment.mViewBinding!!.gridsViewContainer.setGravity(Gravity.CENTER)
        mainFragment.mViewBinding!!.gridsViewContainer.addView(mainFragment.mGridsContainerView,
                LinearLayout.LayoutParams(size.width, size.height))

        // sticker items
        mainFragment.mSbItemsContainerView = SbItemsContainerView(mainFragment.mContext)
        mainFragment.mSbItemsContainerView.setBackgroundColor(Color.TRANSPARENT)
        val sbItemsContainer = mainFragment.mSbItemsContainerView.sbItemsContainer
        sbItemsContainer.eventListener = mainFragment.ItemsListener()
        mainFragment.mSbItemsContainerView.visibility = View.GONE
        mainFragment.mViewBinding!!.sbItemsViewContainer.setGravity(Gravity.CENTER)
        mainFragment.mViewBinding!!.sbItemsViewContainer.addView(mainFragment.mSbItemsContainerView,
                LinearLayout.LayoutParams(size.width, size.height))

        // touch layer
        mainFragment.mTouchView = View(mainFragment.mContext)
        mainFragment.mViewBinding!!.touchViewContainer.setGravity(Gravity.CENTER)
        mainFragment.mViewBinding!!.touchViewContainer.addView(mainFragment.mTouchView,
                LinearLayout.LayoutParams(size.width, size.height))

        // The controller needs all four views, so it is built only after each layer exists.
        mainFragment.mController = ReflectionController(size.width, size.height, mainFragment.mBkgView,
                mainFragment.mGridsContainerView, mainFragment.mSbItemsContainerView, mainFragment.mTouchView)
        val resources = mainFragment.resources
        mainFragment.mActionItemsBarContainer = ReflectionActionItemsBarContainer(mainFragment, resources)

        // footer bar
        mainFragment.mFooterBar = mainFragment.mViewBinding!!.footerBar
        val widthPixels = mainFragment.mResources.displayMetrics.widthPixels
        val footerHeight = mainFragment.mResources.getDimensionPixelSize(R.dimen.footer_bar_height)
        val footerSize = IntSize(widthPixels, footerHeight)
        mainFragment.mFooterBar.mainBar.setup(footerSize,
                mainFragment.mResources.getColor(R.color.title_bar_bkg_color, null))
        mainFragment.mFooterBar.subBar.setup(footerSize,
                mainFragment.mResources.getColor(R.color.sub_bkg_color, null))
        mainFragment.mFooterBar.subBar.btnBack
                .setBackgroundResource(R.drawable.common_selector__normal_gray5__press_bkg_click1)
        mainFragment.refreshViewsForVersion()

        // title bar
        mainFragment.mTitleBar = TitleBar(mainFragment.mViewBinding!!.titleBar)
        (mainFragment.mTitleBar.left as TitleBarLeftPart).binding.titleView.setText(R.string.reflection)
        val leftPart = mainFragment.mTitleBar.left as TitleBarLeftPart
        // Codes 3 and 4 tell the shared click handler which title bar button was pressed.
        leftPart.binding.btnBack.setOnClickListener(MultiClickListener(3, mainFragment))
        val leftPart1 = mainFragment.mTitleBar.left as TitleBarLeftPart
        leftPart1.binding.btnMenu.setOnClickListener(MultiActionListener(4, mainFragment))
        (mainFragment.mTitleBar.left as TitleBarLeftPart).setup()
        val rightPart = mainFragment.mTitleBar.right as TitleBarRightPart
        (rightPart.binding.btnAction as ImageView).setOnClickListener(mainFragment.BackClickListener())
        mainFragment.mFooterBar.subBar.setOnBtnBackClickListener(mainFragment.CancelListener())
    }

    /**
     * The looper is quit first. The managers are released only if loadAppState finished, because
     * they are lateinit.
     */
    override fun releaseResources() {
        mNonUiHandler.looper.quit()
        if (initialized) {
            mFontManager.release()
            mImgDataManager.release2()
            val sizeListAdapter = mOutputImageSizePicker.cachedAdapter
            if (sizeListAdapter != null) {
                sizeListAdapter.release()
            }
        }
    }

    /**
     * Returns the pro flag to the caller only once the editor was set up; otherwise it finishes
     * without setting a result.
     */
    override fun onFinishRequested() {
        if (mainAdded && mainReady) {
            val intent = Intent()
            intent.putExtra("CommonExtraName_isPro", isPro())
            setResult(RESULT_OK, intent)
            finish()
            return
        }
        finish()
    }

    override fun createDialogFragment(savedInstanceState: Bundle?): l_2? {
        return null
    }

    /**
     * Removes the fragments under the three tags this activity uses.
     */
    override fun removeFragments() {
        removeFragmentsByTags(arrayOf("MainFragment", "SubFragment", "PromptFragmentTag"))
    }

    override fun createAdapter(activity: p_2, count: Int): ColorPickerStylePicker.StyleAdapter =
            mColorPickerStylePicker.adapterFor(activity, count)

    /**
     * Request 100 (stickers) is handled before the result code check, so the companion-package
     * check runs again even when the picker was cancelled. Request 103 stores the picked save
     * folder. Request 105 starts a background load of the picked font folder.
     */
    override fun onResult(requestCode: Int, result: ActivityResult) {
        var pinstaInstalled = false
        val resultCode = result.resultCode
        val data = result.data
        if (requestCode == 100) {
            // sticker selection
            if (resultCode == RESULT_OK && data != null) {
                val category = data.getIntExtra("Category", 0)
                val index = data.getIntExtra("Index", 0)
                // A picked sticker is placed at the centre of the canvas, at relative point (0.5,
                // 0.5).
                mMainFragment.mSbItemsContainerView.addSticker(category, index, PointF(0.5f, 0.5f))
            }
            if (!squarePhotoInstalled) {
                val packageManager = appContext().packageManager
                squarePhotoInstalled = try {
                    packageManager.getPackageInfo("com.fenleza.square", PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    false
                }
            }
            if (!pinstaPhotoInstalled) {
                val packageManager = appContext().packageManager
                try {
                    packageManager.getPackageInfo("com.fenleza.pinstaphoto", PackageManager.GET_ACTIVITIES)
                    pinstaInstalled = true
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                pinstaPhotoInstalled = pinstaInstalled
            }
            return
        }
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode != 103) {
            if (requestCode == 105) {
                // font folder picked
                if (data == null) {
                    return
                }
                val docFilePath = data.getStringExtra("DocFilePathPicked")
                if (docFilePath != null) {
                    showProgressDialog()
                    val fragment = supportFragmentManager.findFragmentByTag("SubFragment")
                    if (fragment != null && fragment is TextContentFragment) {
                        // The font list is detached while the fonts reload on the work thread;
                        // message 109 refreshes it when loading is done.
                        fragment.binding!!.fontList.adapter = null
                    }
                    mNonUiHandler.sendMessage(Message.obtain(mNonUiHandler, 110, docFilePath))
                }
            }
        } else {
            // save directory picked
            val saved = if (data != null && saveDirPickerEnabled) {
                // setSaveDir runs only when data came back and folder picking is enabled. A false
                // result from either check shows the failure toast.
                mSaveDirManager.setSaveDir(this, data)
            } else {
                false
            }
            if (saved) {
                // Label index 2 of the done page is the save folder.
                showSubFragmentValue(getSaveDirLabel(), 2)
            } else {
                showToast(R.string.warning_toast__operation_fail, 0)
            }
        }
    }

    /**
     * Sizes the photo cell and the reflection strip from the image's aspect ratio, shows the
     * layers and starts the first-run prompts. The ratio is clamped to [2/3, 1.5] and shadowFactor
     * = 0.3 * ratio - 0.05. For a square image that is 0.25, so grid 0 takes 1 / 1.25 = 0.8 of the
     * split, gridsRatio is 0.8 and the shadow strength is 0.75. Without the active state, only the
     * visibility and prompt steps run.
     */
    override fun updateShadowAndBkg() {
        if (!mainReady) {
            return
        }
        val mainFragment = mMainFragment
        if (mainFragment.mManager.isActive) {
            val viewSize = mainFragment.mController.viewSize
            val width = viewSize.width
            val height = viewSize.height
            val gridsContainerView = mainFragment.mGridsContainerView
            val imgSize = gridsContainerView.gridsContainer.mSingleImgManager.getImgSize()
            val imgHeight = imgSize.height
            val imgRatio: Float? = if (imgHeight == 0) null else imgSize.width * 1.0f / imgHeight
            var ratio = imgRatio!!
            if (ratio < 0.6666667f) {
                ratio = 0.6666667f
            }
            if (ratio > 1.5f) {
                ratio = 1.5f
            }
            // Across the clamp, shadowFactor runs from 0.15 (ratio 2/3, gridsRatio about 0.58) to
            // 0.4 (ratio 1.5, gridsRatio about 1.07). So only wide photos make the combined shape
            // wider than tall.
            val shadowFactor = 0.3f * ratio + -0.050000012f
            val gridsRatio = ratio / (shadowFactor + 1.0f)
            val gridsContainer = gridsContainerView.gridsContainer
            // The photo's cell takes the width at the photo's ratio; the reflection strip the rest.
            gridsContainer.mGridList[0].bottomLine.setRatio(1.0f / (shadowFactor + 1.0f))
            val ratioStepper = gridsContainer.gradientConfig
            // The distance from 1 is divided by stepRatio. gridsRatio 0.8 gives (1.25 - 1) /
            // stepRatio, and gridsRatio 1.07 gives (1.07 - 1) / stepRatio.
            ratioStepper.step = androidx.activity.z.y(
                    ((if (gridsRatio > 1.0f) gridsRatio else 1.0f / gridsRatio) - 1.0f) / ratioStepper.stepRatio)
            ratioStepper.targetId = -1
            // The step is the ratio's distance from 1 either way; the mode turns it: wider than
            // tall is width over height (1 / k), taller is height over width.
            ratioStepper.mode = if (gridsRatio > 1.0f) ZoomStep.MODE_INVERSE else ZoomStep.MODE_DIRECT
            gridsContainerView.layoutGrids(IntSize(width, height))
            gridsContainer.mGridList[0].shadow.setStrength(1 - shadowFactor)
            gridsContainer.refreshCells()
        }
        mainFragment.mBkgView.visibility = View.VISIBLE
        mainFragment.mGridsContainerView.visibility = View.VISIBLE
        mainFragment.mSbItemsContainerView.visibility = View.VISIBLE
        mainFragment.mViewsShown = true
        onMainViewShown()
        // On the first run the flag is set and persisted with 113. Pro users go straight to the
        // layout prompt. Other users see the trial prompt, and closing it (REQUEST_FOR_TRY_OUT)
        // starts the same chain. On later runs, non-pro users whose trial is over get the
        // trial-limit dialog.
        if (!tryOutPromptShown) {
            tryOutPromptShown = true
            mNonUiHandler.sendMessage(Message.obtain(mNonUiHandler, 113))
            if (isPro()) {
                showReflectionLayoutPrompt()
            } else {
                val format = appResources().getString(R.string.trial_prompt_msg_v0)
                // The message format is filled with the manager's remaining trial days.
                val message = String.format(format, mTryOutManager.getProbationDays())
                val title = appResources().getString(R.string.trial_prompt_title_v0)
                val bundle = Bundle()
                bundle.putString("PromptTitle", title)
                bundle.putString("PromptMsg", message)
                bundle.putString("BtnCloseLabel", "OK")
                bundle.putInt("RequestCode", REQUEST_FOR_TRY_OUT)
                val dialog = PromptDialogFragment()
                dialog.arguments = bundle
                showDialogFragment2(dialog)
            }
        } else if (!isPro()) {
            if (!mTryOutManager.isInProbation()) {
                showDialogFragment2(TrialLimitDialogFragment())
            }
        }
    }

    override fun onEditText(content: String?, color: Int, typeface: Typeface) {
        showTextContentFragment(content, color, typeface, 102)
    }

    /**
     * Opens the system folder picker; its result arrives in onResult as request 103.
     */
    override fun onSaveDirClick() {
        launchForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 103)
    }

    // The done page's close button closes it as its back key does.
    override fun onCloseClick() {
        (supportFragmentManager.findFragmentByTag("SubFragment") as? DoneFragment)?.onBackPressed()
    }

    /**
     * First link of the prompt chain. The pointer sits on the first footer button, half a button
     * width from the left edge.
     */
    fun showReflectionLayoutPrompt() {
        if (!layoutPickerPromptShown) {
            layoutPickerPromptShown = true
            mNonUiHandler.sendMessage(Message.obtain(mNonUiHandler, 200))
            val displayMetrics = appResources().displayMetrics
            val itemCount = ImgLabelBtnBarKt.getBtnCount(
                    displayMetrics.widthPixels / displayMetrics.scaledDensity)
            val pinBottom = appResources().getDimensionPixelSize(R.dimen.footer_bar_height) -
                    appResources().getDimensionPixelSize(R.dimen.prompt_diagram_pin_height) / 2
            val pinX = displayMetrics.widthPixels / itemCount * 0.5f
            val promptFragment: Fragment = LayoutPromptFragment()
            promptFragment.arguments = PointerPromptFragment.Args.newArgs(pinBottom, pinX)
            replaceSubFragment(0, promptFragment)
        }
    }

    fun showSaveDirDialog() {
        showDialogFragment2(SaveDirDialogFragment())
    }

    /**
     * After a non-pro save or share, picks which prompt to show. While the cached state says the
     * trial is on but the manager says it is over, it shows the trial-ended prompt (promptFor 101)
     * once. Otherwise, on an even interstitialCount with billing available, it shows the
     * ads-or-upgrade page; else the done prompt (promptFor 100). Example: a count of 3 becomes 1,
     * so the done prompt shows.
     */
    fun tryLaunchDone() {
        if (inProbation) {
            if (!mTryOutManager.isInProbation()) {
                // The trial has just ended
                inProbation = false
                // The views are refreshed for the non-trial version before the prompt appears.
                mMainFragment.refreshViewsForVersion()
                val message = appResources().getString(R.string.prompt_toast__image_saved)
                val fragment: Fragment = ActionDonePromptFragment()
                val bundle = Bundle()
                bundle.putString("mainInfo", message)
                bundle.putInt("promptFor", 101)
                fragment.arguments = bundle
                replaceSubFragment(0, fragment)
                return
            }
        }
        interstitialCount %= 2
        if (interstitialCount == 0) {
            var showAdsOrUpgrade = true
            if (!isPro()) {
                val proVerManager = mProVerManager
                // Billing availability is read under the ProVerManager class lock.
                val enabled = synchronized(ProVerManager::class.java) {
                    proVerManager.isBillingAvailable
                }
                if (!enabled) {
                    showAdsOrUpgrade = false
                }
            } else {
                showAdsOrUpgrade = false
            }
            if (showAdsOrUpgrade) {
                val message = appResources().getString(R.string.prompt_toast__image_saved)
                val fragment: Fragment = AdsOrUpgradeFragment()
                val bundle = Bundle()
                bundle.putString("mainInfo", message)
                fragment.arguments = bundle
                replaceSubFragment(0, fragment)
                return
            }
        }
        val message = appResources().getString(R.string.prompt_toast__image_saved)
        val fragment: Fragment = ActionDonePromptFragment()
        val bundle = Bundle()
        bundle.putString("mainInfo", message)
        bundle.putInt("promptFor", 100)
        fragment.arguments = bundle
        replaceSubFragment(0, fragment)
    }

    override val isActive: Boolean
        get() = isPro() || mTryOutManager.isInProbation()

    /**
     * indexOf gives -1 for a typeface that is not in the list, so a null or unknown typeface
     * passes -1 for both indexes. requestCode 102 edits the selected item and 111 adds a new one,
     * as onApply tells apart.
     */
    fun showTextContentFragment(content: String?, color: Int, typeface: Typeface?, requestCode: Int) {
        var customIndex = -1
        val typefaceIndex: Int = if (typeface == null) {
            -1
        } else {
            mFontManager.insideTypefaces.indexOf(typeface)
        }
        if (typeface != null) {
            customIndex = mFontManager.extTypefaces.indexOf(typeface)
        }
        replaceSubFragment(100, TextContentFragment.newInstance(color, typefaceIndex, customIndex, requestCode,
                content ?: "", isPro()))
    }

    override fun show() {
        replaceSubFragment(100, ClipFragment.newInstance(isPro()))
    }

    override val fontManager: FontManager get() = mFontManager

    /**
     * Without a save folder, a setup dialog with request code 112 shows and the action stops;
     * onOkClicked then opens the folder picker. Otherwise the page is closed, a progress dialog
     * shows and the output options are persisted (111). One trial use is counted while the trial
     * is on, and the action runs on the work thread after pendingRequest is set.
     */
    fun requestAction(action: Int) {
        if (!hasSaveDir()) {
            val dialog = SetupSaveDirDialogFragment()
            val bundle = Bundle()
            bundle.putInt("requestCode", 112)
            dialog.arguments = bundle
            showDialogFragment2(dialog)
            return
        }
        hideSubFragment(0)
        showProgressDialog()
        mNonUiHandler.sendMessage(Message.obtain(mNonUiHandler, 111))
        // inProbation is read before countDown. If that count ends the trial, tryLaunchDone sees
        // the two states differ and shows the trial-ended prompt.
        if (mTryOutManager.isInProbation()) {
            inProbation = mTryOutManager.isInProbation()
            mTryOutManager.countDown()
        }
        pendingRequest = action
        // The progress view is hidden during the work; showMainView makes it visible again.
        mMainFragment.mViewBinding!!.progressView.visibility = View.INVISIBLE
        mNonUiHandler.sendMessage(Message.obtain(mNonUiHandler, 102))
    }

    /**
     * Label indexes 0, 1 and 2 are size, format and folder, the same indexes that onSizeSelected,
     * refreshCompressFormatLabel and onResult update.
     */
    override fun onDoneClick() {
        val options = intArrayOf(0, 2)
        val labels = SparseArray<String>()
        labels.put(0, mOutputImageSizePicker.getLabel(outputSize))
        labels.put(1, getCompressFormatLabel())
        labels.put(2, getSaveDirLabel())
        replaceSubFragment(0, DoneFragment.DoneFragmentFactory.create(options, labels))
    }

    fun showMainView() {
        mMainFragment.mViewBinding!!.progressView.visibility = View.VISIBLE
    }

    override fun onExitRequested() {
        showDialogFragment2(ChooserDialogFragment())
    }

    override fun isAdsEnabled(): Boolean {
        return gdprManager.keys
    }

    /**
     * Removes whichever page holds the SubFragment tag and clears the dimmed background.
     */
    fun hideSubFragment(layer: Int) {
        removeFragmentByTag("SubFragment", 0)
        mViewBinding.subFragmentContainer.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun isPro(): Boolean {
        return isProVersion
    }

    /**
     * Points the lazily created handler at this activity before handing it out; both reads return
     * the same lazy value.
     */
    override fun getItemClickListener(): OutputImageSizePicker.SizeItemClickListener {
        val lazyHandler = mOutputImageSizePicker.itemClickListener
        val handler = lazyHandler.value
        handler.listener = this
        return lazyHandler.value
    }

    /**
     * Removes the given fragment and clears the dimmed background. onPageSelected and
     * onBackPressed use it for the page that was just selected or dismissed.
     */
    fun showSubFragment(layer: Int, fragment: Fragment) {
        removeFragment(fragment)
        mViewBinding.subFragmentContainer.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun showColorPicker(color: Int) {
        val fragment: Fragment = ColorPickerFragment()
        val bundle = fragment.requireArguments()
        bundle.putInt("inputColor", color)
        // inputColor seeds the picker, and the boolean selects its colour-to-colour form.
        bundle.putBoolean("forColor2Color", true)
        fragment.arguments = bundle
        replaceSubFragment(0, fragment)
    }

    /**
     * Opens the folder browser at the current fonts folder; its result returns to onResult as
     * request 105.
     */
    override fun onCancel() {
        SolraRenActivityKt.start(this, mFontManager.fontsDirPath, false, false,
                intArrayOf(100, 101), 105)
    }

    /**
     * Every sub page uses one container and the SubFragment tag, so a new page replaces the old
     * one. The container gets a translucent background before the swap.
     */
    fun replaceSubFragment(layer: Int, fragment: Fragment) {
        // dim the area behind the sub fragment
        mViewBinding.subFragmentContainer.setBackgroundColor(1996488704)
        replaceFragment(R.id.sub_fragment_container, fragment, "SubFragment")
    }

    override fun showFilter(alpha: Int, contrast: Int) {
        replaceSubFragment(100, FilterFragment.newInstance(alpha, contrast, isPro()))
    }

    /**
     * 100 leads to the upgrade page and 101 to the trial-limit dialog; tryLaunchDone sets both
     * codes. Any other code only closes the page.
     */
    override fun onPromptAction(requestCode: Int) {
        if (requestCode != 100) {
            if (requestCode != 101) {
                hideSubFragment(0)
            } else {
                hideSubFragment(0)
                showDialogFragment2(TrialLimitDialogFragment())
            }
        } else {
            hideSubFragment(0)
            showUpgradePage()
        }
    }

    /**
     * Does nothing unless the done page is the current sub page; index picks which label changes.
     */
    fun showSubFragmentValue(value: String, index: Int) {
        val fragment = supportFragmentManager.findFragmentByTag("SubFragment")
        if (fragment != null && fragment is DoneFragment) {
            fragment.doneOptions.setItemLabel(value, index)
        }
    }

    fun onClipFragmentClosed() {}

    /**
     * Grid 0 is given a copy of the clip, so later changes to the picker's object do not reach it.
     * The cells are refreshed, any blurred background is rebuilt, and grid 1 takes grid 0's new
     * rect.
     */
    override fun onClipUpdated(clip: Clip) {
        val gridsContainer = mMainFragment.mGridsContainerView.gridsContainer
        val gridList = gridsContainer.mGridList
        val grid = gridList[0]
        grid.imgInfo!!.setClip(Clip(clip))
        // The cells show the new clip (the photo's part and its reflection's follow it).
        gridsContainer.refreshCells()
        if (grid.hasBlurBkg()) {
            grid.releaseBlurBkg()
            grid.createBlurBkg()
        }
        gridList[1].setGridRect(grid.getGridRect())
        mMainFragment.mGridsContainerView.invalidate()
    }

    override fun setSelection(imgPaths: IntArray) {
        replaceSubFragment(0, SbItemCategoryFragment.newInstance(imgPaths))
    }

    fun onTextFragmentClosed() {}

    /**
     * Shape of the photo grid, or null before any grid exists.
     */
    override val targetAr: CellShape? get() {
        val gridList = mMainFragment.mGridsContainerView.gridsContainer.mGridList
        return if (!gridList.isEmpty()) gridList[0].getShape() else null
    }

    override fun onStyleSelected(style: Int) {
        val fragment = supportFragmentManager.findFragmentByTag("SubFragment")
        if (fragment != null && fragment is ColorPickerFragment) {
            fragment.updateMode(style)
        }
    }

    /**
     * Acts only for pro users. The banner is destroyed and the canvas size is recomputed without
     * it. The controller and all four layers are resized only when the new size differs from the
     * background's current layout params.
     */
    override fun refreshAfterPurchase() {
        if (isPro()) {
            val mainFragment = mMainFragment
            mainFragment.mBannerAd?.destroy()
            val size = mainFragment.mViewSizeCalculator.computeSize(1.0f, mainFragment.mManager.isPro())
            val bkgLayoutParams = mainFragment.mBkgView.layoutParams as LinearLayout.LayoutParams
            val width = size.width
            if (bkgLayoutParams.width != width || bkgLayoutParams.height != size.height) {
                val bkgView = mainFragment.mBkgView
                val height = size.height
                val bkgViewSize = bkgView.mViewSize
                bkgViewSize.width = width
                bkgViewSize.height = height
                bkgView.mViewBounds.set(0, 0, width, height)
                bkgView.refreshGradient()
                val controller = mainFragment.mController
                val newWidth = size.width
                val newHeight = size.height
                controller.setViewSize(newWidth, newHeight)
                // The shorter side sets the grid scale; for example, 1080 x 1200 gives 1080.
                val minSide = (if (newWidth > newHeight) newHeight else newWidth).toFloat()
                controller.gridsContainerView.applyScale(minSide, IntSize(newWidth, newHeight))
                bkgLayoutParams.width = size.width
                bkgLayoutParams.height = size.height
                mainFragment.mBkgView.layoutParams = bkgLayoutParams
                val gridsLayoutParams = mainFragment.mGridsContainerView.layoutParams as LinearLayout.LayoutParams
                gridsLayoutParams.width = size.width
                gridsLayoutParams.height = size.height
                mainFragment.mGridsContainerView.layoutParams = gridsLayoutParams
                val sbLayoutParams = mainFragment.mSbItemsContainerView.layoutParams as LinearLayout.LayoutParams
                sbLayoutParams.width = size.width
                sbLayoutParams.height = size.height
                mainFragment.mSbItemsContainerView.layoutParams = sbLayoutParams
                val touchLayoutParams = mainFragment.mTouchView.layoutParams as LinearLayout.LayoutParams
                touchLayoutParams.width = size.width
                touchLayoutParams.height = size.height
                mainFragment.mTouchView.layoutParams = touchLayoutParams
            }
            // Runs whether or not the size changed, so the version-specific views always follow
            // the new status.
            mainFragment.refreshViewsForVersion()
        }
    }

    fun onNoticeDismissed() {}

    /**
     * Closing the trial prompt continues into the layout prompt chain.
     */
    override fun onPromptClosed(requestCode: Int) {
        if (requestCode == REQUEST_FOR_TRY_OUT) {
            showReflectionLayoutPrompt()
        }
    }

    /**
     * Back goes first to a prompt page, then to the current sub page, and only then to the editor.
     * There it leaves edit or action modes before asking to exit. Before setup completes, it
     * simply finishes.
     */
    override fun onBackPressed() {
        val promptFragment = supportFragmentManager.findFragmentByTag("PromptFragmentTag")
        if (promptFragment != null) {
            if (promptFragment is SubPageFragment) {
                promptFragment.onBackPressed()
            }
            return
        }
        val subFragment = supportFragmentManager.findFragmentByTag("SubFragment")
        if (subFragment != null) {
            if (subFragment is SubPageFragment) {
                subFragment.onBackPressed()
            } else if (subFragment is ActionDonePromptFragment) {
                val listener = subFragment.listener
                if (listener != null) {
                    listener.onPromptAction(subFragment.promptFor)
                }
            } else {
                showSubFragment(0, subFragment)
            }
        } else {
            if (mainAdded && mainReady) {
                val mainFragment = mMainFragment
                if (!mainFragment.mViewsShown) {
                    mainFragment.mListener.onExitRequested()
                } else {
                    // Edit mode is left first when the main footer bar is showing.
                    if (mainFragment.mFooterBar.displayedChild == 0) {
                        if (mainFragment.mTitleBar.isInEditMode()) {
                            mainFragment.exitActionMode()
                            return
                        }
                    }
                    if (mainFragment.mActionItemsBarContainer.hasVisibleBars()) {
                        mainFragment.mActionItemsBarContainer.refresh()
                        mainFragment.mFooterBar.subBar.reset()
                    } else if (mainFragment.mController.mode == 18) {
                        mainFragment.exitActionMode()
                    } else if (mainFragment.mTitleBar.isInEditMode()) {
                        ((mainFragment.mTitleBar.right as TitleBarRightPart).binding.btnAction as ImageView)
                                .performClick()
                    } else {
                        mainFragment.mListener.onExitRequested()
                    }
                }
                return
            }
            finish()
        }
    }

    override fun createAdConfig(): InterstitialLoader.InterstitialPlatformProvider {
        return InterstitialConfig()
    }

    /**
     * 100 feeds the text bar, 101 the decoration bar and 107 to 109 the shape bar: the bars that ask.
     * Request codes 103 through 111 otherwise feed the gradient colour bar. 112 feeds the mono colour
     * bar.
     */
    override fun onColorChanged(color: Int) {
        val mainFragment = mMainFragment
        // Order matters here. 107 to 109 are matched before the wider 103..111 range, so only 103
        // to 106, 110 and 111 reach the gradient bar.
        when (mainFragment.mColorRequestCode) {
            100 -> mainFragment.mActionItemsBarContainer.colorStyles.select(color)
            101 -> mainFragment.mActionItemsBarContainer.colorListener.select(color)
            // 102 sets the fill colour bar without calling a listener, unlike the gradient and
            // mono bars.
            102 -> mainFragment.mActionItemsBarContainer.fillColorBar().setColor(color)
            in 107..109 -> mainFragment.mActionItemsBarContainer.colorPickerBars.select(color)
            in 103..111 -> {
                val lgColorBar = mainFragment.mActionItemsBarContainer.lgColorBar()
                lgColorBar.setColor(color)
                lgColorBar.mListener.onColorValueChanged(color)
            }
            112 -> {
                val monoColorBar = mainFragment.mActionItemsBarContainer.monoColorBar()
                monoColorBar.setColor(color)
                monoColorBar.mMonoListener.onColorValueChanged(color)
            }
        }
    }

    override fun onAdsConsentChanged() {}

    /**
     * Each category first closes the current page. 1 opens a new text page with the last style
     * (request 111) and 2 launches the sticker picker (request 100). 3 to 6 open sets of kind 3 or
     * 4 with fixed item ids, and 7 to 9 enter editor modes 7, 6 and 5.
     */
    override fun onMainMenuSelected(category: Int) {
        hideSubFragment(0)
        when (category) {
            1 -> {
                // new text with the last used text style
                TextStyleUpdater.restore(mMainFragment.mSbItemsContainerView.sbItemsContainer.getSelectedItem())
                showTextContentFragment("", TextStyleDefaults.type, TextStyleDefaults.typeface, 111)
            }
            2 -> {
                val intent = Intent("com.fenleza.mirror.ui.sticker_selection")
                intent.putExtra("hasSquarePhotoInstalled", squarePhotoInstalled)
                intent.putExtra("hasPinstaPhotoInstalled", pinstaPhotoInstalled)
                intent.putExtra("CommonExtraName_isPro", isPro())
                launchForResult(intent, 100)
            }
            3 -> {
                val title = appResources().getString(R.string.geometric_shape)
                replaceSubFragment(0, SbSetFragment.newInstance(3, title, intArrayOf(0, 1, 2, 3, 4, 5, 6)))
            }
            4 -> {
                val title = appResources().getString(R.string.shape)
                replaceSubFragment(0, SbSetFragment.newInstance(3, title,
                        intArrayOf(27, 28, 7, 8, 9, 10, 13, 14, 15, 12, 11, 32, 33, 34, 35, 39, 29, 30, 20, 21, 22,
                                23)))
            }
            5 -> {
                val title = appResources().getString(R.string.decoration)
                replaceSubFragment(0, SbSetFragment.newInstance(4, title, intArrayOf(0, 1, 2, 3, 4, 5, 6)))
            }
            6 -> {
                val title = appResources().getString(R.string.dialog_box)
                replaceSubFragment(0, SbSetFragment.newInstance(3, title,
                        intArrayOf(16, 100, 101, 102, 104, 103, 105, 106, 107)))
            }
            7 -> mMainFragment.enterMode(7)
            8 -> mMainFragment.enterMode(6)
            9 -> mMainFragment.enterMode(5)
        }
    }

    override val consentInfoProvider: ConsentInfoProvider
        get() {
            // Created once per process under a class lock; later reads return the same instance.
            val context = appContext()
            if (ConsentInfoProvider.instance == null) {
                synchronized(ConsentInfoProvider::class.java) {
                    val instance = ConsentInfoProvider.instance
                    ConsentInfoProvider.instance = instance ?: ConsentInfoProvider(context)
                }
            }
            return ConsentInfoProvider.instance!!
        }

    /**
     * Clip of the photo grid. A clip of type 1 has its rect reset to the grid's current rect
     * before it is returned.
     */
    override val clip: Clip get() {
        var clip: Clip? = null
        val gridList = mMainFragment.mGridsContainerView.gridsContainer.mGridList
        val currentClip: Clip? = if (!gridList.isEmpty()) {
            gridList[0].imgInfo!!.clip as Clip
        } else {
            null
        }
        if (currentClip != null) {
            clip = currentClip
        }
        if (clip != null && clip.type == 1) {
            clip.setRect(gridList[0].getGridRect())
        }
        return clip!!
    }

    override fun getAdsHelper(): BillingHelper = BillingHelper.getInstance(appContext())

    /**
     * Opens the size dialog with the current output size preselected; the choice comes back
     * through onSizeSelected.
     */
    override fun onDoneOptionsRefresh() {
        val selected = outputSize
        val bundle = Bundle()
        bundle.putInt("selectedOutputImageSize", selected)
        val dialog = OutputImageSizePicker.ImageSizeDialogFragment()
        dialog.arguments = bundle
        showDialogFragment2(dialog)
    }

    override fun onSaveClick() {
        requestAction(0)
    }

    /**
     * Opens the style dialog with the current style preselected; the choice comes back through
     * onStyleSelected.
     */
    override fun onColorPicked(style: Int) {
        val bundle = Bundle()
        bundle.putInt("selectedStyle", style)
        val dialog = ColorPickerStylePicker.StyleDialogFragment()
        dialog.arguments = bundle
        showDialogFragment2(dialog)
    }

    override fun onProStatusChanged() {
        refreshAfterPurchase()
    }

    /**
     * 102 updates the selected text item and closes the page. 111 adds a new item at the centre
     * (0.5, 0.5), but empty text keeps the page open and shows a warning.
     */
    override fun onApply(rawText: String, color: Int, typeface: Typeface, requestCode: Int) {
        when (requestCode) {
            102 -> {
                mMainFragment.mSbItemsContainerView.updateTextItem(rawText, color, typeface)
                hideSubFragment(0)
            }
            111 -> {
                val mainFragment = mMainFragment
                if (TextUtils.isEmpty(rawText)) {
                    mainFragment.showToast(R.string.warning_toast__new_text_with_no_content_warning, 0)
                } else {
                    mainFragment.mSbItemsContainerView.addTextItem(rawText, color, typeface,
                            PointF(0.5f, 0.5f))
                    // The text is placed: the page closes.
                    hideSubFragment(0)
                }
            }
        }
    }

    /**
     * Points the lazily created handler at this activity before handing it out, as
     * getItemClickListener does for sizes.
     */
    override val itemListener: ColorPickerStylePicker.StyleItemClickListener get() {
        val lazyHandler = mColorPickerStylePicker.listener
        val handler = lazyHandler.value
        handler.listener = this
        return lazyHandler.value
    }

    // The remove dialog's yes: the selected item goes and its bar closes.
    override fun onRemoveConfirmed() {
        mMainFragment.mSbItemsContainerView.removeSelectedItem()
        mMainFragment.exitActionMode()
    }

    /**
     * Source image of the single-image manager; the !! means it must already be loaded.
     */
    override fun getSourceBitmap(): Bitmap {
        return mMainFragment.mGridsContainerView.gridsContainer.mSingleImgManager.bitmap!!
    }

    /**
     * Style 3 adds a shape and 4 a decoration, matching the kinds that onMainMenuSelected opens;
     * the page closes first.
     */
    override fun onPanelValueChanged(style: Int, drawingId: Int) {
        hideSubFragment(0)
        when (style) {
            3 -> mMainFragment.mSbItemsContainerView.addShape(drawingId)
            4 -> mMainFragment.mSbItemsContainerView.addDecoration(drawingId)
        }
    }
}
