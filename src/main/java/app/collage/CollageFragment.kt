/*
 * Runs the collage editing screen. It inflates and binds its layout, sizes the stacked preview
 * views to the chosen aspect ratio, and drives the banner ad and toasts through the fragment
 * lifecycle. A main-footer button goes to ItemTabListener, which opens that tool's panel, sets
 * mController.touchMode and, for some tools, flips the footer to its sub bar. Item edits arrive
 * through SbItemsEventListener, which builds and caches a presenter for each item type.
 * backToMainMode and dismissSubBars close the panels again and restore the main footer and title.
 * Tab id and label lists live in shared holder objects, are filled on first read and are reused
 * afterwards.
 */
package app.collage

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings

import app.ads.AdHostProvider
import app.ads.BannerAdHolder

import app.mirror.ui.ActionClickListener
import app.mirror.ui.PreviewSizeCalculator
import app.mirror.ui.RatioAdapter
import app.mirror.ui.TitleLabel
import app.mirror.ui.ValueChangedListener
import app.mirror.ui.ZoomStep

import app.bkg.TileImgBkg

import app.mirror.border.BorderItemsAdapter as BorderAdapter
import app.mirror.border.BorderPanelController

import color.CloseClickListener
import app.colorpicker2.ColorManager
import app.colorpicker2.OnEditActionListener
import app.chooser.RemoveConfirmDialogFragment

import app.details.EditorTitleBarBinding
import app.bkg.BkgColors
import com.fenleza.common.widget.ArDataSetPanel
import com.fenleza.common.widget.FlipAdapter
import com.fenleza.common.widget.FooterBar0Kt

import com.fenleza.mirror.R

import app.details.ActionsLayoutBinding
import app.details.MainLayoutBinding
import app.details.PointPosBinding
import app.details.StylesBarBinding

import app.deco.toolbar.DecoColorBar
import app.deco.toolbar.DecoFooterPresenter
import app.deco.toolbar.DecoIndexMapper
import app.deco.toolbar.ToolIndexMapper

import app.icons3.SquareIcon
import drawables.AreaIcon
import drawables.BackgroundIcon
import drawables.BorderIcon
import app.icons3.ClipRectDrawable
import app.icons3.ColorWheelDrawable
import drawables.FiltersIcon
import app.icons3.FlipIcon
import drawables.InnerBkgIcon
import drawables.RatioIcon
import app.icons3.RotateLabelIcon
import app.icons3.ButtonStateDrawable
import drawables.TileBkgIcon
import app.icons3.VignetteIcon
import drawables.ZoomIcon

import app.mirror.BackgroundView
import app.mirror.ColorPickerView
import app.mirror.MirrorController
import app.mirror.ToolbarHost
import editor.EditorListener
import editor.EditorManager
import app.mirror.ToolbarsController

import footer.FooterButtons

import grids.Grid
import grids.GridsContainer
import grids.view.GridsView
import grids.LayoutAdapter
import grids.LayoutBar

import group.ToolsFooterController

import items.DecoItem
import app.drawing.shape.GroupItem
import items.LineItem
import items.OverlayItem
import items.SbItem
import items.ShapeItem
import items.StickerItem
import items.TextItem

import labels.TabLabels

import icons.GridIcon

import app.mirror.linestyle.EditPreparer
import app.mirror.linestyle.LineBarFooter
import app.mirror.linestyle.LineWidthProvider
import app.mirror.linestyle.StyleBarController

import ui.overlay.IndexSource
import overlay.OverlayBarPresenter
import ui.overlay.StylePanel
import overlay.ToolbarCallbacks

import patterns.TilePatterns

import presets.FooterIcons
import app.presets.PresetLabels
import presets.StyleTabs

import sbitems.SbItemsContainerView
import sbitems.SbItemsController

import shape.ColorResolver
import shape.ShapeBarPresenter
import shape.ShapeColorPicker
import shape.ShapeIndexMapper
import tool.ToolFactory

import sticker.StickerBarPresenter

import app.textstyle.ItemIdMapper
import app.textstyle.TextBarPresenter
import app.textstyle.TextShadowPanel
import app.textstyle.TextStyleController
import app.textstyle.UnderlinePanel

import app.shader.ShaderCache
import app.shader.StyleAdapter as TabStyleManager

import titlebar.TitleBarHolder

import utils.AppUtils
import utils.ShadowStyles

import zoom.GridZoomData

/**
 * The fragment implements every callback interface the bar presenters need. That is why the same
 * instance is passed several times to each presenter factory, for example seven times to
 * TextBarPresenter. The lateinit views and controller must be assigned before any entry method or
 * listener below runs.
 */
