/*
 * Sets up its host links in onAttach and its view in onCreateView. The title bar, footer, bars
 * container, layers and controller are lateinit fields that this class never assigns, so they must
 * be set before any tool or item bar is used. The main footer's MainTabListener starts a tool
 * through startTool or showSeekBar, or calls exitActionMode before handing over to the activity.
 * enterMode swaps the footer to an item kind's bar. Presenters and listeners are built on first
 * use and then kept. The many interface methods answer the bars with fixed tables of ids, labels
 * and request codes.
 */
package ui.reflection

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import app.ads.AdHostProvider
import app.ads.BannerAdHolder
import app.bkg.ColorBkgView
import app.chooser.RemoveConfirmDialogFragment
import app.colorpicker2.ColorManager
import app.colorpicker2.OnColorChangedListener
import app.colorpicker2.OnEditActionListener
import app.details.ActionsLayoutBinding
import app.details.MainLayoutBinding
import app.details.PointPosBinding
import app.details.StylesBarBinding
import app.deco.toolbar.DecoColorBar
import app.deco.toolbar.DecoFooterPresenter
import app.deco.toolbar.DecoIndexMapper
import app.deco.toolbar.ToolIndexMapper
import app.grid.GridClickBinder
import app.grid.GridImageView
import app.grid.GridItemFactory
import app.icons3.ButtonStateDrawable
import app.icons3.ClipRectDrawable
import app.icons3.PaintedShapeDrawable
import app.icons3.SquareIcon
import app.mirror.ToolbarHost
import app.mirror.ui.ActionClickListener
import app.mirror.ui.PreviewSizeCalculator
import app.mirror.ui.TitleLabel
import app.mirror.ui.ValueChangedListener
import app.textstyle.ItemIdMapper
import app.textstyle.TextBarPresenter
import app.textstyle.TextShadowPanel
import app.textstyle.TextStyleController
import app.textstyle.UnderlinePanel
import com.fenleza.common.widget.ArDataSetPanel
import com.fenleza.common.widget.FooterBar0Kt
import com.fenleza.common.widget.SeekBar1DirIntKt
import com.fenleza.mirror.R
import app.bkg.BkgColors
import controller.ReflectionActionItemsBarContainer
import controller.ReflectionController
import controller.ReflectionListener
import controller.ReflectionManager
import controller.mode
import drawables.AreaIcon
import drawables.BackgroundIcon
import drawables.BorderIcon
import drawables.FiltersIcon
import drawables.RatioIcon
import drawables.ZoomIcon
import footer.FooterButtons
import grids.GridsContainer
import icons.GridIcon
import items.DecoItem
import items.SbItem
import items.ShapeItem
import items.StickerItem
import items.TextItem
import sbitems.SbItemsContainerView
import sbitems.SbItemsController
import shape.ColorResolver
import shape.ShapeBarPresenter
import shape.ShapeColorPicker
import shape.ShapeIndexMapper
import sticker.StickerBarPresenter
import titlebar.TitleBarHolder
import tool.ToolFactory
import utils.AppUtils

/**
 * The reflection editor's main fragment. The activity stacks four layers of one size in its
 * containers (a black background, the grids: the photo and its reflection, the items, the touch
 * view) under the title bar; below them are the tool bars and the main footer: layout, border,
 * ratio, scale and position of the picture, filters, clip, background colour and items. A tapped
 * item shows its kind's bar, the mirror editor's presenters with this fragment as their callbacks.
 */
