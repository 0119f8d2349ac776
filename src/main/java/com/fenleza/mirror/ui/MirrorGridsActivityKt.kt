/*
 * Hosts the mirror-grid editor: it builds the layered canvas views inside the main
 * CollageFragment, answers callbacks from its many sub-pages and dialogs, and renders, saves and
 * shares the finished picture. Setup runs in steps gated by mainFragmentReady: initializeApp loads
 * singletons and saved preferences, setupLayout stacks the background, inner-area, grids,
 * sticker-item and touch views, setupViewsAfterInit gives each grid a centred default crop, and
 * showMainContent reveals them and starts the first-run prompts. Pages and editors share one
 * "SubFragment" slot that showSubFragment fills and removeSubFragment clears. Preference writes
 * and saving run as numbered messages on a background HandlerThread, which posts back to a
 * main-thread handler when a UI step must follow.
 */
package com.fenleza.mirror.ui

import android.app.Activity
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity

import ads.AdHost
import app.ads.InterstitialLoader
import base.BaseActivity
import app.pro.ProVerManager
import bkg.Bkg
import app.bkg.ColorBkg
import app.bkg.TileImgBkg
import bkgbitmap.BkgBitmapFactory
import bkgdraw.ImageBkgDrawer
import app.gridview.ClipState
import app.colorpicker.HexHsvPickerFragment
import app.colorpicker2.StyleSelector as ColorPickerStylePicker
import colorvalue.ArgbColor
import cropping.ClipRect
import cropping.ClipRectHost
import dialogs.ExitDialog
import app.chooser.NoExternalStorageDialogFragment
import dialogs.MoreDialog
import app.chooser.PromptDialogFragment
import app.chooser.RemoveConfirmDialogFragment
import app.chooser.SaveDirDialogFragment
import app.chooser.TrialLimitDialogFragment
import app.mirror.ToolbarsController
import editor.AppPrefs
import app.mirror.BackgroundView as BkgView
import editor.EditorListener
import editor.EditorManager
import app.mirror.BackgroundStyle
import app.mirror.BannerAdConfig
import app.mirror.ColorPickerView
import app.mirror.InterstitialAdConfig
import app.mirror.MirrorController
import app.feedback.FilterFragment
import filterparams.FilterParamSet
import app.solraren.ActionDonePromptFragment
import app.solraren.AdsOrUpgradeFragment
import app.solraren.BaseBackToCloseFragment
import app.solraren.DoneFragment
import app.solraren.PointerPromptFragment
import app.solraren.ShareImageFragment
import grids.view.GridsView
import app.chooser.ClickAction
import app.model.FontManager
import app.model.ImageDataManager
import app.collage.BorderSettingsPage
import app.collage.CollageFragment
import app.collage.FlipAllGridsPage
import app.collage.GridsAreaPage
import app.collage.LayoutPickerPage
import app.collage.MirrorOptionsFragment as MirrorDialogFragment
import app.collage.ScrollToMoreOptionsFragment
import app.config.BillingHelper
import app.config.ConsentInfoProvider
import pro.TryOutManager
import app.rectclip.RectClipFragment
import sbitems.SbItemsContainerView
import app.addnew.SbItemCategoryFragment as ItemStylesFragment
import app.addnew.SbCaiFragment as SbItemPickerFragment
import app.addnew.TextContentFragment
import share.SharePackages
import textitem.TextStyle
import titlebar.TitleBarHolder
import app.upgrade.UpgradeFragment
import app.mirror.ui.ZoomStep
import widgets.GridShape
import app.mirror.ui.IntSize
import app.mirror.ui.ImageSizeOptions as OutputImageSizePicker
import app.mirror.ui.PreferenceStore
import widgets.SingleImageHost
import widgets.TitleBarLeft
import widgets.TitleBarRight