class CollageFragment : Fragment(),
	GridsContainer.Listener,
	ArDataSetPanel.ArDataSetProvider, ArDataSetPanel.ChangeListener, ArDataSetPanel.BarStyleManager,
	BorderPanelController.BarStyleManager, StyleBarController.BarStyleManager,
	TabStyleManager.StyleManager, StylePanel.StyleManager, CloseClickListener, ColorManager, OnEditActionListener,
	TextBarPresenter.TypefaceListener,
	ItemIdMapper,
	TextShadowPanel.BarStyleMapper, TextStyleController.TextStyleSource,
	UnderlinePanel.IntListProvider, ShapeColorPicker.ShapeDataSource, ColorResolver,
	ShapeIndexMapper, DecoColorBar.DecoValueSource, DecoIndexMapper, ToolIndexMapper, IndexSource,
	ToolbarCallbacks, EditPreparer, LineWidthProvider,
	ToolsFooterController.ItemListener,
	ToolsFooterController.ActionListener,
	ValueChangedListener,
	ToolbarHost
{

	// Set at the end of onCreateView and cleared in onDestroyView. The getters that read it with
	// !! throw outside that window.
	var mViewBinding: MainLayoutBinding? = null

	//region Init members.
	lateinit var mContext: Context
	lateinit var mResources: Resources
	// The current aspect-ratio data. adjustViewSize reads its scale, and getArDataSetRef hands it
	// to the ratio panel.
	lateinit var mArDataSet: ZoomStep
	// Built in onCreateView from the title-bar and footer-bar heights. adjustViewSize asks it for
	// the preview size.
	lateinit var mViewSizeCalculator: PreviewSizeCalculator
	//--
	lateinit var mTitleBar: TitleBarHolder
	// A flipper with two bar rows. Child 0 is the main bar; any other displayed child means the
	// sub bar is showing. dismissSubBars and showSubFooterBar switch between them.
	lateinit var mFooterBar: FooterBar0Kt
	// Holds the panels shown above the footer. Its refresh() is called before any panel opens,
	// which closes the one already open.
	lateinit var mActionItemsBarContainer: ToolbarsController
	lateinit var mBkgView: BackgroundView
	lateinit var mInnerAreaView: ColorPickerView
	lateinit var mGridsContainerView: GridsView
	lateinit var mSbItemsContainerView: SbItemsContainerView
	lateinit var mTouchView: View
	//--
	lateinit var mController: MirrorController
	//--
	var mIsBkgLoaded = false
	// Stays null for pro users and after removeAdContainer, so the lifecycle calls on it do
	// nothing then.
	var mAdBanner: BannerAdHolder? = null
	// The last toast shown. showToast and onPause cancel it, so at most one toast from this screen
	// is on show at a time.
	var mToast: Toast? = null
	// Height above the bottom edge for toasts: footer bar height, plus banner height, plus the
	// toast offset. With 48, 50 and 16 px, for example, a toast sits 114 px up, clear of the
	// footer and the ad.
	var mToastYOffset = 0
	// -1 until onEditAction records a colour bar's request id in 100..112. It tells which bar gets
	// the colour picked in the hex picker.
	var mSelectedItem = -1
	//--
	lateinit var mManager: EditorManager
	lateinit var mListener: EditorListener
	lateinit var mAdBannerManager: AdHostProvider
	//--
	var mBorderStyles: IntArray? = null
	var mBkgTabListener: BkgTabListener? = null
	// Item-bar presenters are created on first use in onItemEditStart and reused afterwards. Each
	// non-null one is released in onDestroyView.
	var mTextBar: TextBarPresenter? = null
	var mStickerBar: StickerBarPresenter? = null
	var mShapeBar: ShapeBarPresenter? = null
	var mDecorationBar: DecoFooterPresenter? = null
	var mGroupBar: ToolsFooterController? = null
	var mOverlayBar: OverlayBarPresenter? = null
	var mLineBar: LineBarFooter? = null
	// Per-fragment button lists for the reduced (not full) version. The full version uses lists
	// kept in shared holders instead.
	var mBkgTabItems: ArrayList<Int>? = null
	var mTextItems: ArrayList<Int>? = null
	var mItemTabListener: ItemTabListener? = null
	var mMainItems: ArrayList<Int>? = null
	var mGridTabListener: GridTabListener? = null
	var mGridItems: ArrayList<Int>? = null
	//endregion

	//region @Override Fragment-onXxx()
	override fun onAttach(context: Context) {
		// The host activity must implement EditorManager, EditorListener and AdHostProvider.
		// Otherwise the casts below throw ClassCastException and the fragment cannot attach.
		super.onAttach(context)
		//--
		mContext = context
		mResources = context.resources
		//--
		mManager = context as EditorManager
		mListener = context as EditorListener
		//--
		mAdBannerManager = context as AdHostProvider
	}

	//--
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.fragment_collage, container, false)
		// bind the layout; on the first missing view the loop is left and its id is reported
		var missingId = R.id.action_options_actions_bar
		// Each missingId assignment comes before its lookup. So when a lookup yields null, or a
		// view of the wrong class cast with as?-style nullability, return@run leaves the block
		// with missingId naming exactly that view.
		run {
			val actionOptionsView = ViewBindings.findChildViewById<View>(view, R.id.action_options_actions_bar) ?: return@run
			val actionOptionsActionsBar = ActionsLayoutBinding.bind(actionOptionsView)
			missingId = R.id.action_tabs_styles_selection_bar
			val actionTabsView = ViewBindings.findChildViewById<View>(view, R.id.action_tabs_styles_selection_bar) ?: return@run
			val actionTabsStylesSelectionBar = StylesBarBinding.bind(actionTabsView)
			missingId = R.id.ad_view_container
			val adViewContainer = ViewBindings.findChildViewById<View>(view, R.id.ad_view_container) as RelativeLayout? ?: return@run
			missingId = R.id.bkg_container
			val bkgContainer = ViewBindings.findChildViewById<View>(view, R.id.bkg_container) as LinearLayout? ?: return@run
			missingId = R.id.btn_lb_corner
			// The four corner buttons, the corner style container and the main container are only
			// checked for presence. They are not passed into the binding.
			ViewBindings.findChildViewById<View>(view, R.id.btn_lb_corner) as ImageView? ?: return@run
			missingId = R.id.btn_lt_corner
			ViewBindings.findChildViewById<View>(view, R.id.btn_lt_corner) as ImageView? ?: return@run
			missingId = R.id.btn_rb_corner
			ViewBindings.findChildViewById<View>(view, R.id.btn_rb_corner) as ImageView? ?: return@run
			missingId = R.id.btn_rt_corner
			ViewBindings.findChildViewById<View>(view, R.id.btn_rt_corner) as ImageView? ?: return@run
			missingId = R.id.corner_style_container
			ViewBindings.findChildViewById<View>(view, R.id.corner_style_container) as RelativeLayout? ?: return@run
			missingId = R.id.footer_bar
			val footerBar = ViewBindings.findChildViewById<View>(view, R.id.footer_bar) as FooterBar0Kt? ?: return@run
			missingId = R.id.grids_container
			val gridsContainer = ViewBindings.findChildViewById<View>(view, R.id.grids_container) as LinearLayout? ?: return@run
			missingId = R.id.innerArea_container
			val innerAreaContainer = ViewBindings.findChildViewById<View>(view, R.id.innerArea_container) as LinearLayout? ?: return@run
			missingId = R.id.line_pt_pos_bar
			val linePtPosView = ViewBindings.findChildViewById<View>(view, R.id.line_pt_pos_bar) ?: return@run
			val linePtPosBar = PointPosBinding.bind(linePtPosView)
			missingId = R.id.main_container
			ViewBindings.findChildViewById<View>(view, R.id.main_container) as LinearLayout? ?: return@run
			missingId = R.id.sb_container
			val sbContainer = ViewBindings.findChildViewById<View>(view, R.id.sb_container) as LinearLayout? ?: return@run
			missingId = R.id.title_bar
			val titleBarView = ViewBindings.findChildViewById<View>(view, R.id.title_bar) ?: return@run
			val titleBar = EditorTitleBarBinding.a(titleBarView)
			missingId = R.id.touch_container
			val touchContainer = ViewBindings.findChildViewById<View>(view, R.id.touch_container) as LinearLayout? ?: return@run
			missingId = R.id.view_components_container
			val viewComponentsContainer = ViewBindings.findChildViewById<View>(view, R.id.view_components_container) as RelativeLayout? ?: return@run
			// The binding is built only after every lookup has succeeded, so mViewBinding is never
			// left half bound.
			mViewBinding = MainLayoutBinding(view as RelativeLayout, actionOptionsActionsBar, actionTabsStylesSelectionBar,
				adViewContainer, bkgContainer, footerBar, gridsContainer, innerAreaContainer, linePtPosBar, sbContainer,
				titleBar, touchContainer, viewComponentsContainer)

			//init view-size-calculator
			val tbHeight = mResources.getDimensionPixelSize(R.dimen.title_bar_height)
			val fbHeight = mResources.getDimensionPixelSize(R.dimen.footer_bar_height)
			// The title and footer heights are handed over so the calculator can subtract them
			// from the screen when it sizes the preview.
			mViewSizeCalculator = PreviewSizeCalculator(mResources, tbHeight, fbHeight, null)

			//init toast-y-offset
			mToastYOffset = mResources.getDimensionPixelSize(R.dimen.footer_bar_height) +
					BannerAdHolder.AdSizeCalculator.getBannerHeight(mResources) + mResources.getDimensionPixelSize(R.dimen.toast_y_offset)

			//set Ad-Banner
			if (!mManager.isPro()) {
				mAdBannerManager.getSettings().also {
					mAdBanner = BannerAdHolder(mViewBinding!!.adViewContainer, it, mAdBannerManager.isAdsEnabled())
				}
			}

			// Returns the same view that was inflated; the binding holds it as its RelativeLayout
			// root.
			return mViewBinding!!.root
		}
		// Reached only after return@run, that is when some required view was not found. The
		// resource name of the last id tried is reported.
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}

	override fun onDestroy() {
		// The banner holder is destroyed before the fragment itself.
		mAdBanner?.destroy()
		super.onDestroy()
	}
	//--
	override fun onResume() {
		super.onResume()
		mAdBanner?.resumeAd()
	}
	//--
	override fun onPause() {
		mAdBanner?.pauseAd()
		// Cancels any pending toast so it does not stay on screen after the editor is paused.
		mToast?.cancel()
		super.onPause()
	}
	//--
	override fun onDestroyView() {
		// The background, grid and item views are touched here only when mIsBkgLoaded is set.
		if (mIsBkgLoaded) {
			val bkgs = mBkgView.mBkgMap
			// Releases every background held in the view's map. Null entries are skipped through
			// ?.
			for (i in 0 until bkgs.size()) {
				bkgs.valueAt(i)?.release()
			}
			//recycle bmp of mGridsContainer
			val gridsView = mGridsContainerView
			val bitmap = gridsView.vignetteBitmap
			// The isRecycled check keeps the bitmap from being recycled twice. The field is
			// cleared so the grid view no longer holds the recycled bitmap.
			if (bitmap != null && !bitmap.isRecycled) {
				gridsView.vignetteBitmap!!.recycle()
				gridsView.vignetteBitmap = null
			}
			// Detaches the grid area's listener so it no longer calls into this fragment after the
			// view is gone.
			gridsView.gridsArea.listener = null
			mSbItemsContainerView.recycle()
		}
		// The presenters are released whether or not the background was loaded. Each is null if
		// its bar was never opened.
		mTextBar?.release()
		mStickerBar?.release()
		mShapeBar?.release()
		mDecorationBar?.release()
		mGroupBar?.release()
		mOverlayBar?.release()
		mLineBar?.release()
		// Cleared before super so binding getters fail fast once the view hierarchy is gone.
		mViewBinding = null
		super.onDestroyView()
	}
	//endregion

	//region OnXxxListener methods for interface implementations.
	override fun onEditingStarted() {}

	// Maps a shape-bar flag to an id. Only flags 4 and 6 are mapped (4 gives 5, 6 gives 6); any
	// other flag yields -1.
	override fun mapShapeTab(flag: Int) = when (flag) {
		4 -> 5
		6 -> 6
		else -> -1
	}

	// Flag 0 gives 110 and flag 1 gives 111; anything else gives -1.
	override fun mapIndex(flag: Int) = when (flag) {
		0 -> 110
		1 -> 111
		else -> -1
	}

	// Reorders text tab ids: 0 stays 0, 1 gives 2, 2 gives 3 and 3 gives 1. Other ids give -1.
	fun mapTextTab(id: Int): Int = when (id) {
		0 -> 0
		1 -> 2
		2 -> 3
		3 -> 1
		else -> -1
	}

	// Overlay tab ids 4, 5 and 6 map to 20, 21 and 22 in turn; any other id gives -1.
	override fun mapOverlayTab(id: Int): Int = when (id) {
		4 -> 20
		5 -> 21
		6 -> 22
		else -> -1
	}

	override fun onEditingFinished() {}

	// The previous toast is cancelled first. The new one is anchored to the bottom, raised by
	// mToastYOffset so it clears the footer and banner.
	override fun showToast(resId: Int, duration: Int) {
		mToast?.cancel()
		//--
		val newToast = Toast.makeText(mContext, resId, duration)
		mToast = newToast
		newToast.setGravity(Gravity.BOTTOM, 0, mToastYOffset)
		newToast.show()
	}

	// Returns the shared StyleTabs.labels list itself, cleared and refilled on each read. A caller
	// holding the list from an earlier read sees it change.
	override val styleNames: ArrayList<String> get() {
		val resources = mResources
		val labels = StyleTabs.labels ?: ArrayList()
		StyleTabs.labels = labels
		labels.clear()
		// Style tab ids default to [0, 1] on first use and are shared with overlaySets.
		if (StyleTabs.ids == null) {
			StyleTabs.ids = arrayListOf(0, 1)
		}
		// TabLabels turns the shared tab ids into labels, written into the shared label list.
		TabLabels.fill(StyleTabs.ids!!, StyleTabs.labels!!, resources)
		return StyleTabs.labels!!
	}

	// Action ids 0, 1 and 2 resolve to 107, 108 and 109. Any other id resolves to -1.
	override fun resolveColor(actionId: Int) = when (actionId) {
		0 -> 107
		1 -> 108
		2 -> 109
		else -> -1
	}

	fun getLineStyleCount() = 16

	// Throws if called while the view is destroyed, since the binding is null then.
	override fun getActionTabsStylesSelectionBar(): StylesBarBinding = mViewBinding!!.actionTabsStylesSelectionBar

	fun onStyleBarClosed() { backToMainMode() }

	// Creates DecoTabs.ids as [0, 1] on first read. The same list instance is returned on every
	// read, and labels builds its tab labels from it.
	override val sets: ArrayList<Int> get() {
		if (DecoTabs.ids == null) {
			DecoTabs.ids = arrayListOf(0, 1)
		}
		return DecoTabs.ids!!
	}

	fun onItemMoved() {}

	fun onItemScaled() {}

	// Monochrome swatches for the background bar. The inner-area panel in ItemTabListener uses
	// swatches(true) instead.
	override fun getMonoColors() = BkgColors.swatches(false)

	// The colour lists are built anew on each get, so there is nothing to clear.
	override fun clearMono() {}

	override fun clearLg() {}

	// Action 5 starts adjusting the selection region, 6 groups the selected items and 7 adds a new
	// item. Any other action is ignored.
	fun onSbAction(action: Int) {
		when (action) {
			5 -> {
				(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.adjust_region_to_select_items)
				// The adjust footer shows OK and Cancel buttons, with ids taken from the shared
				// AdjustItems list ([0, 1] on first use).
				val adjustListener = getGroupBarPresenter().adjustListener
				if (SbItemsController.AdjustItems.ids == null) {
					SbItemsController.AdjustItems.ids = arrayListOf(0, 1)
				}
				adjustListener.items = SbItemsController.AdjustItems.ids!!
				FooterButtons.populateOkCancelFooterBar(mFooterBar.subBar, adjustListener.items, adjustListener)
				showEditingTitle()
				showSubFooterBar()
				val controller = mController
				// Touch mode 18 is what GroupOkClickListener and GroupCancelClickListener test to
				// apply or cancel the adjustment. The selection is cleared so the region starts
				// with nothing selected.
				controller.touchMode = 18
				mSbItemsContainerView.clearSelection()
			}
			6 -> mSbItemsContainerView.groupSelectedItems()
			7 -> {
				val item = androidx.lifecycle.f0_2.b(101)
				// The new item is given style index 0 before it is added to the container.
				item.styleIndex = 0
				mSbItemsContainerView.addItem(item)
			}
		}
	}

	// Shared with getTextTabLabels. Both create the list as [0, 1, 2] if it is still null, so
	// either may be called first.
	override fun getTextTabIds(): ArrayList<Int> {
		if (AppUtils.textTabIds == null) {
			AppUtils.textTabIds = arrayListOf(0, 1, 2)
		}
		return AppUtils.textTabIds!!
	}

	// Ends the controller's current mode through endMode(). backToMainMode instead sets touch mode
	// 0 directly; both then close the sub bars.
	fun leaveSubMode() {
		mController.endMode()
		dismissSubBars()
	}

	fun onItemRotated() {}

	fun backToMainMode() {
		mController.touchMode = 0
		dismissSubBars()
	}

	fun onItemFlipped() {}

	// Closes the open panel and clears the selection in both button rows. It then returns the
	// footer to the main bar and shows the main title.
	fun dismissSubBars() {
		mActionItemsBarContainer.refresh()//dismiss sub-panels
		mFooterBar.subBar.clearSelection()//dismiss sub-btn-rows
		mFooterBar.mainBar.clearSelection()
		//show main bar
		val footerBar = mFooterBar
		// showNext runs only while another child is displayed. So calling this while the main bar
		// is already shown leaves it in place.
		if (footerBar.displayedChild != 0) {
			AppUtils.setFlipperAnimations(footerBar, 300, 300)
			footerBar.showNext()
		}
		//--
		mTitleBar.showMainTitle()
	}

	// Builds the group presenter on first call and caches it in mGroupBar. The fragment is passed
	// as its three listeners.
	fun getGroupBarPresenter(): ToolsFooterController {
		val presenter = mGroupBar
				?: ToolsFooterController(mSbItemsContainerView, mFooterBar.subBar, mActionItemsBarContainer, this, this, this)
		mGroupBar = presenter
		return presenter
	}

	// The group bar's region adjusting (mode 18) ended without a new group: back to the main bar.
	override fun onAdjustingEnded() = backToMainMode()

	// Flags 1, 2 and 3 give bar styles 0, 1 and 7. Any other flag gives -1.
	override fun getBarStyle(flag: Int) = when (flag) {
		1 -> 0
		2 -> 1
		3 -> 7
		else -> -1
	}

	// Opens the background colour bar on the given tab. It rebuilds the shared tab label list from
	// the style ids: id 0 is labelled monochrome, id 2 gradation, and any other id adds no label.
	fun showBkgBar(tab: Int) {
		mActionItemsBarContainer.refresh()//dismiss sub-panels
		val bkgBar = mActionItemsBarContainer.tabBarsView
		//--
		val bkgView = mBkgView
		val styleIds = BkgColors.bkgStyleIds()
		val resources = mResources
		val labels = BkgColors.bkgTabLabels ?: ArrayList()
		BkgColors.bkgTabLabels = labels
		labels.clear()
		val ids = BkgColors.bkgStyleIds()
		val styleLabels = BkgColors.bkgTabLabels!!
		for (i in 0 until ids.size) {
			when (ids[i]) {
				0 -> styleLabels.add(resources.getString(R.string.monochrome))
				2 -> styleLabels.add(resources.getString(R.string.gradation))
			}
		}
		val tabLabels = BkgColors.bkgTabLabels!!
		//--
		bkgBar.monoContainer = bkgView
		bkgBar.monoListener = bkgView
		bkgBar.manager = this
		bkgBar.lgContainer = bkgView
		bkgBar.lgListener = bkgView
		bkgBar.callback = this
		bkgBar.index = 112
		//--
		mActionItemsBarContainer.tabStyleBarsContainer.setSets(6, styleIds, tabLabels, tab, bkgBar.swatchClickListener)
		val container = mActionItemsBarContainer.tabStyleBarsContainer
		// The selected set is reset before switchMode(tab) chooses the tab, and only then is
		// everything shown.
		container.selectedSet = -1
		bkgBar.switchMode(tab)
		container.showAll()
	}

	// Fills the shared label list with "1" to "n", one label per value set. The counter is
	// incremented before it is added, so three values give "1", "2", "3".
	fun getNumberedStyleLabels(): ArrayList<String> {
		val labels = PresetLabels.ValueSets.labels ?: ArrayList()
		PresetLabels.ValueSets.labels = labels
		labels.clear()
		val numberedLabels = PresetLabels.ValueSets.labels!!
		val size = PresetLabels.ValueSets.valueList.size
		numberedLabels.clear()
		var i = 0
		while (i < size) {
			i++
			numberedLabels.add(i.toString())
		}
		return PresetLabels.ValueSets.labels!!
	}

	// Flips to the sub bar only when the main bar is showing. The flip here animates over 400 ms,
	// while the flip back in dismissSubBars takes 300 ms.
	fun showSubFooterBar() {
		val footerBar = mFooterBar
		if (footerBar.displayedChild == 0) {
			AppUtils.setFlipperAnimations(footerBar, 400, 400)
			footerBar.showNext()
		}
	}

	override fun getLinePtPosBar(): PointPosBinding = mViewBinding!!.linePtPosBar

	fun showEditingTitle() {
		mTitleBar.showEditTitle()
	}

	fun onItemCopied() {}

	// Opens the tile-background bar. The bar is created on the shared tab container the first time
	// it is needed and kept in tileBkgBar afterwards.
	fun showTileBkgBar(tileId: Int, position: Int) {
		mActionItemsBarContainer.refresh()//dismiss sub-panels
		//--
		val actionBars = mActionItemsBarContainer
		val tileBar = actionBars.tileBkgBar ?: TabStyleManager(actionBars.tabStyleBarsContainer, actionBars.resources)
		actionBars.tileBkgBar = tileBar
		//--
		val bkgView = mBkgView
		val tileIds = TilePatterns.ids()
		val labels = TilePatterns.labels ?: ArrayList()
		TilePatterns.labels = labels
		labels.clear()
		val tileLabels = TilePatterns.labels!!
		// Tile labels are numbered from 1, one for each tile id, the same way
		// getNumberedStyleLabels numbers its value sets.
		val size = TilePatterns.ids().size
		tileLabels.clear()
		var i = 0
		while (i < size) {
			i++
			tileLabels.add(i.toString())
		}
		val shownLabels = TilePatterns.labels!!
		//--
		tileBar.manager = this
		tileBar.listener = bkgView
		// The tile bar's adapter must be a ShaderCache, or this cast throws. Its selection is set
		// to tileId and refreshed before setData.
		val adapter = tileBar.adapter as ShaderCache
		adapter.selectedIndex = tileId
		adapter.refresh()
		// The bar is registered as set 5, which BkgTabListener tests for its toggle. The style
		// list comes from getStyles(tileId) through manager, which is this fragment.
		tileBar.setData(5, tileIds, shownLabels, tileId, tileBar.manager.getStyles(tileId), null, position)
	}

	fun onItemDeleted() {}

	// An item bar's delete: the selected item goes once the remove dialog is confirmed.
	override fun onChanged() {
		// The dialog is shown on the parent fragment manager under the tag "RemoveConfirmDialog".
		RemoveConfirmDialogFragment().show(parentFragmentManager, "RemoveConfirmDialog")
	}

	// Computes the preview size from the ratio scale and the pro flag. It then gives that size to
	// the background model, the controller and all five stacked views, so they stay the same size.
	fun adjustViewSize() {
		val calculator = mViewSizeCalculator
		val newsize = calculator.computeSize(mArDataSet.getScale(), mManager.isPro())
		//--
		val containerLP = mGridsContainerView.layoutParams as LinearLayout.LayoutParams
		val width = newsize.width
		// Compares against the grid container's current size, so repeated calls with an unchanged
		// ratio do nothing. For example, going from 1080x1080 to 1080x810 keeps the width but
		// changes the height, so everything is resized.
		if (containerLP.width != width || containerLP.height != newsize.height) {
			val bkgView = mBkgView
			val height = newsize.height
			val viewSize = bkgView.mViewSize
			viewSize.width = width
			viewSize.height = height
			// The background's size and bounds are set before updateBkgSize, which works from
			// them.
			bkgView.mViewBounds.set(0, 0, width, height)
			bkgView.updateBkgSize()
			//--
			val controller = mController
			controller.setSize(newsize.width, newsize.height)
			// The controller takes the new size before it recomputes the inner frame.
			controller.updateInnerFrame()
			//--
			val bkgBarLP = mBkgView.layoutParams as LinearLayout.LayoutParams
			bkgBarLP.width = newsize.width
			bkgBarLP.height = newsize.height
			mBkgView.layoutParams = bkgBarLP
			//--
			val innerAreaBarLP = mInnerAreaView.layoutParams as LinearLayout.LayoutParams
			innerAreaBarLP.width = newsize.width
			innerAreaBarLP.height = newsize.height
			mInnerAreaView.layoutParams = innerAreaBarLP
			//--
			containerLP.width = newsize.width
			containerLP.height = newsize.height
			mGridsContainerView.layoutParams = containerLP
			//--
			val sbItemsLP = mSbItemsContainerView.layoutParams as LinearLayout.LayoutParams
			sbItemsLP.width = newsize.width
			sbItemsLP.height = newsize.height
			mSbItemsContainerView.layoutParams = sbItemsLP
			//--
			val touchContainerLP = mTouchView.layoutParams as LinearLayout.LayoutParams
			touchContainerLP.width = newsize.width
			touchContainerLP.height = newsize.height
			mTouchView.layoutParams = touchContainerLP
		}
	}

	// Passes the confirmed text, alignment and typeface on to the activity listener.
	override fun onTextConfirmed(str: String?, alignment: Int, typeface: Typeface) =
		mListener.onTextConfirmed(str, alignment, typeface)

	// Returns the same StyleTabs.ids list that styleNames builds its labels from. Either one
	// creates it as [0, 1] on first use.
	override val overlaySets: ArrayList<Int> get() {
		if (StyleTabs.ids == null) {
			StyleTabs.ids = arrayListOf(0, 1)
		}
		return StyleTabs.ids!!
	}

	// Builds the main footer. The full version gets eleven buttons from a list cached in
	// MirrorController.CachedIndices; otherwise six buttons [0, 3, 5, 6, 7, 13]. ItemTabListener
	// holds the same ids in its items.
	fun setUpMainFooterBar() {
		val tabListener = mItemTabListener ?: ItemTabListener()
		mItemTabListener = tabListener
		//--
		val items: ArrayList<Int>
		if (mManager.isFullVersion()) {
			items = MirrorController.CachedIndices.cachedIndices ?: arrayListOf(0, 2, 3, 10, 11, 8, 9, 4, 6, 7, 13)
			MirrorController.CachedIndices.cachedIndices = items
		} else {
			if (mMainItems == null) {
				mMainItems = arrayListOf(0, 3, 5, 6, 7, 13)
			}
			items = mMainItems!!
		}
		tabListener.items = items
		//--
		val fbar = mFooterBar
		val actionItems = mItemTabListener!!.items
		val listener = mItemTabListener!!
		val buttonRow = fbar.mainBar
		val size = actionItems.size
		// The main bar is sized with false as the second argument, while every sub bar in this
		// file is sized with true.
		buttonRow.setItemCount(size, false)
		for (i in 0 until size) {
			when (actionItems[i]) {
				0 -> {
					// Each icon is built on first use and kept in FooterIcons, then reused on
					// every rebuild. A ButtonStateDrawable takes three instances of the icon and
					// three scale factors.
					val icon = FooterIcons.layout ?: ButtonStateDrawable(GridIcon(), GridIcon(), GridIcon(), 0.85f, 0.723f, 0.85f)
					FooterIcons.layout = icon
					buttonRow.setItem(i, R.string.layout, icon)
				}
				2 -> {
					val icon = FooterIcons.area ?: ButtonStateDrawable(AreaIcon(), AreaIcon(), AreaIcon(), 1.0f, 0.85f, 1.0f)
					FooterIcons.area = icon
					buttonRow.setItem(i, R.string.area, icon)
				}
				3 -> {
					val icon = FooterIcons.ratio ?: ButtonStateDrawable(RatioIcon(), RatioIcon(), RatioIcon(), 1.0f, 0.85f, 1.0f)
					FooterIcons.ratio = icon
					buttonRow.setItem(i, R.string.ratio, icon)
				}
				// Ids 4 and 5 share the background icon and label. In ItemTabListener, 4 (full
				// list) opens a colour/tile sub footer, while 5 (reduced list) opens the colour
				// bar directly.
				4, 5 -> {
					val icon = FooterIcons.background ?: ButtonStateDrawable(BackgroundIcon(), BackgroundIcon(), BackgroundIcon(), 0.9f, 0.765f, 0.9f)
					FooterIcons.background = icon
					buttonRow.setItem(i, R.string.background, icon)
				}
				6 -> {
					val icon = FooterIcons.innerBkg ?: ButtonStateDrawable(InnerBkgIcon(), InnerBkgIcon(), InnerBkgIcon(), 1.0f, 0.85f, 1.0f)
					FooterIcons.innerBkg = icon
					buttonRow.setItem(i, R.string.inner_bkg, icon)
				}
				7 -> {
					val icon = FooterIcons.border ?: ButtonStateDrawable(BorderIcon(), BorderIcon(), BorderIcon(), 1.0f, 0.85f, 1.0f)
					FooterIcons.border = icon
					buttonRow.setItem(i, R.string.border, icon)
				}
				8 -> {
					val icon = FooterIcons.clip ?: ButtonStateDrawable(ClipRectDrawable(), ClipRectDrawable(), ClipRectDrawable(), 1.0f, 0.85f, 1.0f)
					FooterIcons.clip = icon
					buttonRow.setItem(i, R.string.clip, icon)
				}
				9 -> {
					val icon = FooterIcons.zoom ?: ButtonStateDrawable(ZoomIcon(0), ZoomIcon(0), ZoomIcon(0), 1.0f, 0.85f, 1.0f)
					FooterIcons.zoom = icon
					buttonRow.setItem(i, R.string.zoom, icon)
				}
				10 -> {
					val icon = FooterIcons.flipH ?: ButtonStateDrawable(FlipIcon(1), FlipIcon(1), FlipIcon(1), 1.0f, 0.85f, 1.0f)
					FooterIcons.flipH = icon
					buttonRow.setItem(i, R.string.flip_h, icon)
				}
				11 -> {
					val icon = FooterIcons.flipV ?: ButtonStateDrawable(FlipIcon(2), FlipIcon(2), FlipIcon(2), 1.0f, 0.85f, 1.0f)
					FooterIcons.flipV = icon
					buttonRow.setItem(i, R.string.flip_v, icon)
				}
				12 -> {
					val icon = FooterIcons.rotate ?: ButtonStateDrawable(RotateLabelIcon(true, "90"), RotateLabelIcon(true, "90"), RotateLabelIcon(true, "90"), 1.0f, 0.85f, 1.0f)
					FooterIcons.rotate = icon
					buttonRow.setItem(i, R.string.rotate_p90, icon)
				}
				13 -> {
					val icon = FooterIcons.add ?: ButtonStateDrawable(SquareIcon(), SquareIcon(), SquareIcon(), 1.0f, 0.85f, 1.0f)
					FooterIcons.add = icon
					buttonRow.setItem(i, R.string.add, icon)
				}
			}
			// Every button gets the same listener. The button's id tells the listener which tool
			// was pressed.
			buttonRow.setItemClickListener(i, listener)
		}
	}

	// Opens the photo edit sub footer with flip, filters and vignette buttons, and puts the
	// controller in touch mode 6.
	override fun showPhotoEditBar() {
		mActionItemsBarContainer.refresh()
		(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.edit_photo)

		val actionItemsBar = mGridTabListener ?: GridTabListener()
		mGridTabListener = actionItemsBar

		val flagAry: ArrayList<Int>
		if (mManager.isFullVersion()) {
			// The full version shares Grid.editItems; the reduced version keeps its own
			// mGridItems. Both start as [0, 1, 2].
			flagAry = Grid.editItems ?: arrayListOf(0, 1, 2)
			Grid.editItems = flagAry
		} else {
			if (mGridItems == null) {
				mGridItems = arrayListOf(0, 1, 2)
			}
			flagAry = mGridItems!!
		}

		actionItemsBar.items = flagAry
		//--
		val fbar = mFooterBar
		val actionItems = mGridTabListener!!.items
		val listener = mGridTabListener!!
		val buttonRow = fbar.subBar
		val size = actionItems.size
		buttonRow.setItemCount(size, true)
		for (i in 0 until size) {
			when (actionItems[i]) {
				0 -> {
					val icon = FooterIcons.flip ?: ButtonStateDrawable(FlipIcon(0), FlipIcon(0), FlipIcon(0), 1.0f, 0.85f, 1.0f)
					FooterIcons.flip = icon
					buttonRow.setItem(i, R.string.flip, icon)
				}
				1 -> {
					val icon = FooterIcons.filters ?: ButtonStateDrawable(FiltersIcon(), FiltersIcon(), FiltersIcon(), 1.0f, 0.85f, 1.0f)
					FooterIcons.filters = icon
					buttonRow.setItem(i, R.string.filters, icon)
				}
				2 -> {
					val icon = FooterIcons.vignette ?: ButtonStateDrawable(VignetteIcon(), VignetteIcon(), VignetteIcon(), 1.0f, 0.85f, 1.0f)
					FooterIcons.vignette = icon
					buttonRow.setItem(i, R.string.vignette, icon)
				}
			}
			buttonRow.setItemClickListener(i, listener)
		}
		// The row is refreshed once, after all buttons are set.
		buttonRow.refresh()

		//--
		showEditingTitle()
		showSubFooterBar()
		//--
		mController.touchMode = 6
		//--
		if (mManager.isFullVersion()) {
			// Only the full version tells the activity that photo editing is shown.
			mListener.onPhotoEditShown()
		}
	}

	override fun onBarDismissed() { backToMainMode() }

	// Rebuilds the shared DecoTabs.labels from DecoTabs.ids: id 0 becomes "decoration" and id 1
	// "background"; other ids add no label. The same list instance is returned on each read.
	override val labels: ArrayList<String> get() {
		val resources = mResources
		val labels = DecoTabs.labels ?: ArrayList()
		DecoTabs.labels = labels
		labels.clear()
		if (DecoTabs.ids == null) {
			DecoTabs.ids = arrayListOf(0, 1)
		}
		val ids = DecoTabs.ids!!
		val tabLabels = DecoTabs.labels!!
		for (i in 0 until ids.size) {
			when (ids[i]) {
				0 -> tabLabels.add(resources.getString(R.string.decoration))
				1 -> tabLabels.add(resources.getString(R.string.background))
			}
		}
		return DecoTabs.labels!!
	}

	// The decoration bar's colour sets: sets and labels build their lists on each read, so there
	// is nothing to prepare or reload.
	override fun prepare() {}

	override fun reload() {}

	// The shape bar's colour sets: 0 the body (the brush), 1 the bounds (the pen).
	override fun getValues(): ArrayList<Int> = arrayListOf(0, 1)

	// Builds a new list on each call, with one component name for each value from getValues.
	override fun getNames(): ArrayList<String> = ArrayList<String>().also {
		ToolFactory.ComponentNames.addComponentNames(getValues(), it, mResources)
	}

	// Acts only while option 14, the zoom seek bar opened by ItemTabListener flag 9, is enabled.
	override fun dismissZoomBar() {
		if (mActionItemsBarContainer.isOptionEnabled(14)) {
			mActionItemsBarContainer.refresh()
			mFooterBar.subBar.clearSelection()
		}
	}

	fun onStyleChanged() {}

	//-- CloseClickListener --
	override fun onCloseClick() = mListener.onColorPickerClosed()

	fun onColorChanged() {}

	override fun getArDataSetRef(): ZoomStep = mArDataSet

	override fun getActionOptionsActionsBar(): ActionsLayoutBinding = mViewBinding!!.actionOptionsActionsBar

	// Line tab ids 4, 5 and 6 map to 17, 18 and 19. Any other id gives -1.
	override fun mapLineTab(id: Int): Int = when (id) {
		4 -> 17
		5 -> 18
		6 -> 19
		else -> -1
	}

	//-- line and overlay bars' hooks: the fragment keeps nothing to prepare or reset for them --
	override fun prepareEdit() {}

	override fun refresh() {}

	override fun refresh2() {}

	override fun reset() {}

	// Returns a new list of the indices 0 to 17 on each call.
	override fun getLgColors() = ArrayList<Int>().apply {
		for (i in 0 until 18) {
			add(i)
		}
	}

	// Asks the background view for the colour it holds for that tile id.
	override fun getStyleIndex(id: Int) = mBkgView.getTileColorFor(id)

	fun onAlphaChanged() {}

	// Returns the indices 0 to count-1, where count depends on the tile id. For example, 101 gives
	// 0..12 and 103 gives 0..5; an unknown id gives an empty list.
	override fun getStyles(tileId: Int): ArrayList<Int> {
		val count = when (tileId) {
			100, 102 -> 11
			101 -> 13
			103 -> 6
			104 -> 10
			105 -> 8
			else -> 0
		}
		val ids = ArrayList<Int>()
		for (i in 0 until count) {
			ids.add(i)
		}
		return ids
	}

	fun onTextChanged() {}

	// The aspect ratio changed, so the preview and the stacked views are resized to match.
	override fun onChanged2() { adjustViewSize() }

	// The ratio panel is about to show its seek bar under its page buttons: nothing else to close.
	override fun refresh3() {}

	// Returns the shared value list itself; getNumberedStyleLabels labels its entries "1" to "n".
	fun getNumberedStyleIds(): ArrayList<Int> = PresetLabels.ValueSets.valueList

	fun onBorderChanged() {}

	// Returns a new list of style ids for tabs 0 to 4. Any other tab gives an empty list.
	override fun getStylesFor(tab: Int): ArrayList<Int> {
		val ids = ArrayList<Int>()
		when (tab) {
			0 -> ids.addAll(listOf(101, 100, 102, 103, 106, 107, 108, 109))
			1 -> ids.addAll(listOf(104, 105, 110, 112, 114, 115))
			2 -> ids.addAll(listOf(116, 117, 118, 119, 120, 122, 121, 123))
			3 -> ids.addAll(listOf(125, 126, 139, 140))
			4 -> ids.addAll(listOf(132, 131, 134, 133, 135, 136, 137, 138, 127, 128, 129, 130))
		}
		return ids
	}

	fun onShadowChanged() {}

	// A colour bar's picker button: the bar's request id (100..112) and its colour. The picked
	// colour goes back to the bar of mSelectedItem.
	override fun onEditAction(id: Int, position: Int) {
		// Only ids in 100..112 are recorded; other ids leave mSelectedItem unchanged. The hex
		// picker opens in every case.
		when (id) {
			in 100..112 -> mSelectedItem = id
		}
		mListener.showHexPicker(position)
	}

	fun onLayerChanged() {}

	// Creates the shared shadow style ids as [0, 1, 2] on first read, and returns the same list
	// each time.
	override fun getShadowStyleIds(): ArrayList<Int> {
		if (ShadowStyles.ids == null) {
			ShadowStyles.ids = arrayListOf(0, 1, 2)
		}
		return ShadowStyles.ids!!
	}

	fun getShadowStyleCount() = 8

	// Clears and refills the shared AppUtils.textTabLabels from textTabIds, which is created as
	// [0, 1, 2] if still null. The same list instance is returned on each read.
	override fun getTextTabLabels(): ArrayList<String> {
		val resources = mResources
		val labels = AppUtils.textTabLabels ?: ArrayList()
		AppUtils.textTabLabels = labels
		labels.clear()
		if (AppUtils.textTabIds == null) {
			AppUtils.textTabIds = arrayListOf(0, 1, 2)
		}
		androidx.activity.z.A(AppUtils.textTabIds!!, AppUtils.textTabLabels!!, resources)
		return AppUtils.textTabLabels!!
	}
	//endregion

	//region entry methods
	//-- sub-footer listener for "background" --
	inner class BkgTabListener : ActionClickListener() {
		/**
		 * Flag 0 is the colour button and flag 1 the tile button. Pressing the button of the bar
		 * already open (set 6 or set 5) closes it instead of reopening it.
		 */
		override fun onActionClick(tabView: View, flag: Int) {
			mFooterBar.subBar.clearSelection()
			when (flag) {
				0 -> {
					if (mActionItemsBarContainer.tabStyleBarsContainer.isSetSelected(6)) {
						mActionItemsBarContainer.refresh()
					} else {
						// A solid background opens the colour bar on tab 0; any other background
						// opens it on tab 2.
						if (mBkgView.isSolidBkg()) {
							showBkgBar(0)
						} else if (mBkgView.hasTypeTwoBkg()) {
							showBkgBar(2)
						} else {
							showBkgBar(2)
						}
						//selected-ness control
						tabView.isSelected = true
					}
				}
				1 -> {
					val actionBars = mActionItemsBarContainer
					val tileBar = actionBars.tileBkgBar ?: TabStyleManager(actionBars.tabStyleBarsContainer, actionBars.resources)
					actionBars.tileBkgBar = tileBar
					if (tileBar.host.isSetSelected(5)) {
						mActionItemsBarContainer.refresh()
					} else {
						val tileImgBkg = mBkgView.getTileImgBkg()
						// The tile bar opens at the current tile image's width, or at 100 when
						// there is no tile background.
						val type = tileImgBkg?.width ?: 100
						showTileBkgBar(type, mBkgView.getTileColorFor(type))
						tabView.isSelected = true
					}
				}
			}
		}
	}

	//-- sub-footer listener for "edit photo" --
	inner class GridTabListener : ActionClickListener() {
		/**
		 * Flag 0 toggles the flip panel, 1 opens the activity's filter settings for the selected
		 * image and 2 toggles the vignette seek bar.
		 */
		override fun onActionClick(tabView: View, flag: Int) {
			mFooterBar.subBar.clearSelection()
			when (flag) {
				0 -> {
					val flipOptions = mActionItemsBarContainer.getBarWidget().getBinding()
					val adapter = flipOptions.mBinding.actionsBar.adapter
					val isOpened = flipOptions.isSeekBar1DirPanelVisible()
					//if flip-button-row is attached
					if (isOpened && adapter != null && adapter is FlipAdapter) {
						mActionItemsBarContainer.refresh()
					} else {
						val selectedGrid = mGridsContainerView.gridsContainer.selectedImgInfo
						// Both flip states fall back to false when no image is selected.
						val flippedHorizontally = selectedGrid?.isFlippedHorizontal ?: false
						var flippedVertically = false
						val selectedGrid1 = mGridsContainerView.gridsContainer.selectedImgInfo
						if (selectedGrid1 != null) {
							flippedVertically = selectedGrid1.isFlippedVertical
						}
						mActionItemsBarContainer.refresh()
						mActionItemsBarContainer.getBarWidget().setFlipStates(flippedHorizontally, flippedVertically, mGridsContainerView)
						tabView.isSelected = true
					}
				}
				1 -> {
					mActionItemsBarContainer.refresh()
					//-
					val selectedGrid = mGridsContainerView.gridsContainer.selectedImgInfo
					// Requires a selected image, or the !! throws.
					mListener.showFilterSettings(selectedGrid!!.filterType, selectedGrid.adjustment)
				}
				2 -> {
					// Option 15 is the vignette seek bar. It runs from 0 to 255 and starts at the
					// image's adjustment value. With no image selected, the panel stays closed and
					// the button unselected.
					if (mActionItemsBarContainer.isOptionEnabled(15)) {
						mActionItemsBarContainer.refresh()
					} else {
						mActionItemsBarContainer.refresh()
						mGridsContainerView.gridsContainer.selectedImgInfo?.let { selectedGridImg ->
							mActionItemsBarContainer.setOnBarChangeListener(mGridsContainerView.onGridImgVignetteAlphaChangeListener)
							mActionItemsBarContainer.optionsActionsBar.showSeekBar1Dir(15, 255, selectedGridImg.adjustment)
							//selected-ness control
							tabView.isSelected = true
						}
					}
				}
			}
		}
	}

	// Receives selection and editing events from the item container.
	inner class SbItemsEventListener : SbItemsController.Listener {
		override fun onItemSelected(item: SbItem) {
			// Selecting an item of type 6 while the mixable bar's list is visible closes that bar
			// and clears the sub-footer selection.
			if (item.getType() == 6) {
				if (mActionItemsBarContainer.getMixableBar().widget.mBinding.actionsList.visibility == View.VISIBLE) {
					mActionItemsBarContainer.refresh()
					mFooterBar.subBar.clearSelection()
				}
			}
		}

		override fun onSelectedItemRemoved() {
			// Tells the user the item being edited is gone, then returns to the main footer.
			showToast(R.string.warning_toast__on_selected_item_removed, 0)
			backToMainMode()
		}

		override fun onSelectedGroupUngrouped() {
			showToast(R.string.warning_toast__on_selected_group_ungrouped, 0)
			backToMainMode()
		}

		/**
		 * Item type 1 is text, 2 sticker, 3 shape, 4 decoration, 5 group, 6 line and 7 overlay.
		 * Each opens its own sub footer. A type outside 1..7 opens no bar, but the title, footer
		 * and touch mode 7 still switch.
		 */
		override fun onItemEditStart(type: Int) {
			val fragment = this@CollageFragment
			mActionItemsBarContainer.refresh()
			when (type) {
				1 -> {
					(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.edit_text)
					val textBar = mTextBar ?: TextBarPresenter.TextBarPresenterFactory.create(mSbItemsContainerView, mFooterBar.subBar,
						mActionItemsBarContainer, fragment, fragment, fragment, fragment, fragment, fragment, fragment)
					mTextBar = textBar
					val footerListener = textBar.footerListener
					val items: ArrayList<Int>
					// The full version shows every text action. The reduced one shows the eight
					// ids kept in mTextItems.
					if (mManager.isFullVersion()) {
						items = TextItem.fullActionIds()
					} else {
						if (mTextItems == null) {
							mTextItems = arrayListOf(0, 1, 2, 3, 4, 5, 7, 10)
						}
						items = mTextItems!!
					}
					footerListener.items = items
					FooterButtons.populateEditFooterBar(mFooterBar.subBar, footerListener.items, footerListener)
				}
				2 -> {
					(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.edit_sticker)
					val stickerBar = mStickerBar
						?: StickerBarPresenter(mSbItemsContainerView, mFooterBar.subBar, mActionItemsBarContainer, fragment)
					mStickerBar = stickerBar
					val footerListener = stickerBar.footerListener
					if (StickerItem.actionIds == null) {
						StickerItem.actionIds = arrayListOf(0, 1, 2)
					}
					footerListener.items = StickerItem.actionIds!!
					FooterButtons.populateSimpleFooterBar(mFooterBar.subBar, footerListener.items, footerListener)
				}
				3 -> {
					(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.shape)
					val shapeBar = mShapeBar ?: ShapeBarPresenter.newInstance(mSbItemsContainerView, mFooterBar.subBar,
						mActionItemsBarContainer, fragment, fragment, fragment, fragment, fragment, fragment)
					mShapeBar = shapeBar
					val footerListener = shapeBar.footerListener
					// The shape and decoration branches require that item to be selected, or the
					// !! throws. Their button ids are chosen per selected item.
					val shape = mSbItemsContainerView.sbItemsContainer.selectedShape()!!
					footerListener.items = ShapeItem.actionIds(shape)
					FooterButtons.populateFooterBarAlt(mFooterBar.subBar, footerListener.items, footerListener)
				}
				4 -> {
					(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.decoration)
					val decoBar = mDecorationBar ?: DecoFooterPresenter.newInstance(mSbItemsContainerView, mFooterBar.subBar,
						mActionItemsBarContainer, fragment, fragment, fragment, fragment, fragment, fragment)
					mDecorationBar = decoBar
					val footerListener = decoBar.footerListener
					val deco = mSbItemsContainerView.sbItemsContainer.selectedDeco()!!
					footerListener.items = DecoItem.actionIds(deco)
					FooterButtons.populateFooterBar(mFooterBar.subBar, footerListener.items, footerListener)
				}
				5 -> {
					(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.group)
					val groupListener = getGroupBarPresenter().groupListener
					if (GroupItem.actionIds == null) {
						GroupItem.actionIds = arrayListOf(0, 1, 2, 3)
					}
					groupListener.items = GroupItem.actionIds!!
					FooterButtons.populateGroupFooterBar(mFooterBar.subBar, groupListener.items, groupListener)
				}
				6 -> {
					(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.line)
					val lineBar = mLineBar ?: LineBarFooter.Factory.create(mSbItemsContainerView, mFooterBar.subBar,
						mActionItemsBarContainer, fragment, fragment, fragment, fragment, fragment, fragment)
					mLineBar = lineBar
					val footerListener = lineBar.footerListener
					footerListener.items = LineItem.actionIds()
					FooterButtons.populateSegmentFooterBar(mFooterBar.subBar, footerListener.items, footerListener)
				}
				7 -> {
					(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.overlay)
					val overlayBar = mOverlayBar ?: OverlayBarPresenter(mSbItemsContainerView, mFooterBar.subBar,
						mActionItemsBarContainer, fragment, fragment, fragment, fragment, fragment)
					mOverlayBar = overlayBar
					// The overlay presenter's footer listener may be null. It is created here on
					// first use and kept on the presenter.
					val footerListener = overlayBar.footerListener ?: overlayBar.ToolbarClickListener()
					overlayBar.footerListener = footerListener
					footerListener.items = OverlayItem.actionIds()
					FooterButtons.populateStyleFooterBar(mFooterBar.subBar, footerListener.items, footerListener)
				}
			}
			showEditingTitle()
			showSubFooterBar()
			// Touch mode 7 is set after every item-edit start, whatever the type.
			mController.touchMode = 7
		}
	}

	// In touch mode 18, OK applies the region adjustment; in any other mode it leaves the sub
	// mode.
	inner class GroupOkClickListener : View.OnClickListener {
		override fun onClick(v: View) {
			//mode 18: adjusting the region to select items
			if (mController.touchMode == 18) {
				getGroupBarPresenter().applyAdjust()
			} else {
				leaveSubMode()
			}
		}
	}

	inner class GroupCancelClickListener : View.OnClickListener {
		override fun onClick(v: View) {
			// In touch mode 18, Cancel drops the region adjustment; otherwise it leaves the sub
			// mode, the same as OK.
			if (mController.touchMode == 18) {
				getGroupBarPresenter().cancelAdjust()
			} else {
				leaveSubMode()
			}
		}
	}

	//-- main-footer listener --
	inner class ItemTabListener : ActionClickListener() {
		/**
		 * Dispatches main-footer presses by tool id. Most tools toggle: pressing the button of the
		 * open tool closes it and goes back to the main mode.
		 */
		override fun onActionClick(tabView: View, flag: Int) {
			val fragment = this@CollageFragment
			mFooterBar.mainBar.clearSelection()
			when (flag) {
				0 -> {
					val actionBars = mActionItemsBarContainer
					val layoutBar = actionBars.layoutBar ?: LayoutBar(actionBars.tabStyleBarsContainer, actionBars.resources)
					actionBars.layoutBar = layoutBar
					val barsContainer = layoutBar.barsContainer
					val isLayoutShown: Boolean
					// The layout bar counts as shown only when its container is visible and the
					// container's styles adapter is the layout adapter.
					if (!barsContainer.isContainerVisible) {
						isLayoutShown = false
					} else {
						val adapter = layoutBar.layoutAdapter ?: LayoutAdapter(layoutBar.resources)
						layoutBar.layoutAdapter = adapter
						isLayoutShown = adapter == barsContainer.stylesAdapter
					}
					if (isLayoutShown) {
						val gridsView = mGridsContainerView
						// Draw mode -1 stops the layout drawing on the grid view.
						gridsView.drawMode = -1
						gridsView.invalidate()
						backToMainMode()
					} else {
						(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.layout)
						showEditingTitle()
						mActionItemsBarContainer.refresh()
						val bars = mActionItemsBarContainer
						val bar = bars.layoutBar ?: LayoutBar(bars.tabStyleBarsContainer, bars.resources)
						bars.layoutBar = bar
						val gridsView = mGridsContainerView
						val gridsContainer = gridsView.gridsContainer
						bar.gridsView = gridsView
						val layoutIndex = gridsContainer.layoutIndex
						val adapter = bar.layoutAdapter ?: LayoutAdapter(bar.resources)
						bar.layoutAdapter = adapter
						val tabBars = bar.barsContainer
						tabBars.selectedSet = -1
						// The adapter is set on the container only when a different one is
						// installed there; otherwise its data is just redrawn.
						val adapterChanged = adapter != tabBars.stylesAdapter
						val clickListener = bar.layoutClickListener ?: bar.LayoutClickListener()
						bar.layoutClickListener = clickListener
						adapter.clickListener = clickListener
						adapter.highlightRange = null
						adapter.iconCache.value.clear()
						adapter.selectedIndex = layoutIndex
						if (adapterChanged) {
							tabBars.setStylesAdapter(adapter)
						} else {
							adapter.notifyDataSetChanged()
						}
						val selected = adapter.selectedIndex
						// A negative selected index, meaning no layout is selected, scrolls to the
						// start.
						tabBars.scrollStylesTo(if (selected < 0) 0 else selected)
						tabBars.hideColorPicker()
						tabBars.hideTabs()
						tabView.isSelected = true
						val controller = mController
						// The current mode is cancelled before layout mode 19 begins. The grid
						// view draws in layout mode 105.
						controller.cancelMode()
						controller.touchMode = 19
						mGridsContainerView.drawMode = 105
					}
				}
				2 -> {
					// Touch mode 17 means area editing is already on, so a second press leaves it.
					if (mController.touchMode == 17) {
						leaveSubMode()
					} else {
						(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.area)
						showEditingTitle()
						tabView.isSelected = true
						mActionItemsBarContainer.refresh()
						val controller = mController
						controller.cancelMode()
						controller.touchMode = 17
						val gridsView = mGridsContainerView
						gridsView.drawMode = 100
						gridsView.invalidate()
					}
				}
				3 -> {
					val ratioPanel = mActionItemsBarContainer.getArDataSetPanel().toolbarView
					val ratioAdapter = ratioPanel.getAdapter()
					// The ratio panel counts as open when its list panels are visible with a
					// RatioAdapter.
					if (ratioPanel.areListPanelsVisible() && ratioAdapter != null && ratioAdapter is RatioAdapter) {
						dismissSubBars()
					} else {
						(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.select_one_aspect_ratio)
						showEditingTitle()
						mActionItemsBarContainer.refresh()
						mActionItemsBarContainer.getArDataSetPanel().show(fragment, fragment, fragment)
						tabView.isSelected = true
						mController.endMode()
					}
				}
				// Builds the background sub footer with colour and tile buttons. It then opens the
				// bar for the current background and marks its button: solid or type-two
				// backgrounds select button 0, tile backgrounds button 1.
				4 -> {
					mActionItemsBarContainer.refresh()
					(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.background)
					val tabListener = mBkgTabListener ?: BkgTabListener()
					mBkgTabListener = tabListener
					if (mBkgTabItems == null) {
						mBkgTabItems = arrayListOf(0, 1)
					}
					tabListener.items = mBkgTabItems!!
					//--
					val fbar = mFooterBar
					val actionItems = mBkgTabListener!!.items
					val listener = mBkgTabListener!!
					val buttonRow = fbar.subBar
					val size = actionItems.size
					buttonRow.clearSelection()
					buttonRow.setItemCount(size, true)
					for (i in 0 until size) {
						when (actionItems[i]) {
							0 -> {
								val icon = FooterIcons.color ?: ButtonStateDrawable(ColorWheelDrawable(), ColorWheelDrawable(), ColorWheelDrawable(), 1.0f, 0.85f, 1.0f)
								FooterIcons.color = icon
								buttonRow.setItem(i, R.string.color, icon)
							}
							1 -> {
								val icon = FooterIcons.tileBkg ?: ButtonStateDrawable(TileBkgIcon(), TileBkgIcon(), TileBkgIcon(), 1.0f, 0.85f, 1.0f)
								FooterIcons.tileBkg = icon
								buttonRow.setItem(i, R.string.tile_bkg, icon)
							}
						}
						buttonRow.setItemClickListener(i, listener)
					}
					buttonRow.refresh()
					showEditingTitle()
					showSubFooterBar()
					mController.endMode()
					if (mBkgView.isSolidBkg()) {
						showBkgBar(0)
						mFooterBar.setSubFooterBarSelectedAtIndex(0)
					} else if (mBkgView.hasTypeTwoBkg()) {
						showBkgBar(2)
						mFooterBar.setSubFooterBarSelectedAtIndex(0)
					} else {
						val bkgView = mBkgView
						// When the selected background is neither solid, type two nor a tile
						// image, no bar is opened.
						if (bkgView.mBkgMap.get(bkgView.mSelectedBkgStyle) is TileImgBkg) {
							val tileImgBkg = mBkgView.getTileImgBkg()
							// The tile type falls back to 0 here when there is no tile background.
							val type = tileImgBkg?.width ?: 0
							showTileBkgBar(type, mBkgView.getTileColorFor(type))
							mFooterBar.setSubFooterBarSelectedAtIndex(1)
						}
					}
				}
				5 -> {
					// The reduced-version background button opens the colour bar directly, without
					// a sub footer. Set 6 tells whether it is already open.
					if (mActionItemsBarContainer.tabStyleBarsContainer.isSetSelected(6)) {
						dismissSubBars()
					} else {
						(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.background)
						showEditingTitle()
						if (mBkgView.isSolidBkg()) {
							showBkgBar(0)
						} else if (mBkgView.hasTypeTwoBkg()) {
							showBkgBar(2)
						} else {
							showBkgBar(0)
						}
						tabView.isSelected = true
						mController.endMode()
					}
				}
				6 -> {
					// Colour panel id 103 marks the inner-area bar. It is set up with the
					// true-flagged swatches and the inner area's current colour.
					if (mActionItemsBarContainer.colorPanel.isSelected(103)) {
						dismissSubBars()
					} else {
						(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.inner_area_bkg)
						showEditingTitle()
						mActionItemsBarContainer.refresh()
						val colorBar = mActionItemsBarContainer.colorPanel
						val innerAreaView = mInnerAreaView
						val colors = BkgColors.swatches(true)
						colorBar.setup(innerAreaView, fragment, 103, colors, mInnerAreaView.color)
						tabView.isSelected = true
						mController.endMode()
					}
				}
				7 -> {//border
					val actionBars = mActionItemsBarContainer
					val stylePicker = actionBars.getBorderPanelController()
					val stylePanel = stylePicker.widget
					val styleAdapter = stylePanel.getAdapter()
					// The border bar counts as open when its list panels are visible with a
					// BorderAdapter.
					if (stylePanel.areListPanelsVisible() && styleAdapter != null && styleAdapter is BorderAdapter) {
						dismissSubBars()
					} else {
						(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.border)
						showEditingTitle()
						mActionItemsBarContainer.refresh()
						//--
						mBorderStyles = mBorderStyles ?: intArrayOf(0, 1, 2, 3)
						val bars = mActionItemsBarContainer
						val borderBar = bars.getBorderPanelController()
						val controller = mController
						val borderStyles = mBorderStyles!!
						borderBar.barStyleManager = fragment
						borderBar.borderManager = controller
						borderBar.borderItemIds = borderStyles
						// keep the current border if it is one of the offered items
						var selected = borderStyles[0]
						// For example, a current border of 2 is kept, while a current border of 7
						// is not among [0, 1, 2, 3] and falls back to 0.
						val current = borderBar.manager.selectedIndex
						if (borderBar.borderItemIds!!.indexOf(current) >= 0) {
							selected = current
						}
						val borderAdapter = borderBar.manager
						borderAdapter.borderItems = borderBar.borderItemIds!!
						borderBar.manager.selectedIndex = selected
						val optionsBar = borderBar.widget
						val shownAdapter = optionsBar.getAdapter()
						// null is passed when a border adapter is already showing, so that list is
						// not replaced; otherwise the border manager is shown.
						optionsBar.showSecondaryList(if (shownAdapter != null && shownAdapter is BorderAdapter) null else borderBar.manager)
						borderBar.updateBorder(selected)
						tabView.isSelected = true
						mController.endMode()
					}
				}
				8 -> {
					// The sub mode is left before the activity opens the rectangle clip editor.
					leaveSubMode()
					mListener.showRectClipEditor()
				}
				9 -> {
					// Option 14 is the zoom seek bar, so a second press closes it.
					if (mActionItemsBarContainer.isOptionEnabled(14)) {
						dismissSubBars()
					} else {
						val gridArea = mGridsContainerView.gridsContainer.selectedCell
						if (gridArea != null) {
							// The selected grid must hold an image here, or the `!!` throws. The
							// zoom data is rebuilt from the image size and the shown part of it on
							// each open.
							val gridImage = gridArea.clipState!!
							val imageSize = gridImage.sourceRect.size
							val bounds = gridArea.imgRect
							gridArea.imageInfo = GridZoomData(imageSize, bounds)
						}
						(mTitleBar.titleView as TitleLabel).setLabelRes(R.string.zoom)
						showEditingTitle()
						mActionItemsBarContainer.refresh()
						mActionItemsBarContainer.setOnBarChangeListener(mGridsContainerView.onImagesZoomSeekBarChangeListener)
						val bars = mActionItemsBarContainer
						val selectedGrid = mGridsContainerView.gridsContainer.selectedCell
						// The seek bar runs from 0 to 100. It starts at the cell's zoom percent,
						// or 0 when no cell is selected.
						val zoomValue = if (selectedGrid != null) selectedGrid.imageInfo!!.zoomPercent else 0
						bars.optionsActionsBar.showSeekBar1Dir(14, 100, zoomValue)
						tabView.isSelected = true
						mController.endMode()
					}
				}
				10 -> {
					leaveSubMode()
					// Every cell's clip rectangle is updated, then the grid view redraws once.
					val grids = mGridsContainerView.gridsContainer.cells
					for (grid in grids) {
						grid.updateClipRect()
					}
					mGridsContainerView.invalidate()
				}
				11 -> {
					leaveSubMode()
					// Every cell's clip rectangle is reset, then the grid view redraws once.
					val grids = mGridsContainerView.gridsContainer.cells
					for (grid in grids) {
						grid.resetClipRect()
					}
					mGridsContainerView.invalidate()
				}
				12 -> {
					leaveSubMode()
					val grids = mGridsContainerView.gridsContainer.cells
					for (grid in grids) {
						// Every cell's image offset is zeroed, but only cells with a clip are
						// rotated. Quarter turns cycle 0, 1, 2, 3, 0, so 3 becomes 0; a value
						// outside 0..3 is left as it is.
						val offset = grid.imageSize
						offset.width = 0
						offset.height = 0
						if (grid.hasClip()) {
							// rotate by 90 degrees clockwise
							val rotation = grid.clipState!!.sourceRect.rotation
							when (rotation.quarterTurns) {
								0 -> rotation.quarterTurns = 1
								1 -> rotation.quarterTurns = 2
								2 -> rotation.quarterTurns = 3
								3 -> rotation.quarterTurns = 0
							}
							// A clip of type 1 is refitted to the rotated image before the offset
							// is clamped.
							if ((grid.clipState!!.clip as crop.Clip).clipType == 1) {
								grid.fitClipToImage()
							}
							grid.clampImageOffset()
						}
					}
					mGridsContainerView.invalidate()
				}
				13 -> {
					leaveSubMode()
					val items = ArrayList<Int>()
					// The full version offers ids 1, 2, 3, 5 and 6, plus 9 when the container can
					// take another photo. The reduced version offers only 1.
					if (mManager.isFullVersion()) {
						items.add(1)
						items.add(2)
						items.add(3)
						items.add(5)
						items.add(6)
						if (mSbItemsContainerView.sbItemsContainer.canAddPhoto()) {
							items.add(9)
						}
					} else {
						items.add(1)
					}
					val itemIds = items.toIntArray()
					mListener.showStylesSelection(itemIds)
				}
			}
		}
	}
	//endregion

	//region title bar and footer entries
	// Set once the activity has shown the stacked layers; until then back goes to the exit dialog.
	var mAreViewsVisible = false

	/** The main footer follows the version: the full tool set for pro or trial, else the reduced one. */
	fun updateTryOutBadge() {
		// Rebuilds the main footer, which picks its button list from the current version.
		setUpMainFooterBar()
	}

	/** Leaves the tool being edited, and the layout bar's draw mode with it. */
	fun exitEditMode() {
		// Draw mode -1 ends any layout drawing before the main mode returns.
		mGridsContainerView.drawMode = -1
		mGridsContainerView.invalidate()
		backToMainMode()
	}

	fun removeAdContainer() {
		// Empties the ad container if the view still exists. mAdBanner is dropped so the lifecycle
		// calls no longer reach the banner.
		mViewBinding?.adViewContainer?.removeAllViews()
		mAdBanner = null
	}

	//-- title bar's action button: OK while a tool is edited, else done (the save page) --
	inner class ToolbarListener : View.OnClickListener {
		override fun onClick(v: View) {
			// While the title bar is in edit mode the button leaves the tool; otherwise it asks
			// the activity for the save options.
			if (mTitleBar.isInEditMode()) {
				exitEditMode()
			} else {
				mListener.showSaveOptions()
			}
		}
	}

	//-- sub footer's back button --
	inner class ToolbarBackListener : View.OnClickListener {
		override fun onClick(v: View) {
			// The back button always leaves the edit mode, whatever tool is open.
			exitEditMode()
		}
	}
	//endregion

	companion object {
		const val sIsFragmentReady = 0
	}
}
