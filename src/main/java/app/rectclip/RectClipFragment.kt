/*
 * Shows a rectangular crop page: a ClipRatios view sized to the screen, a title bar, an optional
 * row of aspect ratio buttons and an optional banner ad above the clip view. The Activity supplies
 * the clip, the target ratio and the bitmap through ClipHost and hears about edits through
 * Listener. onCreateView builds all of this only when newInstance created the fragment and both
 * interfaces are present. The ratio row, held by ArActionBar, and the orientation button write
 * arIndex and orientation into the shared Clip, then push the new target size into the ClipRatios
 * view. The bitmap is detached in onPause and attached again in onResume.
 */
package app.rectclip

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.z

import app.colorpicker.BackButtonListener
import app.colorpicker.ClearButtonListener
import app.colorpicker.HsvButtonListener
import app.details.RectClipBinding
import app.solraren.BaseBackToCloseFragment
import app.icons3.ButtonStateDrawable
import app.icons3.ChevronIcon
import app.icons3.CheckmarkDrawable
import app.icons3.DualNumberIcon
import app.icons3.FitBoundsIcon
import app.icons3.FreeIcon
import app.icons3.LandscapeIcon
import app.icons3.PortraitIcon
import app.icons3.SquareIcon
import app.icons3.TriangleIcon
import app.mirror.ui.ActionBarBase
import app.mirror.ui.IntSize
import ui.ShapeParams
import androidx.viewbinding.ViewBindings
import app.details.DropDownTitleBarBinding

import app.details.ClipArItemsLayerBinding
import com.fenleza.common.widget.ImgLabelBtnKt
import com.fenleza.mirror.R

import crop.Clip
import crop.ClipRatios

import app.ads.AdHostProvider
import app.ads.BannerAdHolder

class RectClipFragment : BaseBackToCloseFragment() {
	/**
	 * Default arguments are set at construction, so requireArguments in newInstance always finds a
	 * Bundle to fill; the values match the fallbacks read in onCreateView.
	 */
	init {
		Bundle().also {
			it.putBoolean("showTypePicker", false)
			it.putBoolean("showArActionBar", true)
			it.putBoolean("isPro", false)
			arguments = it
		}
	}

	// Host that supplies the clip, the target aspect ratio and the source bitmap
	interface ClipHost {
		val clip: Clip
		val targetAr: ShapeParams?
		val bitmap: Bitmap
	}
	/**
	 * Set in onAttach; stays null when the context does not implement ClipHost, and onCreateView
	 * then skips all setup.
	 */
	private var host: ClipHost? = null

	/**
	 * The host told of the clip page: onClipChanged at the first change, onClipUpdated with the
	 * clip on apply.
	 */
	interface Listener {
		fun onClipChanged() {}
		fun onClipUpdated(clip: Clip)
	}

	// State
	private var hasArgs = false
	/**
	 * Latches true at the first edit from the clip view, the orientation button or a ratio button,
	 * so Listener.onClipChanged fires at most once per fragment instance.
	 */
	private var clipChanged = false

	var clipListener: Listener? = null
	private var adHost: AdHostProvider? = null

	// UI
	lateinit var clip: Clip
	/**
	 * Copied from the host in onCreateView; when null, the fit-bounds button is hidden and
	 * getTargetArSize receives null.
	 */
	private var targetAr: ShapeParams? = null
	/**
	 * Only initialized when showArActionBar is true, which is also the only case where the click
	 * listeners that use it are attached.
	 */
	private lateinit var arActionBar: ArActionBar
	lateinit var rectClipView: ClipRatios

	private var adController: BannerAdHolder? = null

	//Override<Fragment>
	override fun onAttach(context: Context) {
		super.onAttach(context)

		// Each as? cast yields null rather than throwing when the Activity does not implement that
		// interface.
		host = context as? ClipHost
		clipListener = context as? Listener
		adHost = context as? AdHostProvider
	}

	private var viewBinding : RectClipBinding? = null
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Fails the same way a generated view binding does when a required view is missing
		fun missingView(parent: View, id: Int): Nothing =
			throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

