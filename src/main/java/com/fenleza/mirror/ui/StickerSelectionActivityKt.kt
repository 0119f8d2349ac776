/*
 * Lets the user pick a sticker in two steps on a ViewFlipper: a category grid on page 0 and a grid
 * of that category's stickers on the next page. Clicking a category stores selectedCategory,
 * refreshes the sticker adapter and flips forward. Clicking a sticker returns Category and Index
 * through setResult and finishes. The exception is a non-pro user picking from categories 8 to 16
 * without the companion app those categories need; that user gets a dialog offering to install it
 * instead. A banner ad is created only for non-pro users, and it is paused, resumed and destroyed
 * along with the activity.
 */
package com.fenleza.mirror.ui

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.fenleza.mirror.R

import actions.InstallAppClickListener
import app.ads.BannerAdHolder
import titlebar.TitleBarBinding
import app.imagepicker.BaseDialogActivity
import app.icons3.ButtonStateDrawable
import app.icons3.ChevronIcon
import app.chooser.StickerSwitchClickListener
import app.chooser.ObjectUtils
import androidx.viewbinding.ViewBindings.findChildViewById
import common.setFlipDuration
import app.mirror.BannerAdConfig
import app.consent.ConsentManager
import app.details.GridPagerBinding
import app.icons.BaseIconDrawable
import app.icons.LinesIcon
import app.colorpicker.BackButtonListener
import app.config.ConsentInfoProvider
import app.mirror.ui.DialogLayout
import app.colorpicker.ClearButtonListener

import kotlin.math.roundToInt

internal class StickerSelectionActivityKt : BaseDialogActivity() {

    /**
     * Side length in pixels of every grid cell, set once in onCreate from the screen width; both
     * adapters size newly created cells with it.
     */
    private var thumbnailSize = 0
    private val COLUMN_COUNT = 4
    /**
     * Gap between cells in scaled-density units, converted to pixels when thumbnailSize is
     * computed.
     */
    private val GRID_SPACING = 2


    /**
     * The caller's arguments are copied after DialogId 100 is set, so an args bundle holding its
     * own DialogId would override 100, and AnotherAppDialogFragment would then fall back to the
     * default dialog.
     */
    override fun createDialogFragment(args: Bundle?): DialogFragment {
        val dialogArgs = Bundle()
        dialogArgs.putInt("DialogId", 100)
        if (args != null) {
            dialogArgs.putAll(args)
        }
        val fragment = AnotherAppDialogFragment()
        fragment.arguments = dialogArgs
        return fragment
    }


    //###########################
    //## Views
    //###########################

    private lateinit var viewBinding: GridPagerBinding

    //###########################
    //## Pane Manipulation
    //###########################

    fun flipToNextPage() {
        // Page 0 is the category page, so nothing happens there. Elsewhere, showNext wraps to the
        // first child after the last one, which is how leaving the sticker page gets back to the
        // categories.
        if (viewBinding.flipper.displayedChild == 0) return

        viewBinding.flipper.setFlipDuration(200, 200)
        viewBinding.flipper.showNext()
    }

    /**
     * Back first leaves the sticker page; the activity only closes when the category page is
     * showing.
     */
    override fun onBackPressed() {
        if (viewBinding.flipper.displayedChild != 0) {
            flipToNextPage()
        } else {
            super.onBackPressed()
        }
    }

    //###########################
    //## Ads
    //###########################

    private var isPro = false
    private var adController: BannerAdHolder? = null