import app.details.ActivityEditorBinding
import app.bkg.BkgColors
import com.fenleza.common.ui.SolraRenActivityKt
import com.fenleza.common.widget.ImgLabelBtnBarKt
import com.fenleza.mirror.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MirrorGridsActivityKt : BaseActivity(), EditorManager, EditorListener, ItemStylesFragment.Listener,
        SbItemPickerFragment.Listener, HexHsvPickerFragment.Listener,
        ColorPickerStylePicker.StyleSelectedListener, ColorPickerStylePicker.StyleDialogFragment.StyleDialogHost,
        FilterFragment.FilterCallback, FilterFragment.FilterHost,
        RectClipFragment.Listener, ClipRectHost, TextContentFragment.Listener,
        TextContentFragment.FontProvider, MirrorDialogFragment.Listener,
        MirrorDialogFragment.Callbacks, ExitDialog.Listener,
        MoreDialog.Listener, PromptDialogFragment.PromptListener, SaveDirDialogFragment.SaveDirListener,
        DoneFragment.DoneCallbacks, OutputImageSizePicker.ImageSizeDialogFragment.ImageSizeDialogHost,
        OutputImageSizePicker.OnSizeSelectedListener, ActionDonePromptFragment.PromptListener,
        SingleImageHost, AdHost, RemoveConfirmDialogFragment.RemoveListener {

    /**
     * Main-thread handler for events posted from the background thread and elsewhere. Message 105
     * shows the progress view and the no-external-storage dialog. Message 109, sent after fonts
     * are reloaded, refreshes the font list of an open TextContentFragment and hides the loading
     * view. Other codes are ignored, and nothing runs once the activity is finishing.
     */
    class ActivityHandler(val activity: MirrorGridsActivityKt) : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            val activity = this.activity
            if (activity.isFinishing) return
            super.handleMessage(msg)
            val what = msg.what
            if (what != 105) {
                if (what == 109) {
                    val subFragment = activity.supportFragmentManager.findFragmentByTag("SubFragment")
                    if (subFragment != null && subFragment is TextContentFragment) {
                        subFragment.refreshFontList()
                    }
                    activity.hideLoading()
                }
            } else {
                activity.showProgress()
                activity.showDialogFragment2(NoExternalStorageDialogFragment())
            }
        }
    }

    /**
     * Handler on the background looper made in initHandlers, so preference commits and saving stay
     * off the main thread. Messages run one at a time in send order, which lets showDoneFragment
     * queue a settings write (111) before the save (102). Codes 113 and 115 to 119 only persist a
     * prompt-shown flag; the sender sets the in-memory flag before queuing the message.
     */
    inner class MirrorHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            val activity = this@MirrorGridsActivityKt
            if (activity.isFinishing) return
            super.handleMessage(msg)
            when (msg.what) {
                // Saves with the mode that showDoneFragment stored in pendingMode just before
                // sending this message: 0 from onSaveClick, 1 from onShareClick.
                102 -> activity.saveImage(activity.pendingMode)
                113 -> activity.appPrefs.setFlag("hasTryOutPromptShown")
                110 -> {
                    val obj = msg.obj
                    if (obj != null && obj is String) {
                        // A folder path from onResult (request 105) is stored as the fonts
                        // directory, and the external fonts are reloaded here, off the main
                        // thread.
                        val fontsPrefs = activity.fontManager.prefs!!
                        val editor = fontsPrefs.edit()
                        editor.putString("FontsDirPath", obj)
                        editor.commit()
                        activity.fontManager.loadExtFonts()
                    }
                    // Sent whether or not a path came with the message, so the loading view shown
                    // in onResult is always hidden and the list refilled.
                    activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 109))
                }
                111 -> {
                    // Persists the current save settings and two layout values. On the next
                    // launch, getStyleParams reads the last two back, with defaults 0.25 and 20.
                    // Each commit blocks until it is written, and this runs on the background
                    // thread.
                    val editor = activity.appPrefs.prefs.edit()
                    editor.putInt("compressFormat", activity.mCompressFormat)
                    editor.putInt("outputSize", activity.outputSize)
                    editor.commit()
                    val cornerRadiusIndex = activity.mainFragment.mController.cornerRadiusParams.value
                    val radiusEditor = activity.mirrorGridsPrefs.prefs.edit()
                    radiusEditor.putInt("gridsCornerRadiusIndex", cornerRadiusIndex)
                    radiusEditor.commit()
                    // The slider's scale is stored under the key innerBorderWidthRatio, which is
                    // the key getStyleParams reads.
                    val innerBorderWidthRatio = activity.mainFragment.mController.outerSizeSlider.scale
                    val ratioEditor = activity.mirrorGridsPrefs.prefs.edit()
                    ratioEditor.putFloat("innerBorderWidthRatio", innerBorderWidthRatio)
                    ratioEditor.commit()
                }
                115 -> activity.mirrorGridsPrefs.setFlag("hasGridLayoutPickerPromptShown")
                116 -> activity.mirrorGridsPrefs.setFlag("hasGridAreaPromptShown")
                117 -> activity.mirrorGridsPrefs.setFlag("hasFlipAllGridsPromptShown")
                118 -> activity.mirrorGridsPrefs.setFlag("hasScrollToShowMoreOptionsShown")
                119 -> activity.mirrorGridsPrefs.setFlag("hasBorderSettingsPromptShown")
            }
        }
    }

    /**
     * Preference store for this editor's layout values and tutorial flags. It is kept as one
     * process-wide instance, created lazily in initializeApp under a class lock.
     */
    class MirrorGridsPrefs(context: Context) : PreferenceStore(context, "CollagePrefs") {
        companion object {
            @Volatile
            var instance: MirrorGridsPrefs? = null
        }
    }

    lateinit var viewBinding: ActivityEditorBinding
    /**
     * True only when the main fragment is added and has a view. initializeApp sets it.
     * setupLayout, setupViewsAfterInit and showMainContent do nothing while it is false, and the
     * back and finish handling fall back to a plain finish.
     */
    var mainFragmentReady = false
    lateinit var uiHandler: ActivityHandler
    lateinit var nonUiHandler: MirrorHandler
    lateinit var appPrefs: AppPrefs
    lateinit var mirrorGridsPrefs: MirrorGridsPrefs
    override lateinit var fontManager: FontManager
    lateinit var imgDataManager: ImageDataManager
    /**
     * Set at the end of initializeApp. releaseResources checks it because the lateinit managers
     * are unset until then, and reading them would throw.
     */
    var initialized = false
    /**
     * Written by showDoneFragment and read on the background thread when message 102 runs
     * saveImage.
     */
    var pendingMode = 0
    lateinit var mainFragment: CollageFragment
    var mainFragmentAdded = false
    lateinit var colorPickerStylePicker: ColorPickerStylePicker
    lateinit var tryOutManager: TryOutManager
    /**
     * Snapshot of the trial state. checkTrialNumberToAction2 compares it with the live
     * TryOutManager state to catch the moment the trial ends during this session, then clears it
     * so that prompt shows only once.
     */
    var inProbation = true

    // 在合适的时机提醒用户：“Try all the options”
    var tryOutPromptShown = false
    lateinit var outputImageSizePicker: OutputImageSizePicker
    /**
     * Output size choice, 0 by default. prepareOutputBitmap turns it into a pixel budget,
     * onSizeSelected changes it, and message 111 saves it.
     */
    var outputSize = 0
    /**
     * Install checks for two companion packages. They run in initializeApp, are repeated after the
     * sticker picker returns, and are passed to that picker as intent extras.
     */
    var hasPinstaPhotoInstalled = false
    var hasSquarePhotoInstalled = false

    // whether the upgrade page was opened from the ads-or-upgrade prompt
    override var upgradeFromAdsPrompt = false

    // 在合适的时机提醒用户：“Learn how to use this app”
    var gridLayoutPromptShown = false
    /**
     * Each flag is loaded from mirrorGridsPrefs in initializeApp and set in memory the moment its
     * tutorial prompt is shown, so each prompt appears once per install. Messages 115 to 119
     * persist them.
     */
    var gridAreaPromptShown = false
    var flipAllPromptShown = false
    var scrollPromptShown = false
    var borderSettingsPromptShown = false

    /**
     * Pro users are never expired. For other users the result is checked against a fixed cutoff
     * read from the device calendar on every access, so it follows the device clock.
     */
    override val isExpired: Boolean
        get() {
            var expired = false
            if (!isProVersion) {
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val isAfterLimit: Boolean
                if (year <= 2027) {
                    if (year >= 2027) {
                        val month = calendar.get(Calendar.MONTH) + 1
                        isAfterLimit = month > 12 || month >= 12 && calendar.get(Calendar.DAY_OF_MONTH) > 31
                    } else {
                        isAfterLimit = false
                    }
                } else {
                    isAfterLimit = true
                }
                if (isAfterLimit) {
                    expired = true
                }
            }
            return expired
        }

    /**
     * Builds the starting style for setupLayout: a zoom step, a colour background of
     * ArgbColor(-1), and the border ratio and corner-radius index that message 111 last saved. On
     * a first run these default to 0.25 and 20.
     */
    override fun getStyleParams(): BackgroundStyle {
        val arDataSet = ZoomStep(100, 2.0f)
        val colorBkg = ColorBkg()
        colorBkg.color = ArgbColor(-1)
        val borderWidthRatio = mirrorGridsPrefs.prefs.getFloat("innerBorderWidthRatio", 0.25f)
        val radiusIndex = mirrorGridsPrefs.prefs.getInt("gridsCornerRadiusIndex", 20)
        return BackgroundStyle(arDataSet, colorBkg, borderWidthRatio, radiusIndex)
    }

    /**
     * Names saved images with the prefix, an underscore and the local time formatted as
     * yyyyMMdd_HHmm_ss. A blank prefix would drop the underscore as well.
     */
    override fun getImageFileName(): String {
        val name = "IMG".let {
            if (it.trim().isEmpty()) ""
            else "${it}_"
        } + SimpleDateFormat("yyyyMMdd_HHmm_ss").format(Date())
        return name
    }

    /**
     * Routes each page the sub-fragment pager reports. The first five branches form the first-run
     * tutorial: LayoutPickerPage leads to GridsAreaPage, then FlipAllGridsPage,
     * ScrollToMoreOptionsFragment and BorderSettingsPage, which ends with a welcome dialog. Each
     * step shows the next prompt only if its flag is still false, then sets the flag and queues
     * its persistence. The later branches handle the done, share and ads pages.
     */
    override fun onPageSelected(page: Int, fragment: Fragment) {
        if (fragment is LayoutPickerPage) {
            attachSubFragment(0, fragment)
            if (!gridAreaPromptShown) {
                gridAreaPromptShown = true
                nonUiHandler.sendMessage(Message.obtain(nonUiHandler, 116))
                val dm = mResources.displayMetrics
                // The pin's x position is a multiple of one button slot, which is the screen width
                // divided by the visible button count plus half a button. With a 1080-pixel screen
                // and getBtnCount returning 4, a slot is 1080 / 4.5 = 240, so 1.5 slots puts the
                // pin at 360, the middle of the second button.
                val w = ImgLabelBtnBarKt.getBtnCount(dm.widthPixels / dm.scaledDensity) + 0.5f
                // The bottom margin is the footer bar height minus half the pin height.
                val h = mResources.getDimensionPixelSize(R.dimen.footer_bar_height) -
                        mResources.getDimensionPixelSize(R.dimen.prompt_diagram_pin_height) / 2
                showPrompt(GridsAreaPage(), h, dm.widthPixels / w * 1.5f)
            }
        } else if (fragment is GridsAreaPage) {
            attachSubFragment(0, fragment)
            if (!flipAllPromptShown) {
                flipAllPromptShown = true
                nonUiHandler.sendMessage(Message.obtain(nonUiHandler, 117))
                val dm = mResources.displayMetrics
                val w = ImgLabelBtnBarKt.getBtnCount(dm.widthPixels / dm.scaledDensity) + 0.5f
                val h = mResources.getDimensionPixelSize(R.dimen.footer_bar_height) -
                        mResources.getDimensionPixelSize(R.dimen.prompt_diagram_pin_height) / 2
                // 4.0 slots: in the example above this gives 4 × 240 = 960 pixels.
                showPrompt(FlipAllGridsPage(), h, dm.widthPixels / w * 4.0f)
            }
        } else if (fragment is FlipAllGridsPage) {
            removeSubFragment(0)
            if (!scrollPromptShown) {
                scrollPromptShown = true
                nonUiHandler.sendMessage(Message.obtain(nonUiHandler, 118))
                // This prompt takes no pin, only the footer height as its bottom margin.
                val h = mResources.getDimensionPixelSize(R.dimen.footer_bar_height)
                val prompt: Fragment = ScrollToMoreOptionsFragment()
                val bundle = Bundle()
                bundle.putInt("bottomMargin", h)
                prompt.arguments = bundle
                showSubFragment(0, prompt)
            }
        } else if (fragment is ScrollToMoreOptionsFragment) {
            removeSubFragment(0)
            // Scrolls the main bar to its far end so the options past the screen edge, which the
            // border prompt points at, are in view. BorderSettingsPage scrolls it back.
            val mainBar = mainFragment.mFooterBar.mainBar
            val width = mainBar.contentLayout.width
            mainBar.scrollView.scrollTo(width, 0)
            if (!borderSettingsPromptShown) {
                borderSettingsPromptShown = true
                nonUiHandler.sendMessage(Message.obtain(nonUiHandler, 119))
                val dm = mResources.displayMetrics
                val w = ImgLabelBtnBarKt.getBtnCount(dm.widthPixels / dm.scaledDensity) + 0.5f
                val h = mResources.getDimensionPixelSize(R.dimen.footer_bar_height) -
                        mResources.getDimensionPixelSize(R.dimen.prompt_diagram_pin_height) / 2
                val screenWidth = dm.widthPixels.toFloat()
                // Measured from the right edge: with the 240-pixel slot example, 1080 − 360 = 720.
                showPrompt(BorderSettingsPage(), h, screenWidth - screenWidth / w * 1.5f)
            }
        } else if (fragment is BorderSettingsPage) {
            removeSubFragment(0)
            mainFragment.mFooterBar.mainBar.scrollToStart()
            // Last tutorial step: the bar returns to its start and a closing dialog is shown.
            showPromptDialog(
                mResources.getString(R.string.enjoy_this_app),
                mResources.getString(R.string.start_to_use_msg0)
            )
        } else if (fragment !is AdsOrUpgradeFragment && (fragment !is UpgradeFragment || !upgradeFromAdsPrompt)) {
            if (fragment is DoneFragment) {
                attachSubFragment(page, fragment)
                // On the done page the current save settings and layout values are persisted.
                nonUiHandler.sendMessage(Message.obtain(nonUiHandler, 111))
            } else if (fragment is ShareImageFragment) {
                showProgress()
                // Non-pro users also go through the trial check, which may report the end of the
                // trial or offer an upgrade.
                if (isProVersion) {
                    attachSubFragment(page, fragment)
                } else {
                    attachSubFragment(0, fragment)
                    checkTrialNumberToAction2()
                }
                removeProgress()
            } else {
                attachSubFragment(page, fragment)
            }
        } else {
            // Ads page, or the upgrade page opened from it.
            attachSubFragment(0, fragment)
            // An interstitial is shown only if one is loaded. interstitialCount counts only ads
            // actually shown.
            val interstitialManager = interstitialLoader
            if (interstitialManager != null) {
                var shown = false
                val ad = interstitialManager.ad
                if (ad != null) {
                    ad.show(this)
                    shown = true
                }
                if (shown) {
                    interstitialCount++
                }
            }
        }
    }

    override fun onAfterCreate() {}

    /**
     * For UpgradeFragment, a rewarded ad is loaded only when the active network has a Wi-Fi or
     * cellular transport; otherwise the default dialog is shown and no loading view appears. For
     * any other fragment, consent is checked first and then an UpgradeFragment is opened.
     * upgradeFromAdsPrompt records whether it came from the ads prompt, which decides its
     * showBtnAds argument and how onPageSelected later treats it.
     */
    override fun onTrialLimitConfirmed(fragment: Fragment) {
        if (fragment is UpgradeFragment) {
            attachSubFragment(0, fragment)
            var connected = false
            // Any other transport, such as Ethernet, counts as offline here.
            val manager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = manager.activeNetwork
            if (activeNetwork != null) {
                val capabilities = manager.getNetworkCapabilities(activeNetwork)
                if (capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                ) {
                    connected = true
                }
            }
            if (!connected) {
                showDefaultDialog()
                return
            }
            showLoading()
            loadRewardedAd()
        } else {
            attachSubFragment(0, fragment)
            checkConsentThen {
                hideLoading()
                val upgrade: Fragment
                upgradeFromAdsPrompt = fragment is AdsOrUpgradeFragment
                if (upgradeFromAdsPrompt) {
                    upgrade = UpgradeFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("showBtnAds", true)
                    upgrade.arguments = bundle
                } else {
                    upgrade = UpgradeFragment()
                    upgrade.arguments = Bundle()
                }
                showSubFragment(0, upgrade)
            }
        }
    }

    override fun getSettings(): BannerAdConfig {
        return BannerAdConfig()
    }

    override fun createSizeAdapter(fm: FragmentActivity, type: Int): OutputImageSizePicker.SizeAdapter {
        return outputImageSizePicker.createAdapter(fm, type)
    }

    /**
     * Only a changed choice is applied. If the done page is open, its first option label (index 0)
     * is updated. The choice is saved to preferences later, by message 111.
     */
    override fun onSizeSelected(i: Int) {
        if (i != outputSize) {
            outputSize = i
            val label = outputImageSizePicker.getLabel(i)
            val subFragment = supportFragmentManager.findFragmentByTag("SubFragment")
            if (subFragment != null && subFragment is DoneFragment) {
                subFragment.doneOptions.setItemLabel(label, 0)
            }
        }
    }

    /**
     * Renders the finished picture into a new bitmap, scaled up from the on-screen view size. The
     * pixel budget is 16% of the memory class, capped at 16, times 262144: a memory class of 64
     * gives 10.24 × 262144 ≈ 2,684,354 pixels. Size 1 keeps 64% as a square side of at least 700
     * (side ≈ 1310.7). Size 2 keeps 36% with a side of at least 600 (side ≈ 983). Size 0 keeps the
     * whole budget, and any other value allows only 800 pixels.
     */
    override fun prepareOutputBitmap() {
        // Compress format 0 gets an opaque fill of -1; other formats start transparent.
        val bkgColor = if (mCompressFormat == 0) -1 else 0
        val memoryLimit = mMemoryClass * 0.16f
        var maxPixels = ((if (memoryLimit > 16.0f) 16.0f else memoryLimit) * 262144.0f).toInt()
        val sizeType = outputSize
        if (sizeType != 0) {
            if (sizeType != 1) {
                if (sizeType != 2) {
                    maxPixels = 800
                } else {
                    var side = Math.sqrt((maxPixels * 0.36f).toDouble()).toFloat()
                    if (side < 600.0f) {
                        side = 600.0f
                    }
                    maxPixels = (side * side).toInt()
                }
            } else {
                var side = Math.sqrt((maxPixels * 0.64f).toDouble()).toFloat()
                if (side < 700.0f) {
                    side = 700.0f
                }
                maxPixels = (side * side).toInt()
            }
        }
        val controller = mainFragment.mController
        val viewSize = controller.viewSize
        val viewArea = viewSize.height * viewSize.width
        var modulator = 1.0f
        while (true) {
            try {
                // The scale is the square root of budget over view area, truncated to tenths and
                // then raised by 0.1, so it rounds up and the bitmap can exceed the budget a
                // little. A 1000 × 1000 view with 2,684,354 pixels gives sqrt(2.684) = 1.638, then
                // 16 + 1 = 17, so a scale of 1.7 and a 1700 × 1700 bitmap.
                val scale = ((Math.sqrt((maxPixels * modulator / viewArea).toDouble()) * 10).toInt() + 1) / 10.0f
                controller.outputScale = scale
                if (scale > 0.0f) {
                    controller.outputBitmap = Bitmap.createBitmap(
                        (viewSize.width * scale).toInt(), (viewSize.height * scale).toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                } else {
                    controller.outputBitmap = null
                }
                break
            } catch (e: OutOfMemoryError) {
                // retry with a smaller output size
                modulator -= 0.1f
                // Each failure trims the budget by another 10%. After about ten failures the loop
                // gives up with no bitmap.
                if (!(modulator <= 0.0f)) {
                    continue
                }
                controller.outputBitmap = null
                break
            }
        }
        val result = controller.outputBitmap
        if (result == null) {
            // -1 marks a failed render; mOutputBitmap is then set to null.
            controller.outputScale = -1.0f
        }
        val bitmap: Bitmap?
        if (result == null) {
            bitmap = null
        } else {
            val canvas = Canvas(controller.outputBitmap!!)
            canvas.drawColor(bkgColor)
            val width = controller.outputBitmap!!.width
            val height = controller.outputBitmap!!.height
            val bkgManager = mainFragment.mBkgView
            // The background is drawn before the canvas is scaled, so it fills the whole output at
            // output resolution. A tiled image background is sized by the shorter side.
            val bkg = bkgManager.mBkgMap.get(bkgManager.mSelectedBkgStyle) as Bkg?
            if (bkg != null) {
                if (bkgManager.mBkgMap.get(bkgManager.mSelectedBkgStyle) is TileImgBkg) {
                    ImageBkgDrawer.drawBackground(
                        canvas, bkg as TileImgBkg, Paint(bkgManager.mBkgPaint),
                        if (width > height) height else width
                    )
                } else {
                    BkgColors.drawColorBkg(canvas, bkg as ColorBkg, Paint(bkgManager.mBkgPaint), IntSize(width, height))
                }
            }
            val scale = controller.outputScale
            // From here on everything is drawn in view coordinates, which the scale maps onto the
            // larger bitmap.
            canvas.scale(scale, scale)
            val innerAreaDrawer = mainFragment.mInnerAreaView
            // An inner-area colour of 0 skips its rectangle.
            if (innerAreaDrawer.color != 0) {
                canvas.drawRect(innerAreaDrawer.innerAreaFrame, Paint(innerAreaDrawer.paint))
            }
            mainFragment.mGridsContainerView.drawGrids(canvas, true)
            mainFragment.mSbItemsContainerView.sbItemsContainer.drawItems(canvas, true)
            bitmap = controller.outputBitmap
        }
        mOutputBitmap = bitmap
        // The result now lives in mOutputBitmap, and the controller's field is cleared.
        mainFragment.mController.outputBitmap = null
    }

    override fun getCopyrightYear(): String {
        return mResources.getString(R.string.year)
    }

    override fun getFilterSettings(): FilterParamSet {
        val grid = mainFragment.mGridsContainerView.gridsContainer.selectedImgInfo
        // Requires a selected grid; with none, the !! throws.
        return grid!!.colorMatrix
    }

    override fun onSaveStarted() {}

    /**
     * Opens the share page for the saved image's URI in the sub-fragment slot.
     */
    override fun onImageUriPicked(imgUri: Uri) {
        val fragment: Fragment = ShareImageFragment()
        val args = Bundle()
        args.putParcelable("imgUri", imgUri)
        fragment.arguments = args
        showSubFragment(100, fragment)
    }

    /**
     * When the share option was chosen, pro users get a saved toast and other users go through the
     * trial check. The progress view is switched on first and is removed only in that case.
     */
    override fun onImageSaved(shareOptionSelected: Boolean) {
        showProgress()
        if (shareOptionSelected) {
            removeProgress()
            if (isProVersion) {
                showToast(R.string.prompt_toast__image_saved, 0)
            } else {
                checkTrialNumberToAction2()
            }
        }
    }

    override fun onGridsUpdated() {}

    override fun onSaveFinished() {}

    override fun onShareClick() {
        showDoneFragment(1)
    }

    // The done page's close button closes it as its back key does.
    override fun onCloseClick() {
        (supportFragmentManager.findFragmentByTag("SubFragment") as? DoneFragment)?.onBackPressed()
    }

    /**
     * Falls back to an empty Rect when no cell is selected.
     */
    override fun getImageRect(): Rect {
        return mainFragment.mGridsContainerView.gridsContainer.selectedCell?.imgRect ?: Rect()
    }

    /**
     * Uses the list already held by SharePackages, or otherwise a built-in list of package names,
     * and stores it back so later calls reuse it.
     */
    override fun getSharePackages(): Array<String> {
        var packages = SharePackages.list
        if (packages == null) {
            packages = arrayOf(
                "com.fenleza.assistant", "com.fenleza.square",
                "com.instagram.android", "com.facebook.katana",
                "com.twitter.android", "jp.naver.line.android",
                "com.facebook.orca", "com.google.android.gm",
                "com.android.email", "com.joelapenna.foursquared"
            )
        }
        SharePackages.list = packages
        return packages
    }

    override fun onResumeViews() {}

    /**
     * Refreshes the sticker items only while the controller's touch mode is 7.
     */
    override fun refreshSbItems() {
        val fragment = mainFragment
        if (fragment.mController.touchMode == 7) {
            fragment.mSbItemsContainerView.refreshItems()
        }
    }

    /**
     * Inflates the editor layout through view binding and sets it as the content before calling
     * initBaseViews.
     */
    override fun onCreateLayout() {
        viewBinding = ActivityEditorBinding.inflate(LayoutInflater.from(context))
        this.setContentView(viewBinding.root)
        initBaseViews()
    }

    /**
     * The background thread started here lives until releaseResources quits its looper.
     */
    override fun initHandlers() {
        uiHandler = ActivityHandler(this)
        val handlerThread = HandlerThread("MirrorGridsActivity")
        handlerThread.start()
        nonUiHandler = MirrorHandler(handlerThread.looper)
    }

    override fun onColorPickerClosed() {}

    /**
     * mainFragmentAdded is set right after the add is requested. mainFragmentReady, checked
     * separately, confirms that the fragment's view exists.
     */
    override fun setupMainFragment() {
        mainFragment = CollageFragment()
        this.addFragment(R.id.main_container, mainFragment, "MainFragment")
        mainFragmentAdded = true
    }

    /**
     * Requires the single-image manager and its bitmap to be set; otherwise the !! throws.
     */
    override fun getSourceBitmap(): Bitmap {
        return mainFragment.mGridsContainerView.singleImgManager!!.bitmap!!
    }

    override fun setupExtraViews() {}

    /**
     * Copies the chosen filter into the selected grid: its type, the three channel values into its
     * colour matrix, and the adjustment index. It then rebuilds the grid's colour filter and
     * redraws. Nothing happens when no grid is selected.
     */
    override fun onFilterChanged(filterId: Int, paramSet: FilterParamSet, filterIndex: Int) {
        val gridsContainerView = mainFragment.mGridsContainerView
        val grid = gridsContainerView.gridsContainer.selectedImgInfo
        if (grid != null) {
            grid.filterType = filterId
            grid.colorMatrix.set(paramSet.firstChannel.value, paramSet.secondChannel.value, paramSet.thirdChannel.value)
            grid.adjustment = filterIndex
            grid.updateColorFilter()
            gridsContainerView.invalidate()
        }
    }

    // The filter page's first touch: the grids change only when it is applied (onFilterChanged).
    override fun onInteractionStart() {}

    override fun onRequestFeatures() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Request 112 comes from the save-folder dialog opened by showDoneFragment.
     */
    override fun onOkClicked(requestCode: Int) {
        if (requestCode == 112) {
            onSaveDirClick()
        }
    }

    /**
     * Needs mainFragment to be added with a view; otherwise it only records mainFragmentReady as
     * false and returns, leaving initialized false. Shared singletons are created once per process
     * under class locks. After that, the saved format, size and prompt flags are loaded and the
     * two companion packages are looked up.
     */
    override fun initializeApp() {
        val fragment: Fragment = mainFragment
        mainFragmentReady = if (fragment.isAdded) fragment.view != null else false

        if (!mainFragmentReady) return

        val context = context
        if (TryOutManager.instance == null) {
            synchronized(TryOutManager::class.java) {
                TryOutManager.instance = TryOutManager.instance ?: TryOutManager(context)
            }
        }
        tryOutManager = TryOutManager.instance!!
        inProbation = tryOutManager.isInProbation()
        colorPickerStylePicker = ColorPickerStylePicker()
        outputImageSizePicker = OutputImageSizePicker(mResources)
        fontManager = FontManager.InstanceHolder.getInstance(context)
        imgDataManager = ImageDataManager.getInstance(context)
        val appContext = context
        if (AppPrefs.instance == null) {
            synchronized(AppPrefs::class.java) {
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = AppPrefs(appContext)
                }
            }
        }
        appPrefs = AppPrefs.instance!!
        // Both default to 0 when nothing is saved; message 111 writes them back.
        mCompressFormat = appPrefs.prefs.getInt("compressFormat", 0)
        outputSize = appPrefs.prefs.getInt("outputSize", 0)
        val prefsContext = context
        if (MirrorGridsPrefs.instance == null) {
            synchronized(MirrorGridsPrefs::class.java) {
                if (MirrorGridsPrefs.instance == null) {
                    MirrorGridsPrefs.instance = MirrorGridsPrefs(prefsContext)
                }
            }
        }
        mirrorGridsPrefs = MirrorGridsPrefs.instance!!
        hasTryOutPromptShown()
        gridLayoutPromptShown = mirrorGridsPrefs.prefs.getBoolean("hasGridLayoutPickerPromptShown", false)
        gridAreaPromptShown = mirrorGridsPrefs.prefs.getBoolean("hasGridAreaPromptShown", false)
        flipAllPromptShown = mirrorGridsPrefs.prefs.getBoolean("hasFlipAllGridsPromptShown", false)
        scrollPromptShown = mirrorGridsPrefs.prefs.getBoolean("hasScrollToShowMoreOptionsShown", false)
        borderSettingsPromptShown = mirrorGridsPrefs.prefs.getBoolean("hasBorderSettingsPromptShown", false)

        // whether the Square app is installed
        hasSquarePhotoInstalled = try {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo("com.fenleza.square", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }

        hasPinstaPhotoInstalled = try {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo("com.fenleza.pinstaphoto", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }

        initialized = true
    }

    /**
     * Loads the first-run flag that message 113 persists.
     */
    private fun hasTryOutPromptShown() {
        tryOutPromptShown = appPrefs.prefs.getBoolean("hasTryOutPromptShown", false)
    }

    /**
     * Gives every grid a default crop of the shared source photo: the largest centred rectangle
     * with the cell's aspect ratio. A 4000 × 3000 photo in a square cell is wider than 1.0, so w =
     * 3000 and l = 500, giving (500, 0, 3500, 3000). A taller photo is trimmed at top and bottom
     * instead. The step is skipped when cellStyle is null.
     */
    override fun setupViewsAfterInit() {
        if (!mainFragmentReady) return

        val fragment = mainFragment
        val singleImgManager = getSingleImgManager()
        fragment.mGridsContainerView.singleImgManager = singleImgManager
        val gridsContainer = fragment.mGridsContainerView.gridsContainer
        if (gridsContainer.cellStyle != null) {
            val imageInfo = gridsContainer.cellStyle!!.imageInfo
            // A missing image info yields the string "null" as the path.
            val path = (imageInfo?.path).toString()
            val bitmap = gridsContainer.cellStyle!!.bitmap!!
            val imgSize = IntSize(bitmap.width, bitmap.height)
            val gridList = gridsContainer.cells
            for (index in 0 until gridList.size) {
                val grid = gridList[index]
                val ratio = grid.clipBounds.width() * 1.0f / grid.clipBounds.height()
                val imgWidth = imgSize.width
                val imgHeight = imgSize.height
                val r = Rect()
                if (1.0f * imgWidth.toFloat() / imgHeight.toFloat() > ratio) {
                    val w = (imgHeight.toFloat() * ratio).toInt()
                    val l = (imgWidth - w) / 2
                    r.set(l, 0, w + l, imgHeight)
                } else {
                    val h = (imgWidth.toFloat() / ratio).toInt()
                    val t = (imgHeight - h) / 2
                    r.set(0, t, imgWidth, h + t)
                }
                val defaultClip = ClipRect(r)
                val defaultClipState = ClipState(path, imgSize, defaultClip)
                // The flip state is applied from the clip's source rect before the clip state
                // itself is set.
                grid.applyFlipState(defaultClipState.sourceRect)
                grid.setClipState(defaultClipState)
                gridsContainer.refreshCells()
            }
        }

        val gridsContainerView = fragment.mGridsContainerView
        // A fresh vignette bitmap is created, and its source rect covers the whole bitmap.
        gridsContainerView.vignetteBitmap = BkgBitmapFactory.create()
        val w = gridsContainerView.vignetteBitmap!!.width
        val h = gridsContainerView.vignetteBitmap!!.height
        gridsContainerView.vignetteSrc.set(0, 0, w, h)
    }

    /**
     * Builds the editor canvas as five stacked layers, each in its own centred container at the
     * computed size: background, inner area, grids, sticker items and a plain touch view. The
     * first four start GONE, and showMainContent reveals them. The controller receives all five
     * layers and the size. Then the footer bars, the try-out badge and the title bar clicks are
     * wired.
     */
    override fun setupLayout() {
        if (!mainFragmentReady) return

        val fragment = mainFragment
        val imgData0 = fragment.mManager.getStyleParams()
        fragment.mArDataSet = imgData0.arDataSet
        // The view size depends on the zoom scale and the pro state.
        val imgSize0 = fragment.mViewSizeCalculator.computeSize(fragment.mArDataSet.getScale(), fragment.mManager.isPro())

        val bkg = imgData0.bkg
        val bkgView = BkgView(fragment.mContext)
        val viewSize = bkgView.mViewSize
        viewSize.width = imgSize0.width
        viewSize.height = imgSize0.height
        bkgView.mViewBounds.set(0, 0, imgSize0.width, imgSize0.height)
        if (bkg is ColorBkg) {
            bkgView.setColorBkg(bkg)
        }
        fragment.mBkgView = bkgView
        bkgView.visibility = View.GONE
        fragment.mViewBinding!!.bkgViewContainer.gravity = Gravity.CENTER
        fragment.mViewBinding!!.bkgViewContainer.addView(
            fragment.mBkgView, LinearLayout.LayoutParams(imgSize0.width, imgSize0.height)
        )

        val innerAreaView = ColorPickerView(fragment.mContext, imgData0.innerAreaColor)
        fragment.mInnerAreaView = innerAreaView
        innerAreaView.visibility = View.GONE
        fragment.mViewBinding!!.innerAreaViewContainer.gravity = Gravity.CENTER
        fragment.mViewBinding!!.innerAreaViewContainer.addView(
            fragment.mInnerAreaView, LinearLayout.LayoutParams(imgSize0.width, imgSize0.height)
        )

        val gridsContainerView = GridsView(fragment.mContext)
        fragment.mGridsContainerView = gridsContainerView
        gridsContainerView.visibility = View.GONE
        fragment.mViewBinding!!.gridsViewContainer.gravity = Gravity.CENTER
        fragment.mViewBinding!!.gridsViewContainer.addView(
            fragment.mGridsContainerView, LinearLayout.LayoutParams(imgSize0.width, imgSize0.height)
        )
        // The fragment is set as the listener of the grids container, and one of its
        // SbItemsEventListener objects listens to the items container.
        fragment.mGridsContainerView.gridsContainer.listener = fragment

        val sbItemsContainerView = SbItemsContainerView(fragment.mContext)
        fragment.mSbItemsContainerView = sbItemsContainerView
        sbItemsContainerView.setBackgroundColor(0)
        fragment.mSbItemsContainerView.sbItemsContainer.eventListener = fragment.SbItemsEventListener()
        fragment.mSbItemsContainerView.visibility = View.GONE
        fragment.mViewBinding!!.sbItemsViewContainer.gravity = Gravity.CENTER
        fragment.mViewBinding!!.sbItemsViewContainer.addView(
            fragment.mSbItemsContainerView, LinearLayout.LayoutParams(imgSize0.width, imgSize0.height)
        )

        fragment.mTouchView = View(fragment.mContext)
        fragment.mViewBinding!!.touchViewContainer.gravity = Gravity.CENTER
        fragment.mViewBinding!!.touchViewContainer.addView(
            fragment.mTouchView, LinearLayout.LayoutParams(imgSize0.width, imgSize0.height)
        )

        fragment.mController = MirrorController(
            imgSize0.width, imgSize0.height, fragment.mManager.getAspectType(),
            imgData0.outerBorderWidthRatio, imgData0.innerBorderWidthRatio,
            imgData0.cornerRadiusRatio, imgData0.cornerRadiusIndex,
            fragment.mBkgView, fragment.mInnerAreaView, fragment.mGridsContainerView,
            fragment.mSbItemsContainerView, fragment.mTouchView
        )

        fragment.mActionItemsBarContainer = ToolbarsController(fragment, fragment.resources)

        fragment.mFooterBar = fragment.mViewBinding!!.footerBar
        val footerBarSize = IntSize(
            fragment.mResources.displayMetrics.widthPixels,
            fragment.mResources.getDimensionPixelSize(R.dimen.footer_bar_height)
        )
        fragment.mFooterBar.mainBar.setup(
            footerBarSize, fragment.mResources.getColor(R.color.title_bar_bkg_color, null)
        )
        fragment.mFooterBar.subBar.setup(
            footerBarSize, fragment.mResources.getColor(R.color.sub_bkg_color, null)
        )
        fragment.mFooterBar.subBar.btnBack.setBackgroundResource(R.drawable.common_selector__normal_gray5__press_bkg_click1)

        fragment.updateTryOutBadge()

        val titleBar = fragment.mViewBinding!!.titleBar
        fragment.mTitleBar = TitleBarHolder(titleBar)
        (fragment.mTitleBar.left as TitleBarLeft).binding.titleView.setText(R.string.app_name__mirror_effect)
        (fragment.mTitleBar.left as TitleBarLeft).binding.btnBack.setOnClickListener(ClickAction(3, fragment))
        (fragment.mTitleBar.left as TitleBarLeft).binding.btnMenu.setOnClickListener(ClickAction(4, fragment))
        (fragment.mTitleBar.left as TitleBarLeft).setup()
        val titleBarRight = fragment.mTitleBar.right as TitleBarRight
        (titleBarRight.binding.btnAction as ImageView).setOnClickListener(fragment.ToolbarListener())
        fragment.mFooterBar.subBar.setOnBtnBackClickListener(fragment.ToolbarBackListener())
    }

    /**
     * Quits the background looper first, so any messages still queued, such as a pending save or
     * settings write, are dropped. The managers are released only after initializeApp has
     * finished, because their lateinit fields are unset until then.
     */
    override fun releaseResources() {
        nonUiHandler.looper.quit()
        if (initialized) {
            fontManager.release()
            imgDataManager.release2()
            val sizeListPanel = outputImageSizePicker.cachedAdapter
            if (sizeListPanel != null) {
                sizeListPanel.release()
            }
        }
    }

    /**
     * Returns RESULT_OK with the pro state only when the editor fully started; otherwise it
     * finishes without setting a result.
     */
    override fun onFinishRequested() {
        if (mainFragmentAdded && mainFragmentReady) {
            val resultIntent = Intent()
            resultIntent.putExtra("CommonExtraName_isPro", isProVersion)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
            return
        }
        finish()
    }

    /**
     * The caller's bundle is merged after DialogId 100, so a DialogId inside it replaces that
     * value.
     */
    override fun createDialogFragment(bundle: Bundle?): DialogFragment {
        val args = Bundle()
        args.putInt("DialogId", 100)
        if (bundle != null) {
            args.putAll(bundle)
        }
        val dialog = MirrorDialogFragment()
        dialog.arguments = args
        return dialog
    }

    override fun clearFragments() {
        // Removes the main fragment, the sub-fragment slot and any prompt, by tag.
        removeFragments(arrayOf("MainFragment", "SubFragment", "PromptFragmentTag"))
    }

    override fun createAdapter(fm: FragmentActivity, type: Int): ColorPickerStylePicker.StyleAdapter {
        return colorPickerStylePicker.adapterFor(fm, type)
    }

    /**
     * Request 100 (the sticker picker) is handled whatever the result code: a picked sticker is
     * centred at (0.5, 0.5), and each package check is redone if it was false. Other requests need
     * RESULT_OK. Request 105 brings a fonts folder: the font list adapter is cleared, a loading
     * view is shown, and the path goes to the background thread as message 110. Request 103 brings
     * a save folder.
     */
    override fun onResult(requestCode: Int, result: ActivityResult) {
        var pinstaInstalled = false
        val resultCode = result.resultCode
        val data = result.data
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val category = data.getIntExtra("Category", 0)
                val index = data.getIntExtra("Index", 0)
                mainFragment.mSbItemsContainerView.addSticker(category, index, PointF(0.5f, 0.5f))
            }
            if (!hasSquarePhotoInstalled) {
                hasSquarePhotoInstalled = try {
                    @Suppress("DEPRECATION")
                    context.packageManager.getPackageInfo("com.fenleza.square", PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    false
                }
            }
            if (!hasPinstaPhotoInstalled) {
                try {
                    @Suppress("DEPRECATION")
                    context.packageManager.getPackageInfo("com.fenleza.pinstaphoto", PackageManager.GET_ACTIVITIES)
                    pinstaInstalled = true
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                hasPinstaPhotoInstalled = pinstaInstalled
            }
            return
        }
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode != 103) {
            if (requestCode == 105) {
                if (data == null) return
                val fontsDirPathPicked = data.getStringExtra("DocFilePathPicked")
                if (fontsDirPathPicked != null) {
                    showLoading()
                    val subFragment = supportFragmentManager.findFragmentByTag("SubFragment")
                    if (subFragment != null && subFragment is TextContentFragment) {
                        subFragment.binding!!.fontList.adapter = null
                    }
                    nonUiHandler.sendMessage(Message.obtain(nonUiHandler, 110, fontsDirPathPicked))
                }
            }
        } else {
            // A folder result is used only when one was returned and picking is allowed.
            // setSaveDir's result says whether the directory changed. On success the done page's
            // label at index 2 updates; otherwise a failure toast appears.
            val isDirChanged = if (data != null && mCanPickSaveDir) {
                mSaveDirManager.setSaveDir(this, data)
            } else {
                false
            }
            if (isDirChanged) {
                val newDirLabel = getSaveDirLabel()
                val subFragment = supportFragmentManager.findFragmentByTag("SubFragment")
                if (subFragment != null && subFragment is DoneFragment) {
                    subFragment.doneOptions.setItemLabel(newDirLabel, 2)
                }
            } else {
                showToast(R.string.warning_toast__operation_fail, 0)
            }
        }
    }

    /**
     * Reveals the four canvas layers, then runs the first-run flow once. Pro users go straight to
     * the layout tutorial. Other users first see a trial dialog with request code 113, and closing
     * it (onPromptClosed) starts the tutorial. On later runs, a non-pro user whose trial has ended
     * gets the trial-limit dialog.
     */
    override fun showMainContent() {
        if (!mainFragmentReady) return
        val fragment = mainFragment
        fragment.mBkgView.visibility = View.VISIBLE
        fragment.mInnerAreaView.visibility = View.VISIBLE
        fragment.mGridsContainerView.visibility = View.VISIBLE
        fragment.mSbItemsContainerView.visibility = View.VISIBLE
        fragment.mAreViewsVisible = true
        onMainViewsShown()

        if (!tryOutPromptShown) {
            tryOutPromptShown = true
            nonUiHandler.sendMessage(Message.obtain(nonUiHandler, 113))
            if (isProVersion) {
                showGridLayoutPrompt()
            } else {
                // The message template is filled with the number of trial days from TryOutManager.
                val msg = mResources.getString(R.string.trial_prompt_msg_v0).format(tryOutManager.getProbationDays())
                val title = mResources.getString(R.string.trial_prompt_title_v0)
                val bundle = Bundle()
                bundle.putString("PromptTitle", title)
                bundle.putString("PromptMsg", msg)
                bundle.putString("BtnCloseLabel", "OK")
                bundle.putInt("RequestCode", 113)
                val dialog = PromptDialogFragment()
                dialog.arguments = bundle
                showDialogFragment2(dialog)
            }
        } else if (!isProVersion) {
            if (!tryOutManager.isInProbation()) {
                showDialogFragment2(TrialLimitDialogFragment())
            }
        }
    }

    override fun onTextConfirmed(content: String?, index: Int, typeface: Typeface) {
        // Edits an existing text item: request 102 makes onApply update it rather than add a new
        // one.
        showTextEditor(content, index, typeface, 102)
    }

    override fun onSaveDirClick() {
        // Opens the system folder picker; the result returns to onResult as request 103.
        launchIntent(Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 103)
    }

    /**
     * First tutorial step, with the pin half a slot from the left edge: 240 × 0.5 = 120 pixels in
     * the 1080-pixel example.
     */
    fun showGridLayoutPrompt() {
        if (!gridLayoutPromptShown) {
            gridLayoutPromptShown = true
            nonUiHandler.sendMessage(Message.obtain(nonUiHandler, 115))
            val dm = mResources.displayMetrics
            val w = ImgLabelBtnBarKt.getBtnCount(dm.widthPixels / dm.scaledDensity) + 0.5f
            val h = mResources.getDimensionPixelSize(R.dimen.footer_bar_height) -
                    mResources.getDimensionPixelSize(R.dimen.prompt_diagram_pin_height) / 2
            showPrompt(LayoutPickerPage(), h, dm.widthPixels / w * 0.5f)
        }
    }

    override fun showMoreDialog() {
        showDialogFragment2(MoreDialog())
    }

    /**
     * Runs after a save or share for non-pro users. If the trial ended since the session started,
     * it shows a one-time done prompt with promptFor 101, whose action opens the trial-limit
     * dialog.
     */
    fun checkTrialNumberToAction2() {
        if (inProbation && !tryOutManager.isInProbation()) {
            inProbation = false
            mainFragment.updateTryOutBadge()
            val prompt: Fragment = ActionDonePromptFragment()
            val bundle = Bundle()
            bundle.putString("mainInfo", mResources.getString(R.string.prompt_toast__image_saved))
            bundle.putInt("promptFor", 101)
            prompt.arguments = bundle
            showSubFragment(0, prompt)
            return
        }
        // The upgrade offer appears only when interstitialCount is even, for non-pro users with billing
        // available. Otherwise the plain done prompt with promptFor 100 is shown.
        interstitialCount %= 2
        // The modulo keeps the count at 0 or 1; onPageSelected adds to it each time an ad is
        // shown.
        if (interstitialCount == 0) {
            var promptToUpgrade = true
            if (!isProVersion) {
                val proVerManager = this.proVerManager
                // Billing availability is read under the ProVerManager class lock.
                val billingAvailable = synchronized(ProVerManager::class.java) {
                    proVerManager.isBillingAvailable
                }
                if (!billingAvailable) {
                    promptToUpgrade = false
                }
            } else {
                promptToUpgrade = false
            }
            if (promptToUpgrade) {
                val prompt: Fragment = AdsOrUpgradeFragment()
                val bundle = Bundle()
                bundle.putString("mainInfo", mResources.getString(R.string.prompt_toast__image_saved))
                prompt.arguments = bundle
                showSubFragment(0, prompt)
                return
            }
        }
        // Fallback: a done prompt with promptFor 100, whose action in onPromptAction clears the
        // sub-fragment slot.
        val prompt: Fragment = ActionDonePromptFragment()
        val bundle = Bundle()
        bundle.putString("mainInfo", mResources.getString(R.string.prompt_toast__image_saved))
        bundle.putInt("promptFor", 100)
        prompt.arguments = bundle
        showSubFragment(0, prompt)
    }

    override fun isFullVersion(): Boolean {
        // Full features are available to pro users and to anyone still inside the trial.
        return if (isProVersion) true else tryOutManager.isInProbation()
    }

    /**
     * Looks up the typeface in the built-in list and in the external list. A null typeface, or one
     * absent from a list, gives -1 for that list. Null content is replaced by an empty string.
     */
    fun showTextEditor(content: String?, type: Int, typeface: Typeface?, requestCode: Int) {
        var externalFontIndex = -1
        val builtInFontIndex = if (typeface == null) -1 else fontManager.insideTypefaces.indexOf(typeface)
        if (typeface != null) {
            externalFontIndex = fontManager.extTypefaces.indexOf(typeface)
        }
        showSubFragment(
            100, TextContentFragment.newInstance(
                type, builtInFontIndex, externalFontIndex, requestCode, content ?: "", isProVersion
            )
        )
    }

    override fun showRectClipEditor() {
        showSubFragment(100, RectClipFragment.newInstance(isProVersion))
    }

    /**
     * The mode is kept in pendingMode for the background save.
     */
    fun showDoneFragment(mode: Int) {
        // Without save-folder access, ask first. The dialog carries 112, which onOkClicked
        // turns into a folder pick with request 103.
        if (!hasSaveDirPermission()) {
            val dialog = SaveDirDialogFragment()
            val bundle = Bundle()
            bundle.putInt("requestCode", 112)
            dialog.arguments = bundle
            showDialogFragment2(dialog)
            return
        }

        // Order matters here. The settings write (111) is queued before the save (102), and
        // pendingMode is set before 102 is sent, so the background save sees the final settings
        // and mode. A trial user uses up one count per save.
        removeSubFragment(0)
        showLoading()
        nonUiHandler.sendMessage(Message.obtain(nonUiHandler, 111))
        if (tryOutManager.isInProbation()) {
            inProbation = tryOutManager.isInProbation()
            tryOutManager.countDown()
        }
        pendingMode = mode
        mainFragment.mViewBinding!!.progressView.visibility = View.INVISIBLE
        nonUiHandler.sendMessage(Message.obtain(nonUiHandler, 102))
    }

    override fun showSaveOptions() {
        // Opens the done page with ids 0 and 2, the size and the save folder. The compress-format
        // label is stored at key 1 but its id is not in the list.
        val ids = intArrayOf(0, 2)
        val labels = SparseArray<String>()
        labels.put(0, outputImageSizePicker.getLabel(outputSize))
        labels.put(1, getCompressFormatLabel())
        labels.put(2, getSaveDirLabel())
        showSubFragment(0, DoneFragment.DoneFragmentFactory.create(ids, labels))
    }

    fun showProgress() {
        mainFragment.mViewBinding!!.progressView.visibility = View.VISIBLE
    }

    override fun showExitDialog() {
        showDialogFragment2(ExitDialog())
    }

    override fun isAdsEnabled(): Boolean {
        return gdprManager.keys
    }

    fun removeSubFragment(containerId: Int) {
        removeFragmentByTag("SubFragment", 0)
        // Clears the slot by tag and resets the backdrop colour that showSubFragment set.
        viewBinding.subFragmentContainer.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun isPro(): Boolean {
        return isProVersion
    }

    override fun getItemClickListener(): OutputImageSizePicker.SizeItemClickListener {
        // The picker's lazy listener is pointed at this activity on each call, and the same
        // instance is returned.
        val lazyListener = outputImageSizePicker.itemClickListener
        val listener = lazyListener.value as OutputImageSizePicker.SizeItemClickListener
        listener.listener = this
        return lazyListener.value as OutputImageSizePicker.SizeItemClickListener
    }

    fun attachSubFragment(containerId: Int, fragment: Fragment) {
        // Passes the given fragment to removeFragment and resets the slot backdrop to transparent.
        this.removeFragment(fragment)
        viewBinding.subFragmentContainer.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun showHexPicker(color: Int) {
        val fragment: Fragment = HexHsvPickerFragment()
        val bundle = fragment.requireArguments()
        bundle.putInt("inputColor", color)
        bundle.putBoolean("forColor2Color", true)
        fragment.arguments = bundle
        showSubFragment(0, fragment)
    }

    override fun onCancel() {
        // Starts SolraRenActivityKt with the current fonts folder and request 105; its pick comes
        // back through onResult.
        SolraRenActivityKt.start(this, fontManager.fontsDirPath, false, false, intArrayOf(100, 101), 105)
    }

    fun showSubFragment(containerId: Int, fragment: Fragment) {
        // Every page, editor and prompt shares the one "SubFragment" slot, so showing one replaces
        // whatever was there. The container also gets a backdrop colour.
        viewBinding.subFragmentContainer.setBackgroundColor(0x77000000)
        this.replaceFragment(R.id.sub_fragment_container, fragment, "SubFragment")
    }

    override fun showFilterSettings(filterId: Int, filterIndex: Int) {
        showSubFragment(100, FilterFragment.newInstance(filterId, filterIndex, isProVersion))
    }

    /**
     * Id 100 closes the slot and then calls onClearSubFragment. Id 101, sent when the trial has
     * just ended, closes the slot and opens the trial-limit dialog. Any other id only closes the
     * slot.
     */
    override fun onPromptAction(buttonId: Int) {
        when (buttonId) {
            100 -> {
                removeSubFragment(0)
                onClearSubFragment()
            }
            101 -> {
                removeSubFragment(0)
                showDialogFragment2(TrialLimitDialogFragment())
            }
            else -> removeSubFragment(0)
        }
    }

    override fun onSbItemSelected() {}

    // The photo bar of a selected cell needs nothing more from the activity.
    override fun onPhotoEditShown() {}

    /**
     * Applies one crop to every cell, each getting its own ClipRect built from clip, then redraws
     * the grids view once.
     */
    override fun onClipUpdated(clip: ClipRect) {
        val gridList = mainFragment.mGridsContainerView.gridsContainer.cells
        for (index in 0 until gridList.size) {
            val grid = gridList[index]
            grid.clipState!!.setClip(ClipRect(clip))
            mainFragment.mGridsContainerView.gridsContainer.refreshCells()
        }
        mainFragment.mGridsContainerView.invalidate()
    }

    override fun showStylesSelection(ids: IntArray) {
        showSubFragment(0, ItemStylesFragment.newInstance(ids))
    }

    override fun onSbItemDeselected() {}

    // The remove dialog an item bar's delete opened was confirmed.
    override fun onRemoveConfirmed() {
        mainFragment.mSbItemsContainerView.removeSelectedItem()
        mainFragment.backToMainMode()
    }

    /**
     * The first cell's shape stands for the layout; the result is null when there are no cells.
     */
    override val targetAr: GridShape? get() {
        val gridList = mainFragment.mGridsContainerView.gridsContainer.cells
        return if (gridList.isNotEmpty()) gridList[0].getShape() else null
    }

    /**
     * Only an open hex picker is switched to the new mode.
     */
    override fun onStyleSelected(modeId: Int) {
        (supportFragmentManager.findFragmentByTag("SubFragment") as? HexHsvPickerFragment)?.run {
            updateMode(modeId)
        }
    }

    override fun refreshAfterPurchase() {
        // Acts only once pro is active: the banner is destroyed, its container removed and the
        // try-out badge updated.
        if (isProVersion) {
            mainFragment.mAdBanner?.destroy()
            mainFragment.removeAdContainer()
            mainFragment.updateTryOutBadge()
        }
    }

    fun onFontsDirCleared() {}

    override fun onPromptClosed(requestCode: Int) {
        // Request 113 is the trial dialog from showMainContent; closing it starts the tutorial.
        if (requestCode == 113) {
            showGridLayoutPrompt()
        }
    }

    /**
     * Back is handled in layers: a prompt first, then the sub-fragment slot, then the editor's own
     * states, and finish() only if the editor never became ready. A done prompt without its own
     * back handling acts as if its button were pressed with its promptFor value. Other pages are
     * removed.
     */
    override fun onBackPressed() {
        // 先处理提示框
        val promptFragment = supportFragmentManager.findFragmentByTag("PromptFragmentTag")
        if (promptFragment != null) {
            if (promptFragment is BaseBackToCloseFragment) {
                promptFragment.onBackPressed()
            }
            return
        }
        val frag = supportFragmentManager.findFragmentByTag("SubFragment")
        if (frag != null) {
            if (frag is BaseBackToCloseFragment) {
                frag.onBackPressed()
            } else if (frag is ActionDonePromptFragment) {
                val listener = frag.listener
                if (listener != null) {
                    listener.onPromptAction(frag.promptFor)
                }
            } else {
                attachSubFragment(0, frag)
            }
        } else {
            if (mainFragmentAdded && mainFragmentReady) {
                val fragment = mainFragment
                // Inside the editor the checks run in this order. A hidden canvas opens the exit
                // dialog. Edit mode on the main footer bar is exited. Visible action bars are
                // reset. Touch mode 18 cancels the group adjustment. Title edit mode presses the
                // title action button. Anything else opens the exit dialog.
                if (!fragment.mAreViewsVisible) {
                    fragment.mListener.showExitDialog()
                } else {
                    if (fragment.mFooterBar.displayedChild == 0 && fragment.mTitleBar.isInEditMode()) {
                        fragment.exitEditMode()
                        return
                    }
                    if (fragment.mActionItemsBarContainer.hasVisibleBars()) {
                        fragment.mActionItemsBarContainer.refresh()
                        fragment.mFooterBar.subBar.reset()
                    } else if (fragment.mController.touchMode == 18) {
                        fragment.getGroupBarPresenter().cancelAdjust()
                    } else if (fragment.mTitleBar.isInEditMode()) {
                        ((fragment.mTitleBar.right as TitleBarRight).binding.btnAction as ImageView).performClick()
                    } else {
                        fragment.mListener.showExitDialog()
                    }
                }
                return
            }
            finish()
        }
    }

    override fun createAdConfig(): InterstitialLoader.InterstitialPlatformProvider {
        return InterstitialAdConfig()
    }

    override fun onColorChanged(value: Int) {
        val fragment = mainFragment
        // The colour picker's request code picks the bar: 100 the text bar, 101 the decoration
        // bar, 107 to 109 the shape bar, the other codes to 111 the swatch bar; each tells its item.
        when (fragment.mSelectedItem) {
            // when takes the first match, so 102 sets the swatch colour without calling its
            // listener, and 107 to 109 never reach the wider 103..111 branch.
            100 -> fragment.mActionItemsBarContainer.colorStyles.select(value)
            101 -> fragment.mActionItemsBarContainer.colorListener.select(value)
            102 -> fragment.mActionItemsBarContainer.colorPanel.setSelectedColor(value)
            in 107..109 -> fragment.mActionItemsBarContainer.colorPickerBars.select(value)
            in 103..111 -> {
                val colorBar = fragment.mActionItemsBarContainer.colorPanel
                colorBar.setSelectedColor(value)
                colorBar.mListener.onColorChanged(value)
            }
            112 -> {
                val monoColorBar = fragment.mActionItemsBarContainer.tabBarsView
                monoColorBar.selectLg(value)
                monoColorBar.monoListener.onColorChanged(value)
            }
        }
    }

    override fun onAdsConsentChanged() {}

    /**
     * Removes any open page, then acts on the menu id. Id 1 restores the last text style from the
     * selected item and opens a new-text editor (request 111). Id 2 opens the sticker picker
     * (request 100). Ids 3 to 6 open item pickers of type 3 or 4, whose pick returns through
     * onPanelValueChanged. Ids 7 to 9 call onSbAction with 7, 6 and 5.
     */
    override fun onMainMenuSelected(id: Int) {
        removeSubFragment(0)
        when (id) {
            1 -> {
                TextStyle.Restorer.restore(mainFragment.mSbItemsContainerView.sbItemsContainer.getSelectedItem())
                showTextEditor("", TextStyle.Last.type, TextStyle.Last.typeface, 111)
            }
            2 -> {
                val intent = Intent("com.fenleza.mirror.ui.sticker_selection")
                intent.putExtra("hasSquarePhotoInstalled", hasSquarePhotoInstalled)
                intent.putExtra("hasPinstaPhotoInstalled", hasPinstaPhotoInstalled)
                intent.putExtra("CommonExtraName_isPro", isProVersion)
                launchIntent(intent, 100)
            }
            3 -> showSubFragment(
                0, SbItemPickerFragment.newInstance(
                    3, mResources.getString(R.string.geometric_shape),
                    intArrayOf(0, 1, 2, 3, 4, 5, 6)
                )
            )
            4 -> showSubFragment(
                0, SbItemPickerFragment.newInstance(
                    3, mResources.getString(R.string.shape),
                    intArrayOf(27, 28, 7, 8, 9, 10, 13, 14, 15, 12, 11, 32, 33, 34, 35, 39, 29, 30, 20, 21, 22, 23)
                )
            )
            5 -> showSubFragment(
                0, SbItemPickerFragment.newInstance(
                    4, mResources.getString(R.string.decoration),
                    intArrayOf(0, 1, 2, 3, 4, 5, 6)
                )
            )
            6 -> showSubFragment(
                0, SbItemPickerFragment.newInstance(
                    3, mResources.getString(R.string.dialog_box),
                    intArrayOf(16, 100, 101, 102, 104, 103, 105, 106, 107)
                )
            )
            7 -> mainFragment.onSbAction(7)
            8 -> mainFragment.onSbAction(6)
            9 -> mainFragment.onSbAction(5)
        }
    }

    /**
     * Returns 0 when the image size is unknown, 2 when the image is wider than tall, and 1
     * otherwise. A 4000 × 3000 image gives 2, and a square one gives 1.
     */
    override fun getAspectType(): Int {
        val imgSize = getSingleImgManager().getImgSize()
        val width = imgSize.width
        if (width != 0) {
            val height = imgSize.height
            if (height != 0) {
                return if (width > height) 2 else 1
            }
        }
        return 0
    }

    /**
     * Process-wide consent provider, created once under its class lock.
     */
    override fun createConsentInfo(): ConsentInfoProvider {
        val context = context
        if (ConsentInfoProvider.instance == null) {
            synchronized(ConsentInfoProvider::class.java) {
                ConsentInfoProvider.instance = ConsentInfoProvider.instance ?: ConsentInfoProvider(context)
            }
        }
        return ConsentInfoProvider.instance!!
    }

    override val clip: ClipRect get() {
        var clip: ClipRect? = null
        val gridList = mainFragment.mGridsContainerView.gridsContainer.cells
        // Requires a first grid with a clip state. The clip of type 1 takes its bounds from that
        // grid's image rect, the part of the photo it shows.
        val firstClip: ClipRect? = if (gridList.isNotEmpty()) {
            gridList[0].clipState!!.clip as ClipRect
        } else {
            null
        }
        if (firstClip != null) clip = firstClip
        if (clip != null && clip.type == 1) clip.setRect(gridList[0].imgRect)
        // With no cells, clip stays null and the !! throws.
        return clip!!
    }

    override fun createBillingHelper(): BillingHelper {
        return BillingHelper.getInstance(context)
    }

    /**
     * Opens the size dialog preselected with the current output size; the choice arrives in
     * onSizeSelected.
     */
    override fun onDoneOptionsRefresh() {
        val bundle = Bundle()
        bundle.putInt("selectedOutputImageSize", outputSize)
        val dialog = OutputImageSizePicker.ImageSizeDialogFragment()
        dialog.arguments = bundle
        showDialogFragment2(dialog)
    }

    override fun onSaveClick() {
        // Saves with mode 0; onShareClick uses mode 1.
        showDoneFragment(0)
    }

    /**
     * Opens the style dialog with the given value preselected as selectedStyle.
     */
    override fun onColorPicked(color: Int) {
        val bundle = Bundle()
        bundle.putInt("selectedStyle", color)
        val dialog = ColorPickerStylePicker.StyleDialogFragment()
        dialog.arguments = bundle
        showDialogFragment2(dialog)
    }

    override fun onProStatusChanged() {
        refreshAfterPurchase()
    }

    /**
     * Request 102 updates the selected text item. Request 111 adds a new centred one, but refuses
     * empty text with a toast and keeps the editor open. Other codes are ignored.
     */
    override fun onApply(content: String, type: Int, typeface: Typeface, requestCode: Int) {
        when (requestCode) {
            102 -> {
                mainFragment.mSbItemsContainerView.updateTextItem(content, type, typeface)
                removeSubFragment(0)
            }
            111 -> {
                val fragment = mainFragment
                if (TextUtils.isEmpty(content)) {
                    fragment.showToast(R.string.warning_toast__new_text_with_no_content_warning, 0)
                } else {
                    fragment.mSbItemsContainerView.addTextItem(content, type, typeface, PointF(0.5f, 0.5f))
                    // The text is placed: the page closes.
                    removeSubFragment(0)
                }
            }
        }
    }

    /**
     * Same wiring as getItemClickListener, for the colour-style picker.
     */
    override val itemListener: ColorPickerStylePicker.StyleItemClickListener get() {
        val lazyListener = colorPickerStylePicker.listener
        val listener = lazyListener.value as ColorPickerStylePicker.StyleItemClickListener
        listener.listener = this
        return lazyListener.value as ColorPickerStylePicker.StyleItemClickListener
    }

    /**
     * Same precondition as getSourceBitmap.
     */
    override val bitmap: Bitmap get() {
        return mainFragment.mGridsContainerView.singleImgManager!!.bitmap!!
    }

    /**
     * Closes the picker page, then adds a shape (type 3) or a decoration (type 4) with the picked
     * id. Other types add nothing.
     */
    override fun onPanelValueChanged(viewType: Int, id: Int) {
        removeSubFragment(0)
        when (viewType) {
            3 -> {
                mainFragment.mSbItemsContainerView.addShape(id)
            }
            4 -> {
                mainFragment.mSbItemsContainerView.addDecoration(id)
            }
        }
    }

    /**
     * Packs the bottom margin and pin x into the prompt's arguments and shows it in the
     * sub-fragment slot, replacing the previous page.
     */
    private fun showPrompt(prompt: Fragment, bottomMargin: Int, pinX: Float) {
        prompt.arguments = PointerPromptFragment.Args.newArgs(bottomMargin, pinX)
        showSubFragment(0, prompt)
    }
}