		// Views are looked up one by one and packed into the binding classes; any absent id stops
		// view creation with the missingView exception.
		val view = inflater.inflate(R.layout.fragment_rect_clip, container, false)
		val adViewContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.ad_view_container)
			?: missingView(view, R.id.ad_view_container)
		val clipArItemsLayer = ViewBindings.findChildViewById<View>(view, R.id.clip_ar_items_layer)
			?: missingView(view, R.id.clip_ar_items_layer)
		val btnAr11 = ViewBindings.findChildViewById<ImageView>(clipArItemsLayer, R.id.btn_11)
			?: missingView(clipArItemsLayer, R.id.btn_11)
		val btnAr23 = ViewBindings.findChildViewById<ImageView>(clipArItemsLayer, R.id.btn_23)
			?: missingView(clipArItemsLayer, R.id.btn_23)
		val btnAr34 = ViewBindings.findChildViewById<ImageView>(clipArItemsLayer, R.id.btn_34)
			?: missingView(clipArItemsLayer, R.id.btn_34)
		val btnAr35 = ViewBindings.findChildViewById<ImageView>(clipArItemsLayer, R.id.btn_35)
			?: missingView(clipArItemsLayer, R.id.btn_35)
		val btnAr45 = ViewBindings.findChildViewById<ImageView>(clipArItemsLayer, R.id.btn_45)
			?: missingView(clipArItemsLayer, R.id.btn_45)
		val btnAr57 = ViewBindings.findChildViewById<ImageView>(clipArItemsLayer, R.id.btn_57)
			?: missingView(clipArItemsLayer, R.id.btn_57)
		val btnAr916 = ViewBindings.findChildViewById<ImageView>(clipArItemsLayer, R.id.btn_916)
			?: missingView(clipArItemsLayer, R.id.btn_916)
		val btnFixed = ViewBindings.findChildViewById<ImgLabelBtnKt>(clipArItemsLayer, R.id.btn_fixed)
			?: missingView(clipArItemsLayer, R.id.btn_fixed)
		val btnFree = ViewBindings.findChildViewById<ImgLabelBtnKt>(clipArItemsLayer, R.id.btn_free)
			?: missingView(clipArItemsLayer, R.id.btn_free)
		val btnOrientation = ViewBindings.findChildViewById<ImgLabelBtnKt>(clipArItemsLayer, R.id.btn_orientation)
			?: missingView(clipArItemsLayer, R.id.btn_orientation)
		// The ratio layer's root is itself the scroll view, so the same view is passed as the
		// binding root and as the scroll view field.
		val clipArScrollView = clipArItemsLayer as HorizontalScrollView
		val clipArScrollContainer = ViewBindings.findChildViewById<LinearLayout>(clipArItemsLayer, R.id.clip_ar_scroll_container)
			?: missingView(clipArItemsLayer, R.id.clip_ar_scroll_container)
		val dividerBtnFixed = ViewBindings.findChildViewById<ImageView>(clipArItemsLayer, R.id.divider_btn_fixed)
			?: missingView(clipArItemsLayer, R.id.divider_btn_fixed)
		val clipArItemsLayerBinding = ClipArItemsLayerBinding(
			clipArScrollView, btnAr11, btnAr23, btnAr34, btnAr35, btnAr45, btnAr57, btnAr916,
			btnFixed, btnFree, btnOrientation, clipArScrollView, clipArScrollContainer, dividerBtnFixed
		)
		val clipViewContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.clip_view_container)
			?: missingView(view, R.id.clip_view_container)
		val titleBar = ViewBindings.findChildViewById<View>(view, R.id.title_bar)
			?: missingView(view, R.id.title_bar)
		viewBinding = RectClipBinding(
			view as LinearLayout,
			adViewContainer,
			clipArItemsLayerBinding,
			clipViewContainer,
			DropDownTitleBarBinding.bind(titleBar)
		)

		val showTypePicker: Boolean
		val showArActionBar: Boolean
		val isPro: Boolean
		// Missing keys or a missing Bundle fall back to the same defaults: no type picker, ratio
		// bar shown, not pro.
		val args = arguments
		if (args != null) {
			showTypePicker  = args.getBoolean("showTypePicker", false)
			showArActionBar = args.getBoolean("showArActionBar", true)
			isPro           = args.getBoolean("isPro", false)
		} else {
			showTypePicker  = false
			showArActionBar = true
			isPro           = false
		}

		// Without newInstance, a ClipHost or a Listener, the bare inflated layout is returned, and
		// clip, rectClipView and arActionBar are left unset.
		if (hasArgs && host != null && clipListener  != null) {
			resources.let { res ->
				with (viewBinding!!.titleBar) {
					imgDropDown.apply {
						setImageDrawable(
						    TriangleIcon(Color.WHITE)
					    )
					}
					btnBack.apply {
						setImageDrawable(
						    ButtonStateDrawable(
							    ChevronIcon(Color.WHITE),
							    ChevronIcon(Color.WHITE),
							    ChevronIcon(Color.WHITE),
							    0.8f, 0.68f, 0.8f
						    )
					    )
					    setOnClickListener(BackButtonListener(3, this@RectClipFragment))
					}
					btnAdd.apply {
						setImageDrawable(
						    ButtonStateDrawable(
							    SquareIcon(),
							    SquareIcon(),
							    SquareIcon(),
							    0.5f, 0.425f, 0.5f
						    )
					    )
					}
					btnOk.apply {
						setImageDrawable(
						    ButtonStateDrawable(
							    CheckmarkDrawable(Color.WHITE),
							    CheckmarkDrawable(Color.WHITE),
							    CheckmarkDrawable(Color.WHITE),
							    0.8f, 0.68f, 0.8f
						    )
					    )
					    setOnClickListener(HsvButtonListener(5, this@RectClipFragment))
					}

					label.apply {
						val left = res.getString(R.string.clip)
						val right = res.getString(R.string.rect)
						text = "$left - $right"
					}
					// The title acts as a drop-down only when showTypePicker is set; newInstance
					// always clears it, so the title is disabled and the arrow below is hidden.
					dropDownTitle.apply {
					    setOnClickListener(ClearButtonListener(5, this@RectClipFragment))
						isEnabled = showTypePicker
					}
				}

				viewBinding!!.titleBar.imgDropDown.visibility = if (showTypePicker) {
					View.VISIBLE
				} else {
					View.GONE
				}

				// clip is read once here; the click listeners later write arIndex and orientation
				// into this same object.
				clip = host!!.clip
				targetAr = host!!.targetAr

				//rectClipView
				val bannerHeight = BannerAdHolder.AdSizeCalculator.getBannerHeight(res)
				// Pro users get no banner, so no space is reserved above the clip view.
				val adHeight =
				    if (isPro) 0
				    else bannerHeight

				val marginSize = res.getDimensionPixelSize(R.dimen.clip_view_margin)
				val containerHeight = run {
					val linearLayoutMarginTop = res.getDimensionPixelSize (R.dimen.clip_view_container_margin_top)
					val titleBarHeight = res.getDimensionPixelSize (R.dimen.title_bar_height)
					val arActionBarHeight =
					    if (showArActionBar) { res.getDimensionPixelSize (R.dimen.action_items_bar_height) }
					    else 0
					// The clip view gets the screen height minus the title bar, the top margin,
					// the banner plus its margin, a bottom margin and the ratio bar; e.g. 2000 -
					// 150 - 20 - (150 + 30) - 30 - 200 = 1420 pixels.
					res.displayMetrics.heightPixels -
							titleBarHeight -
							linearLayoutMarginTop -
							(adHeight + marginSize) -
							marginSize -
							arActionBarHeight
				}
				// Width is the screen width less a margin on each side, e.g. 1080 - 2 * 30 = 1020
				// pixels.
				val clipViewSize = IntSize (
					res.displayMetrics.widthPixels - marginSize*2,
					containerHeight
				)

				rectClipView = ClipRatios(
				    context =                requireContext(),
				    size =                   clipViewSize,
				    clipRect =               clip.clipRect,
				    targetArSize =           clip.getTargetArSize(targetAr),
				    srcBitmap =              host!!.bitmap
				).apply {
					// Any drag of the clip region counts as an edit, but only the first one
					// reaches the listener because clipChanged latches.
					onClipRegionChangeListener = object : ClipRatios.ClipRegionListener {
					    override fun onClipRegionChanged() {
						    if (!clipChanged) {
							    clipChanged = true
							    clipListener?.onClipChanged()
						    }
					    }
				    }
				}

				// The top margin leaves room for the banner, matching the adHeight + marginSize
				// already subtracted from containerHeight.
				RelativeLayout.LayoutParams(clipViewSize.width, clipViewSize.height).also { lp ->
					lp.setMargins(
						marginSize,
						adHeight + marginSize,
						marginSize,
						marginSize
					)
					viewBinding!!.clipViewContainer.addView(rectClipView, lp)
				}

				//aspect ratio action bar
				if (showArActionBar) {
					// isTargetArNull decides whether the fit-bounds button and its divider are
					// shown, which also changes the button widths.
					arActionBar = ArActionBar(
						binding      = viewBinding!!.clipArItemsLayer,
						isTargetArNull = targetAr == null
					).also { bar ->
						bar.binding.btnOrientation.setOnClickListener(OrientationClickListener())
						val listener = ArItemClickListener()
						bar.binding.let {
							it.btnFree.setOnClickListener(listener)
							// A hidden fit-bounds button gets no listener, so it can never set
							// arIndex to 1.
							if (it.btnFixed.visibility == View.VISIBLE) {
								it.btnFixed.setOnClickListener(listener)
							}

						}
						bar.arIds.forEach {
							bar.arButtons[it].setOnClickListener(listener)
						}

						bar.resetSelection()
						val layer = bar.binding

						//ar
						when (clip.arIndex) {
							0 -> {
								layer.btnFree.isSelected = true
							}
							1 -> {
								if (layer.btnFixed.visibility == View.VISIBLE) {
									layer.btnFixed.isSelected = true
								}
							}
							else -> {
								bar.arButtons[clip.arIndex].isSelected = true
							}
						}

						//orientation
						bar.setOrientation(clip.orientation)
					}
				} else {
					// Without the ratio bar the whole layer is hidden and arActionBar stays unset.
					viewBinding!!.clipArItemsLayer.rootView.visibility = View.GONE
				}

				//adController
				(if (isPro) { null }
				 else {
					 // A banner holder is built only for non-pro users whose Activity is an
					 // AdHostProvider returning settings; otherwise adController stays null and
					 // every ad call is skipped.
					 adHost?.getSettings()
				 })?.also {
					 adController = BannerAdHolder(viewBinding!!.adViewContainer, it, adHost!!.isAdsEnabled())
				 }
			}
			return viewBinding!!.root
		} else {
			return viewBinding!!.root
		}
	}

	/**
	 * Drops the clip view's bitmap while paused; onResume puts back the host's current bitmap. The
	 * view check skips this when no view exists.
	 */
	override fun onPause() {
		adController?.pauseAd()
		if (view != null) {
			rectClipView.srcBitmap = null
		}
		super.onPause()
	}

	override fun onDestroyView() {
		// Releases the binding once the views are gone; the ad controller lives on until
		// onDestroy.
		viewBinding = null
		super.onDestroyView()
	}

	override fun onResume() {
		adController?.resumeAd()
		if (view != null) {
			rectClipView.srcBitmap = host?.bitmap
			rectClipView.invalidate()
		}
		super.onResume()
	}

	override fun onDestroy() {
		super.onDestroy()
		adController?.destroy()
	}

	//Override<BackToCloseFragment>
	override val backTargetId: Int
		get() = 200

	// Click listeners of the aspect ratio action bar
	inner class OrientationClickListener : View.OnClickListener {
		/**
		 * Marks the clip as edited, then flips orientation: 1 becomes 0 and any other value
		 * becomes 1.
		 */
		override fun onClick(v: View) {
			if (!clipChanged) {
				clipChanged = true
				clipListener?.onClipChanged()
			}
			clip.orientation = if (clip.orientation==1) 0
			                   else                     1
			arActionBar.setOrientation(clip.orientation)

			//update clipView
			val clipArIndex = clip.arIndex
			// For indices 0, 1 and 2 (free, fit-bounds and the btn11 button) only the icons
			// change; other ratios get a new target size from getTargetArSize and the clip region
			// is recomputed.
			when (clipArIndex) {
				0, 1, 2 -> {}

				else -> {
					rectClipView.targetArSize = clip.getTargetArSize(targetAr)
					rectClipView.updateClipRegion()
					rectClipView.invalidate()
				}
			}
		}
	}

	inner class ArItemClickListener : View.OnClickListener {
		override fun onClick(view: View) {
			if (!clipChanged) {
				clipChanged = true
				clipListener?.onClipChanged()
			}
			// Tags are 0 for free, 1 for fit-bounds and 2 to 8 for the ratio buttons, all set in
			// ArActionBar.
			val clipArIndex = view.tag as Int
			// Tapping the already selected button still reports the first edit but changes neither
			// the selection nor the clip region.
			if (clip.arIndex != clipArIndex) {
				clip.arIndex = clipArIndex
				arActionBar.resetSelection()
				view.isSelected = true

				rectClipView.targetArSize = clip.getTargetArSize(targetAr)
				rectClipView.updateClipRegion()
				rectClipView.invalidate()
			}
		}
	}

	// Factory
	companion object RectClipFragmentFactory {
		/**
		 * Only this path sets hasArgs. It hides the type picker and shows the ratio bar.
		 */
		fun newInstance(isPro: Boolean) = RectClipFragment().apply {
			requireArguments().let {
				it.putBoolean("showTypePicker", false)
				it.putBoolean("showArActionBar", true)
				it.putBoolean("isPro", isPro)
				arguments = it
				hasArgs = true
			}
		}
	}

	// Action bar with the free, fit-bounds, fixed ratio and orientation buttons
	class ArActionBar (val binding: ClipArItemsLayerBinding, isTargetArNull: Boolean) : ActionBarBase() {
		/**
		 * Ratio indices 2 to 8, keys of arButtons and the icon arrays; 0 and 1 belong to the free
		 * and fit-bounds buttons.
		 */
		val arIds = intArrayOf(2, 3, 4, 5, 6, 7, 8)
		val arButtons        = SparseArray<ImageView>()
		/**
		 * Both icon sets are built once here so setOrientation only swaps drawables.
		 */
		val landscapeArIcons = SparseArray<ButtonStateDrawable>()
		val portraitArIcons  = SparseArray<ButtonStateDrawable>()

		val landscapeIcon = ButtonStateDrawable(
			LandscapeIcon(),
			LandscapeIcon(),
			LandscapeIcon(),
			0.95f, 0.8075f, 0.95f
		)
		val portraitIcon = ButtonStateDrawable(
			PortraitIcon(),
			PortraitIcon(),
			PortraitIcon(),
			0.95f, 0.8075f, 0.95f
		)

		init {
			binding.btnFree.let {
				it.imageView.setImageDrawable(
					ButtonStateDrawable(
						FreeIcon(),
						FreeIcon(),
						FreeIcon(),
						0.9f, 0.765f, 0.9f
					)
				)
				it.labelView.let { tv ->
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
					tv.setText(R.string.free)
				}
				it.setTag(0)
			}

			binding.btnFixed.let {
				// Hiding also removes its divider; the button then gets no icon, label or tag.
				if (isTargetArNull) {
					it.visibility = View.GONE
					binding.dividerBtnFixed.visibility = View.GONE
				} else {
					it.imageView.setImageDrawable(
						ButtonStateDrawable(
							FitBoundsIcon(0),
							FitBoundsIcon(0),
							FitBoundsIcon(0),
							0.9f, 0.765f, 0.9f
						)
					)
					it.labelView.let { tv ->
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
						tv.setText(R.string.fit_bounds)
					}
					it.setTag(1)
				}
			}

			binding.btnOrientation.let {
				it.imageView.setImageDrawable(portraitIcon)
				it.labelView.let { tv ->
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
					tv.setText(R.string.orientation)
				}
			}

			// fixed ratio buttons
			arButtons.apply {
				// Buttons are keyed by ratio index, which is also stored as their tag in the loop
				// below.
				put(2, binding.btn11)
				put(3, binding.btn45)
				put(4, binding.btn34)
				put(5, binding.btn57)
				put(6, binding.btn23)
				put(7, binding.btn35)
				put(8, binding.btn916)
				for (i in 0 until arIds.size) {
					val arIndex = arIds[i]
					val shape = z.p(arIndex)!!
					val h = shape.width
					val v = shape.height

					// The landscape icon shows width then height and the portrait icon the
					// reverse; the third drawable of each passes true.
					landscapeArIcons.put(
						arIndex,
						ButtonStateDrawable(
							DualNumberIcon(h, v, false),
							DualNumberIcon(h, v, false),
							DualNumberIcon(h, v, true),
							0.95f, 0.8f, 0.95f
						)
					)
					portraitArIcons.put(
						arIndex,
						ButtonStateDrawable(
							DualNumberIcon(v, h, false),
							DualNumberIcon(v, h, false),
							DualNumberIcon(v, h, true),
							0.95f, 0.8f, 0.95f
						)
					)

					get(arIndex).tag = arIndex
				}
			}

			//adjust width
			val resources = binding.rootView.resources
			val btnWidth = resources.getDimensionPixelSize(R.dimen.btn_ar_width)
			// The row needs one btnWidth per button plus 2 pixels per non-ratio button; with
			// btnWidth 100 and a target ratio that is 100 * (3 + 7) + 3 * 2 = 1006 pixels.
			val actionItemsWidth =
				btnWidth * ((if (isTargetArNull) { 2 } else { 3 }) + arButtons.size()) + ((if (isTargetArNull) { 2 } else { 3 }) * 2)
			// When the screen is wider, the width is spread over the buttons: (1080 - 6) / 10 =
			// 107.4, truncated to 107 and plus 1 gives 108; on narrower screens the widths stay as
			// laid out and the row scrolls.
			if (resources.displayMetrics.widthPixels > actionItemsWidth) {
				val btnW = ((resources.displayMetrics.widthPixels - (if (isTargetArNull) { 2 } else { 3 }) * 2) * 1f / ((if (isTargetArNull) { 2 } else { 3 }) + arButtons.size())).toInt() + 1
				(binding.btnFree.layoutParams as LinearLayout.LayoutParams).let {
					it.width = btnW
					binding.btnFree.layoutParams = it
				}
				if (binding.btnFixed.visibility == View.VISIBLE) {
					(binding.btnFixed.layoutParams as LinearLayout.LayoutParams).let {
						it.width = btnW
						binding.btnFixed.layoutParams = it
					}
				}
				(binding.btnOrientation.layoutParams as LinearLayout.LayoutParams).let {
					it.width = btnW
					binding.btnOrientation.layoutParams = it
				}

				for (i in arIds) {
					val iv = arButtons[i]
					val lp = iv.layoutParams
					(lp as LinearLayout.LayoutParams).let {
						it.width = btnW
						iv.layoutParams = lp
					}
				}
			}
		}

		//Helpers
		fun resetSelection() {
			// Clears the selection of every visible button; callers then select a single button,
			// so at most one appears selected.
			binding.btnFree.isSelected = false
			if (binding.btnFixed.visibility == View.VISIBLE) {
				binding.btnFixed.isSelected = false
			}
			arIds.forEach {
				arButtons[it].isSelected = false
			}
		}

		/**
		 * 1 chooses the landscape icons and any other value the portrait ones; the orientation
		 * button and all seven ratio buttons are redrawn.
		 */
		fun setOrientation (orientation: Int) {
			(orientation == 1).let {
				binding.btnOrientation.imageView.setImageDrawable(
					if (it) landscapeIcon
					else      portraitIcon
				)
				(if (it) landscapeArIcons
				else portraitArIcons).let { ar ->
					arIds.forEach { i ->
						arButtons[i].setImageDrawable(
							ar[i]
						)
					}
				}
			}
		}
	}
}