    /**
     * Install results start from the launching intent. The CheckNeeded flags decide whether a
     * sticker click asks PackageManager again, and a successful lookup clears them.
     */
    private var hasSquareInstalled = false
    private var hasPinstaInstalled = false
    private var squareCheckNeeded = false
    private var pinstaCheckNeeded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The layout is inflated with no parent. Each required child is then looked up by id, and
        // missingView builds an NPE that names the absent resource.
        val rootView = LayoutInflater.from(context).inflate(R.layout.activity_sticker_selection, null, false)
        val rootLayout = rootView as LinearLayout
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
        val adViewContainer = findChildViewById(rootView, R.id.ad_view_container) as RelativeLayout?
            ?: throw missingView(R.id.ad_view_container)
        // btn_upgrade, both containers, upgrade_bar and upgrade_icon are only checked for
        // presence; a layout lacking any of them throws here, even though none is kept.
        findChildViewById(rootView, R.id.btn_upgrade) as LinearLayout?
            ?: throw missingView(R.id.btn_upgrade)
        val flipper = findChildViewById(rootView, R.id.flipper) as ViewFlipper?
            ?: throw missingView(R.id.flipper)
        val stickerGrid = findChildViewById(rootView, R.id.sticker_grid) as GridView?
            ?: throw missingView(R.id.sticker_grid)
        findChildViewById(rootView, R.id.sticker_item_menus_container) as LinearLayout?
            ?: throw missingView(R.id.sticker_item_menus_container)
        findChildViewById(rootView, R.id.sticker_items_container) as LinearLayout?
            ?: throw missingView(R.id.sticker_items_container)
        val itemsTitleBarView = findChildViewById<View>(rootView, R.id.sticker_items_title_bar)
            ?: throw missingView(R.id.sticker_items_title_bar)
        val stickerItemsTitleBar = TitleBarBinding.bind(itemsTitleBarView)
        val stickerMenusGrid = findChildViewById(rootView, R.id.sticker_menus_grid) as GridView?
            ?: throw missingView(R.id.sticker_menus_grid)
        val menusTitleBarView = findChildViewById<View>(rootView, R.id.sticker_menus_title_bar)
            ?: throw missingView(R.id.sticker_menus_title_bar)
        val stickerMenusTitleBar = TitleBarBinding.bind(menusTitleBarView)
        findChildViewById(rootView, R.id.upgrade_bar) as LinearLayout?
            ?: throw missingView(R.id.upgrade_bar)
        findChildViewById(rootView, R.id.upgrade_icon) as ImageView?
            ?: throw missingView(R.id.upgrade_icon)

        // viewBinding is lateinit, so it must be assigned before any pane method, adapter or click
        // listener reads it.
        viewBinding = GridPagerBinding(rootLayout, adViewContainer, flipper, stickerGrid,
            stickerItemsTitleBar, stickerMenusGrid, stickerMenusTitleBar)

        setContentView(rootLayout)

        //### init Results of installation check
        intent.also {
            // Missing extras default to false, which means a non-pro user with neither companion
            // app installed.
            hasSquareInstalled = it.getBooleanExtra("hasSquarePhotoInstalled", false)
            hasPinstaInstalled = it.getBooleanExtra("hasPinstaPhotoInstalled", false)
            isPro = it.getBooleanExtra("CommonExtraName_isPro", false)
        }
        //  init check control
        squareCheckNeeded = false
        pinstaCheckNeeded = false

        val displayMetrics = mResources.displayMetrics
        val gridWidth = displayMetrics.widthPixels.toFloat()
        // Five gaps are removed (one on each side of four columns) and the rest is split four
        // ways. For example, width 1080 and scaledDensity 3 give (1080 - 5*2*3)/4 = 262.5, which
        // rounds to 263.
        thumbnailSize = ((gridWidth - (COLUMN_COUNT + 1) * GRID_SPACING * displayMetrics.scaledDensity) / COLUMN_COUNT).roundToInt()

        viewBinding.gridView2.columnWidth = thumbnailSize
        viewBinding.gridView2.adapter = CategoryAdapter()
        viewBinding.gridView2.onItemClickListener = CategoryClickListener()
        // stickerAdapter has to exist before CategoryClickListener can call notifyDataSetChanged
        // on it.
        stickerAdapter = StickerAdapter()
        viewBinding.gridView1.columnWidth = thumbnailSize
        viewBinding.gridView1.adapter = stickerAdapter
        viewBinding.gridView1.onItemClickListener = StickerClickListener()

        viewBinding.stickerMenusTitleBar.apply {
            //image
            val grpNormal = ChevronIcon( Color.WHITE)
            val grpPressed = ChevronIcon( Color.WHITE)
            val grpSelected = ChevronIcon( Color.WHITE)
            (icon as ImageView).setImageDrawable( ButtonStateDrawable(grpNormal, grpPressed, grpSelected, 0.8f, 0.68f, 0.8f))
            //text
            (title as TextView).setText(R.string.sticker_category)
            //click
            (icon as ImageView).setOnClickListener( ClearButtonListener(2, this@StickerSelectionActivityKt))
        }

        viewBinding.stickerItemsTitleBar.apply {
            //image
            val grpItemsNormal = ChevronIcon( Color.WHITE)
            val grpItemsPressed = ChevronIcon( Color.WHITE)
            val grpItemsSelected = ChevronIcon( Color.WHITE)
            (icon as ImageView).setImageDrawable( ButtonStateDrawable(grpItemsNormal, grpItemsPressed, grpItemsSelected, 0.8f, 0.68f, 0.8f))
            //text
            (title as TextView).setText(R.string.sticker_list)
            //click
            (icon as ImageView).setOnClickListener( BackButtonListener(1, this@StickerSelectionActivityKt))
        }