class ReflectionFragment : Fragment(), ToolbarHost, GridsContainer.Listener, ArDataSetPanel.BarStyleManager,
	ColorManager, OnEditActionListener, ValueChangedListener, TextBarPresenter.TypefaceListener,
	TextStyleController.TextStyleSource, TextShadowPanel.BarStyleMapper, ItemIdMapper, UnderlinePanel.IntListProvider,
	ShapeColorPicker.ShapeDataSource, ColorResolver, ShapeIndexMapper, DecoColorBar.DecoValueSource, DecoIndexMapper,
	ToolIndexMapper {

	/**
	 * Null between onDestroyView and the next onCreateView; the bar getters below use !! and throw
	 * during that time.
	 */
	var mViewBinding: MainLayoutBinding? = null

	/**
	 * mContext, mResources, mManager and mListener are set in onAttach, and mViewSizeCalculator in
	 * onCreateView.
	 */
	lateinit var mContext: Context
	lateinit var mResources: Resources
	lateinit var mViewSizeCalculator: PreviewSizeCalculator
	lateinit var mManager: ReflectionManager
	lateinit var mListener: ReflectionListener

	/**
	 * Nothing in this class assigns these. They must be set before a tool, an item bar or
	 * refreshViewsForVersion uses them, or access throws UninitializedPropertyAccessException.
	 */
	lateinit var mTitleBar: TitleBarHolder
	lateinit var mFooterBar: FooterBar0Kt
	lateinit var mActionItemsBarContainer: ReflectionActionItemsBarContainer
	internal lateinit var mBkgView: ColorBkgView
	lateinit var mGridsContainerView: GridImageView
	lateinit var mSbItemsContainerView: SbItemsContainerView
	lateinit var mTouchView: View
	internal lateinit var mController: ReflectionController

	/**
	 * Only built when the app is not pro, which is why the lifecycle methods reach it through ?.
	 * calls.
	 */
	var mBannerAd: BannerAdHolder? = null
	var mToast: Toast? = null
	/**
	 * Set in onCreateView to the footer, banner and margin heights added together, so toasts
	 * appear above both bars.
	 */
	var mToastYOffset = 0
	/** The colour bar (100..112) whose colour the colour picker page picks. */
	var mColorRequestCode = -1
	/** Set once the activity has shown the layers; until then back asks to exit. */
	var mViewsShown = false

	/**
	 * The tab listener and the item bars' presenters are built on first use and reused afterwards.
	 */
	private var mMainTabListener: MainTabListener? = null
	private var mTextBar: TextBarPresenter? = null
	private var mStickerBar: StickerBarPresenter? = null
	private var mShapeBar: ShapeBarPresenter? = null
	private var mDecorationBar: DecoFooterPresenter? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		mContext = context
		mResources = context.resources
		// Both casts throw ClassCastException unless the host activity implements
		// ReflectionManager and ReflectionListener.
		mManager = context as ReflectionManager
		mListener = context as ReflectionListener
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = MainLayoutBinding.bind(inflater.inflate(R.layout.fragment_collage, container, false))
		mViewBinding = binding
		val footerHeight = mResources.getDimensionPixelSize(R.dimen.footer_bar_height)
		mViewSizeCalculator = PreviewSizeCalculator(mResources,
			mResources.getDimensionPixelSize(R.dimen.title_bar_height), footerHeight, null)
		// The banner's height is counted even for pro users, who get no banner.
		mToastYOffset = footerHeight + BannerAdHolder.AdSizeCalculator.getBannerHeight(mResources) +
			mResources.getDimensionPixelSize(R.dimen.toast_y_offset)
		if (!mManager.isPro()) {
			val adHost = mContext as AdHostProvider
			// The host must also implement AdHostProvider, or this cast throws.
			mBannerAd = BannerAdHolder(binding.adViewContainer, adHost.getSettings(), adHost.isAdsEnabled())
		}
		return binding.root
	}

	override fun onResume() {
		super.onResume()
		mBannerAd?.resumeAd()
	}

	override fun onPause() {
		mBannerAd?.pauseAd()
		// A pending toast is cancelled so that it does not stay on screen after the fragment
		// pauses.
		mToast?.cancel()
		super.onPause()
	}

	override fun onDestroy() {
		mBannerAd?.destroy()
		super.onDestroy()
	}

	override fun onDestroyView() {
		mViewBinding = null
		super.onDestroyView()
	}

	override fun showToast(resId: Int, duration: Int) {
		// Cancelling the previous toast first stops quick messages from queueing up. Each toast
		// sits at the bottom, raised by mToastYOffset.
		mToast?.cancel()
		val toast = Toast.makeText(mContext, resId, duration)
		mToast = toast
		toast.setGravity(Gravity.BOTTOM, 0, mToastYOffset)
		toast.show()
	}

	//region the tool bars' hosts
	override fun getActionOptionsActionsBar(): ActionsLayoutBinding = mViewBinding!!.actionOptionsActionsBar
	override fun getActionTabsStylesSelectionBar(): StylesBarBinding = mViewBinding!!.actionTabsStylesSelectionBar
	override fun getLinePtPosBar(): PointPosBinding = mViewBinding!!.linePtPosBar

	override fun refresh3() = mActionItemsBarContainer.refresh()

	/**
	 * The background bar gets only the single-colour swatches; its gradient list is empty and the
	 * two clear calls do nothing.
	 */
	override fun getMonoColors() = BkgColors.swatches(false)
	override fun getLgColors() = ArrayList<Int>()
	override fun clearMono() {}
	override fun clearLg() {}

	/** A colour bar's picker button: the colour picker page opens on its colour. */
	override fun onEditAction(selectedColor: Int, initialColor: Int) {
		// Only codes 100 to 112 are recorded, e.g. the shape body's 107. Any other value keeps the
		// previous code, but the picker still opens.
		if (selectedColor in 100..112) mColorRequestCode = selectedColor
		mListener.showColorPicker(initialColor)
	}

	// The reflection's cells are not selected by touch for a tool of their own (GridTouchController
	// reports to the grid change listener), so these have nothing to show.
	override fun showPhotoEditBar() {}
	override fun onBarDismissed() {}
	override fun dismissZoomBar() {}
	//endregion

	//region main footer and modes
	/** The main footer follows the version: every tool for pro or in trial, else the reduced set. */
	fun refreshViewsForVersion() {
		// The listener survives repeated calls, so a version change only refills its ids.
		val listener = mMainTabListener ?: MainTabListener()
		mMainTabListener = listener
		// Slot i of the bar shows tool items[i]; in the reduced set of six, slot 4 shows
		// background and slot 5 shows add.
		listener.items = if (mManager.isActive) arrayListOf(0, 1, 2, 3, 4, 5, 6, 7, 8) else arrayListOf(0, 1, 2, 3, 7, 8)
		val bar = mFooterBar.mainBar
		// The count is set before the slots are filled.
		bar.setItemCount(listener.items.size, false)
		for (i in listener.items.indices) {
			when (listener.items[i]) {
				0 -> bar.setItem(i, R.string.layout, icon(GridIcon(), GridIcon(), GridIcon()))
				1 -> bar.setItem(i, R.string.border, icon(BorderIcon(), BorderIcon(), BorderIcon()))
				2 -> bar.setItem(i, R.string.ratio, icon(RatioIcon(), RatioIcon(), RatioIcon()))
				3 -> bar.setItem(i, R.string.scale, icon(ZoomIcon(0), ZoomIcon(0), ZoomIcon(0)))
				4 -> bar.setItem(i, R.string.position, icon(AreaIcon(), AreaIcon(), AreaIcon()))
				5 -> bar.setItem(i, R.string.filters, icon(FiltersIcon(), FiltersIcon(), FiltersIcon()))
				6 -> bar.setItem(i, R.string.clip, icon(ClipRectDrawable(), ClipRectDrawable(), ClipRectDrawable()))
				7 -> bar.setItem(i, R.string.background, icon(BackgroundIcon(), BackgroundIcon(), BackgroundIcon()))
				8 -> bar.setItem(i, R.string.add, icon(SquareIcon(), SquareIcon(), SquareIcon()))
			}
			bar.setItemClickListener(i, listener)
		}
	}

	private fun icon(normal: PaintedShapeDrawable, pressed: PaintedShapeDrawable, selected: PaintedShapeDrawable) =
		ButtonStateDrawable(normal, pressed, selected, 1.0f, 0.85f, 1.0f)

	/**
	 * Item editing: the item kind's bar (1 text, 2 sticker, 3 shape, 4 decoration) in the sub
	 * footer, as the mirror editor shows it; the canvas's touches go to the selected item (mode 7).
	 */
	fun enterMode(type: Int) {
		// Closes any open panel before the new bar is shown.
		mActionItemsBarContainer.refresh()
		(mTitleBar.titleView as TitleLabel).setLabelRes(when (type) {
			// Any other type gets only the generic label, and the sub footer is shown without
			// being refilled.
			1 -> R.string.edit_text
			2 -> R.string.edit_sticker
			3 -> R.string.shape
			4 -> R.string.decoration
			else -> R.string.edit
		})
		val items = mSbItemsContainerView
		val bar = mFooterBar.subBar
		val bars = mActionItemsBarContainer
		when (type) {
			1 -> {
				// Built once and kept; each this is the fragment acting as one of the bar's
				// callback interfaces.
				val textBar = mTextBar ?: TextBarPresenter(items, bar, bars, this, this, this, this, this, this, this)
				mTextBar = textBar
				// Past the trial the text bar has the mirror editor's reduced actions.
				textBar.footerListener.items = if (mManager.isActive) TextItem.fullActionIds() else arrayListOf(0, 1, 2, 3, 4, 5, 7, 10)
				FooterButtons.populateEditFooterBar(bar, textBar.footerListener.items, textBar.footerListener)
			}
			2 -> {
				val stickerBar = mStickerBar ?: StickerBarPresenter(items, bar, bars, this)
				mStickerBar = stickerBar
				// A null action list falls back to ids 0, 1 and 2.
				stickerBar.footerListener.items = StickerItem.actionIds ?: arrayListOf(0, 1, 2)
				FooterButtons.populateSimpleFooterBar(bar, stickerBar.footerListener.items, stickerBar.footerListener)
			}
			3 -> {
				val shapeBar = mShapeBar ?: ShapeBarPresenter(items, bar, bars, this, this, this, this, this, this)
				mShapeBar = shapeBar
				// The !! requires a shape to be selected when type 3 is entered, and likewise a
				// decoration for type 4; otherwise this throws.
				shapeBar.footerListener.items = ShapeItem.actionIds(items.sbItemsContainer.selectedShape()!!)
				FooterButtons.populateFooterBarAlt(bar, shapeBar.footerListener.items, shapeBar.footerListener)
			}
			4 -> {
				val decoBar = mDecorationBar ?: DecoFooterPresenter(items, bar, bars, this, this, this, this, this, this)
				mDecorationBar = decoBar
				decoBar.footerListener.items = DecoItem.actionIds(items.sbItemsContainer.selectedDeco()!!)
				FooterButtons.populateFooterBar(bar, decoBar.footerListener.items, decoBar.footerListener)
			}
		}
		mTitleBar.showEditTitle()
		// The footer flips only when the main bar is showing, so moving from one item straight to
		// another keeps the sub footer without a second flip.
		if (mFooterBar.displayedChild == 0) {
			AppUtils.setFlipperAnimations(mFooterBar, 400, 400)
			mFooterBar.showNext()
		}
		mController.mode = 7
	}

	/** Leaves the tool being used: its bars close, the canvas's touches go back to tapping. */
	fun exitActionMode() {
		mController.clearMode()
		mController.mode = 0
		mActionItemsBarContainer.refresh()
		mActionItemsBarContainer.optionsActionsBar.hideAll()
		mFooterBar.mainBar.clearSelection()
		// Flips back only when the sub footer is showing, so a call from the main footer does not
		// flip over to the sub footer.
		if (mFooterBar.displayedChild != 0) {
			AppUtils.setFlipperAnimations(mFooterBar, 300, 300)
			mFooterBar.showNext()
		}
		// Puts back the main title, the menu button and the done icon.
		mTitleBar.showMainTitle()
	}

	private fun startTool(tabView: View, title: Int) {
		// The same reset as exitActionMode, but the footer stays on the main bar and the title
		// shows the tool's name.
		mController.clearMode()
		mController.mode = 0
		mActionItemsBarContainer.refresh()
		mActionItemsBarContainer.optionsActionsBar.hideAll()
		mFooterBar.mainBar.clearSelection()
		(mTitleBar.titleView as TitleLabel).setLabelRes(title)
		mTitleBar.showEditTitle()
		// Marked after the clearSelection above, which would otherwise unmark it.
		tabView.isSelected = true
	}

	private fun showSeekBar(tabView: View, title: Int, barId: Int, max: Int, value: Int,
			listener: SeekBar1DirIntKt.SeekBarListener) {
		startTool(tabView, title)
		// The listener is set before the bar appears, so the bar's first change already reaches
		// it.
		mActionItemsBarContainer.setOnBarChangeListener(listener)
		mActionItemsBarContainer.optionsActionsBar.showSeekBar1Dir(barId, max, value)
	}

	/** The border around the picture: the grids area's margin, the complement of its scale. */
	private inner class BorderListener : SeekBar1DirIntKt.SeekBarListener {
		override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {}
		override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {}
		override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
			val gridsView = mGridsContainerView
			// An unchanged value skips the relayout and the redraw.
			if (progress != gridsView.outerBorderWidthIndex) {
				gridsView.scale.setProgress(progress)
				// Lays the grids out again for the view's current size with the new border.
				gridsView.layoutGrids(app.mirror.ui.IntSize(gridsView.width, gridsView.height))
				gridsView.invalidate()
			}
		}
	}

	/** A background colour: the background and the colour the reflection fades into. */
	private inner class BkgColorListener : OnColorChangedListener {
		override fun onColorChanged(color: Int) {
			mBkgView.setSolidColor(color)
			mGridsContainerView.gridsContainer.setColorScheme(color)
			mGridsContainerView.invalidate()
		}
	}

	inner class MainTabListener : ActionClickListener() {
		override fun onActionClick(v: View, action: Int) {
			val gridsView = mGridsContainerView
			when (action) {
				0 -> {
					startTool(v, R.string.layout)
					val bars = mActionItemsBarContainer
					// The binder, its adapter and its click listener are created the first time
					// and stored in the bars container, so later openings reuse them.
					val binder = bars.fontInfo ?: GridClickBinder(bars.tabStyleBarsContainer, mResources)
					bars.fontInfo = binder
					binder.listener = gridsView
					val adapter = binder.handler ?: GridItemFactory(mResources)
					binder.handler = adapter
					adapter.setItemCount(3)
					val clickListener = binder.clickListener ?: binder.TagClickListener()
					binder.clickListener = clickListener
					adapter.clickListener = clickListener
					// The current layout is shown as selected.
					adapter.selectedIndex = gridsView.gridsContainer.layoutIndex
					val tabBars = bars.tabStyleBarsContainer
					tabBars.setStylesAdapter(adapter)
					tabBars.hideColorPicker()
					tabBars.hideTabs()
					// The divider between the photo and its reflection can be dragged meanwhile.
					mController.mode = 1
					gridsView.touchMode = 103
					gridsView.invalidate()
				}
				// Seek bar 16 goes up to the maximum border index and starts at the current one.
				1 -> showSeekBar(v, R.string.border, 16, gridsView.maxOuterBorderWidthIndex,
					gridsView.outerBorderWidthIndex, BorderListener())
				2 -> {
					startTool(v, R.string.select_one_aspect_ratio)
					// The fragment supplies the panel's bar style, and the grids view fills both
					// other roles.
					mActionItemsBarContainer.getArDataSetPanel().show(this@ReflectionFragment, gridsView, gridsView)
				}
				// Seek bar 17 starts at the current scale index and reports to the grids view's
				// own listener.
				3 -> showSeekBar(v, R.string.scale, 17, gridsView.maxOuterBorderWidthIndex, gridsView.scaleIndex,
					gridsView.getOnScaleChangeListener())
				4 -> {
					startTool(v, R.string.position)
					// The controller stays in mode 17 until exitActionMode or another tool sets it
					// back to 0.
					mController.mode = 17
					gridsView.touchMode = 100
					gridsView.invalidate()
				}
				5 -> {
					// Any open tool is closed before the filter page is asked for.
					exitActionMode()
					// The filter page works on the selected photo: the photo's cell, as a tap on it selects it.
					val gridsContainer = gridsView.gridsContainer
					if (gridsContainer.selectedCell == null) {
						gridsContainer.selectedIndex = 0
						gridsView.invalidate()
					}
					// A non-null value is assumed once a cell is selected; the page opens on that
					// photo's filter and adjustment.
					val filter = gridsContainer.selectedImgInfo!!
					mListener.showFilter(filter.filterType, filter.adjustment)
				}
				6 -> {
					exitActionMode()
					mListener.show()
				}
				7 -> {
					startTool(v, R.string.background)
					val colorBar = mActionItemsBarContainer.tabBarsView
					// A single colour goes through BkgColorListener to both layers, while a
					// gradient goes to the background view alone.
					val colorListener = BkgColorListener()
					colorBar.monoContainer = mBkgView
					colorBar.monoListener = colorListener
					colorBar.lgContainer = mBkgView
					colorBar.lgListener = mBkgView
					colorBar.manager = this@ReflectionFragment
					colorBar.callback = this@ReflectionFragment
					colorBar.index = 112
					colorBar.switchMode(0)
					mActionItemsBarContainer.tabStyleBarsContainer.hideTabs()
				}
				8 -> {
					exitActionMode()
					// The add page gets the wider list of choices only while the version is
					// active.
					mListener.setSelection(if (mManager.isActive) intArrayOf(1, 2, 3, 5, 6) else intArrayOf(1))
				}
			}
		}
	}
	//endregion

	//region the item bars' callbacks, answered as the mirror editor's fragment answers them
	/** An item bar's delete: the selected item goes once the remove dialog is confirmed. */
	override fun onChanged() = RemoveConfirmDialogFragment().show(parentFragmentManager, "RemoveConfirmDialog")

	/** The text bar's edit: the text page on the item's text, style and typeface. */
	override fun onTextConfirmed(str: String?, alignment: Int, typeface: Typeface) = mListener.onEditText(str, alignment, typeface)

	override fun getTextTabIds() = arrayListOf(0, 1, 2)
	/**
	 * Labels are built from the same ids as getTextTabIds, in the same order.
	 */
	override fun getTextTabLabels() = ArrayList<String>().also { androidx.activity.z.A(getTextTabIds(), it, mResources) }
	override fun onEditingStarted() {}
	override fun onEditingFinished() {}
	override fun getShadowStyleIds() = arrayListOf(0, 1, 2)
	/**
	 * Values not listed map to -1, e.g. 3 gives 7 and 4 gives -1.
	 */
	override fun getBarStyle(i: Int) = when (i) { 1 -> 0; 2 -> 1; 3 -> 7; else -> -1 }
	/**
	 * The shape bar's transparency button 4 gets bar 5 here.
	 */
	override fun mapShapeTab(flag: Int) = when (flag) { 4 -> 5; 6 -> 6; else -> -1 }

	/** The shape's colour sets: 0 the body, 1 the bounds; their picker requests 107 to 109. */
	override fun getValues() = arrayListOf(0, 1)
	/**
	 * Names are looked up for the same values, so name i labels set i.
	 */
	override fun getNames() = ArrayList<String>().also { ToolFactory.ComponentNames.addComponentNames(getValues(), it, mResources) }
	/**
	 * The body gives 107, which ShapeBarPresenter preselects; values outside 0 to 2 give -1.
	 */
	override fun resolveColor(colorValue: Int) = when (colorValue) { 0 -> 107; 1 -> 108; 2 -> 109; else -> -1 }

	/** The decoration's colour sets (0 decoration, 1 background), its palette's requests and its bars' ids. */
	override val sets get() = arrayListOf(0, 1)
	/**
	 * Labels follow the order of sets: decoration first, then background.
	 */
	override val labels get() = arrayListOf(mResources.getString(R.string.decoration), mResources.getString(R.string.background))
	override fun prepare() {}
	override fun reload() {}
	/**
	 * Set 0 asks the picker with 110 and set 1 with 111, both inside the range onEditAction
	 * records.
	 */
	override fun mapIndex(itemIndex: Int) = when (itemIndex) { 0 -> 110; 1 -> 111; else -> -1 }
	override fun mapLineTab(id: Int) = when (id) { 4 -> 17; 5 -> 18; 6 -> 19; else -> -1 }
	//endregion

	//region listeners the activity sets
	/** The items layer's events: an item tapped for editing takes the canvas's touches. */
	inner class ItemsListener : SbItemsController.Listener {
		/**
		 * Selection alone changes nothing here; item bars open through onItemEditStart.
		 */
		override fun onItemSelected(item: SbItem) {}

		override fun onSelectedItemRemoved() {
			// The bar's item no longer exists, so the user is told and the item bar closes.
			showToast(R.string.warning_toast__on_selected_item_removed, 0)
			exitActionMode()
		}

		override fun onSelectedGroupUngrouped() {
			showToast(R.string.warning_toast__on_selected_group_ungrouped, 0)
			exitActionMode()
		}

		/**
		 * Opens the bar for the item's kind.
		 */
		override fun onItemEditStart(type: Int) = enterMode(type)
	}

	/** The title bar's action button: OK while a tool is used, else the save page. */
	inner class BackClickListener : View.OnClickListener {
		override fun onClick(v: View) {
			if (mTitleBar.isInEditMode()) {
				exitActionMode()
			} else {
				// The saved picture shows no cell selected.
				mGridsContainerView.gridsContainer.selectedIndex = -1
				mGridsContainerView.touchMode = -1
				mGridsContainerView.invalidate()
				mListener.onDoneClick()
			}
		}
	}

	/** The sub footer's back button. */
	inner class CancelListener : View.OnClickListener {
		/**
		 * Does the same as the title bar's OK.
		 */
		override fun onClick(v: View) = exitActionMode()
	}
	//endregion
}