        // Pro users get no banner, so adController stays null and the lifecycle calls below do
        // nothing.
        if (!isPro) {
            val adContainer = viewBinding.adViewContainer
            val adConfig = BannerAdConfig()
            val appContext = context
            // Double-checked creation of the shared ConsentInfoProvider: the lock makes concurrent
            // callers settle on a single instance, and the outer check skips locking once one
            // exists.
            if (ConsentInfoProvider.instance == null) {
                synchronized(ConsentInfoProvider::class.java) {
                    val current = ConsentInfoProvider.instance
                    ConsentInfoProvider.instance = current ?: ConsentInfoProvider(appContext)
                }
            }
            val consentManager: ConsentManager = ConsentInfoProvider.instance!!
            // The provider is used here only for its keys, which the banner holder receives
            // together with the container and config.
            adController = BannerAdHolder(adContainer, adConfig, consentManager.keys)
        }
    }

    override fun onDestroy() {
        // The ad is destroyed and paused before the activity's own teardown, and resumed only
        // after super.onResume.
        adController?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adController?.pauseAd()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adController?.resumeAd()
    }

    //###########################
    //## Categories Grid
    //###########################

    private inner class CategoryAdapter: android.widget.BaseAdapter() {

        /**
         * There are seventeen categories at positions 0 to 16; a click stores the position as
         * selectedCategory.
         */
        override fun getCount(): Int = 17

        override fun getItem(position: Int): Any = getCategory(position)

        override fun getItemId(position: Int): Long = 0

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView

            // A new square ImageView is made only when no recycled view is supplied; recycled
            // cells already have the size and background.
            if (view == null) {
                val imageView = ImageView( context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.setBackgroundColor(0xFFD8D8D8.toInt())
                imageView.layoutParams = android.widget.AbsListView.LayoutParams(thumbnailSize,  thumbnailSize)

                view = imageView
            }

            //else we just use the view that supply by system (recycled from our list with the param of convertView)

            val viewToBeUpdated = view as ImageView
            // Categories 12 to 16 are tinted differently from 0 to 11. Positions 8 and up pass 2
            // instead of 1 as LinesIcon's second argument.
            val color = if (position in 12..16) 4282803614L else 4289331200L
            viewToBeUpdated.setImageDrawable(LinesIcon(getCategory(position), if (position >= 8) 2 else 1, color))

            return view
        }

        // Each category is shown by one of its own stickers
        private fun getCategory (index: Int): BaseIconDrawable {
            // Indices with no case, such as 5, 6, 7 and 14, fall back to sticker 0. For example,
            // category 1 shows sticker 34, which is the last of its 35.
            var stickerIndex = 0
            when (index) {
                0, 2, 8, 9, 13, 16 -> stickerIndex = 6
                1 -> stickerIndex = 34
                3, 4 -> stickerIndex = 8
                10 -> stickerIndex = 2
                11 -> stickerIndex = 1
                12, 17 -> stickerIndex = 3
                15 -> stickerIndex = 5
            }

            return ObjectUtils.createTypedInstance(index, stickerIndex)
        }
    }

    private inner class CategoryClickListener: android.widget.AdapterView.OnItemClickListener {
        override fun onItemClick(parent: android.widget.AdapterView<*>, view: View, position: Int, id: Long) {
            // selectedCategory is set before the refresh so that the sticker adapter's count and
            // cells read the new category. The flip forward uses 100 ms, against 200 ms for the
            // flip back.
            selectedCategory = position
            stickerAdapter.notifyDataSetChanged()
            if (viewBinding.flipper.displayedChild == 0) {
                viewBinding.flipper.setFlipDuration(100, 100)
                viewBinding.flipper.showNext()
            }
        }
    }

    //###########################
    //## Stickers Grid
    //###########################

    private lateinit var stickerAdapter: StickerAdapter

    private inner class StickerAdapter: android.widget.BaseAdapter() {
        /**
         * Sticker count for each category. For example, category 6 has 6 stickers. Any category
         * not listed gives 0, which leaves the grid empty.
         */
        override fun getCount(): Int {
            when(selectedCategory) {
                0  -> return 22
                1  -> return 35
                2  -> return 18
                3, 12  -> return 16
                4  -> return 19
                5, 10  -> return 32
                6  -> return 6
                7, 11, 13  -> return 24
                8  -> return 20
                9  -> return 23
                14, 15  -> return 12
                16 -> return 28
                17 -> return 11
            }
            return 0
        }

        /**
         * Builds a new drawable on each call from the same (category, position) pair that the
         * cells display.
         */
        override fun getItem(position: Int): Any = ObjectUtils.createTypedInstance(selectedCategory,  position)

        override fun getItemId(position: Int): Long = 0

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView

            if (view == null) {
                val imageView = ImageView( context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.setBackgroundColor(0xFFD8D8D8.toInt())
                imageView.layoutParams = android.widget.AbsListView.LayoutParams(thumbnailSize,  thumbnailSize)

                view = imageView
            }

            //else we just use the view that supply by system (recycled from our list with the param of convertView)

            val viewToBeUpdated = view as ImageView
            // selectedCategory is read at bind time, so recycled cells redraw for the current
            // category after notifyDataSetChanged.
            viewToBeUpdated.setImageDrawable(getSticker(selectedCategory, position))

            return view
        }

        private fun getSticker (category: Int, position: Int): BaseIconDrawable {
            return ObjectUtils.createTypedInstance(category, position)
        }
    }

    private inner class StickerClickListener: android.widget.AdapterView.OnItemClickListener {
        override fun onItemClick(parent: android.widget.AdapterView<*>, view: View, position: Int, id: Long) {

            // Pro users and categories 0 to 7 always return a result. Categories 8 to 11 need the
            // Pinsta app and 12 to 16 need the Square app. For example, a non-pro click in
            // category 13 without Square opens the Square dialog.
            var needRedirectToSquare = false
            var needShowPinstaPhoto = false

            if (!isPro) {
                if (selectedCategory >= 8) {
                    if (selectedCategory < 12) {
                        // getPackageInfo throws NameNotFoundException when the package is absent.
                        // On success the app is marked installed and later checks are skipped; on
                        // failure the flag stays set, so the next click checks again.
                        if (pinstaCheckNeeded) {
                            val pm = context.packageManager
                            try {
                                pm.getPackageInfo("com.fenleza.pinstaphoto", PackageManager.GET_ACTIVITIES)
                                hasPinstaInstalled = true
                                pinstaCheckNeeded = false
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                                hasPinstaInstalled = false
                            }

                        }
                        if (!hasPinstaInstalled) {
                            //We don't redirect user directly -- just show message to ask for their decision
                            needShowPinstaPhoto = true
                        }
                    } else if (selectedCategory < 17) {
                        if (squareCheckNeeded) {
                            val pm = context.packageManager
                            try {
                                pm.getPackageInfo("com.fenleza.square", PackageManager.GET_ACTIVITIES)
                                hasSquareInstalled = true
                                squareCheckNeeded = false
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                                hasSquareInstalled = false
                            }

                        }
                        if (!hasSquareInstalled) {
                            //We don't redirect user directly -- just show message to ask for their decision
                            needRedirectToSquare = true
                        }
                    }
                }
            }

            // --------
            // Answer
            // --------

            if (needShowPinstaPhoto) {
                val args = Bundle().also {
                    it.putString("AppName", mResources.getString(R.string.app_name__pinstaphoto))
                }
                showDialog(args)
            } else if (needRedirectToSquare) {
                val args = Bundle().also {
                    it.putString("AppName", mResources.getString(R.string.app_name__square_output))
                }
                showDialog(args)
            } else {

                //### save results and finish

                val data = Intent()
                // Category and Index are the same pair passed to createTypedInstance, so the
                // caller can rebuild the chosen sticker.
                data.putExtra("Category", selectedCategory)
                data.putExtra("Index", position)
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    /**
     * Starts at 0, so category 0 is shown until a category is clicked. Both adapters and both
     * click listeners share this value.
     */
    private var selectedCategory = 0

    //###########################
    //## Dialogs
    //###########################

    class AnotherAppDialogFragment : DialogFragment() {
        companion object {
            const val DEFAULT_REQUEST_CODE = 0
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            // The install dialog is built only for DialogId 100; any other id gets
            // DialogFragment's default dialog.
            if (args.getInt("DialogId", -1) == 100) {
                // The cast requires this fragment to be hosted by StickerSelectionActivityKt; any
                // other host throws ClassCastException.
                val stickerActivity = activity as StickerSelectionActivityKt
                val activityResources = stickerActivity.resources
                val dialogLayout = DialogLayout(stickerActivity, 0)
                // If AppName is missing, the Pinsta app name is used.
                val appName = args.getString("AppName")
                    ?: activityResources.getString(R.string.app_name__pinstaphoto)
                dialogLayout.setTitle(R.string.dialog_title__another_app_needed)
                val format = activityResources.getString(R.string.dialog_message__another_app_needed)
                // The app name fills the format placeholder in the message, and the same name goes
                // to the install button's listener.
                dialogLayout.setMessage(String.format(format, appName))
                val builder = AlertDialog.Builder(stickerActivity)
                builder.setView(dialogLayout)
                builder.setPositiveButton(R.string.install, InstallAppClickListener(stickerActivity, appName))
                builder.setNegativeButton(R.string.cancel, StickerSwitchClickListener(1))
                return builder.create()
            }
            return super.onCreateDialog(savedInstanceState)
        }
    }
}
