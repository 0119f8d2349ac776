/*
 * Shows a host-supplied bitmap through a colour filter made of one of 18 preset matrices followed
 * by user adjustments, and lets the user pick a preset, tune three adjustment channels and set a
 * vignette strength. The host activity is captured in onAttach. onCreateView then reads the
 * arguments, copies the host's settings and looks up every view. Only after that does it build the
 * title bar, the preview and the footer controllers, in that order. Seek-bar changes are queued on
 * UiHandler, which writes the channel into filterSettings and rebuilds the preview matrix.
 * filterIndex, filterSettings and settingsByIndex are shared by all the inner listeners, and those
 * listeners assume the view binding and the footer controller already exist.
 */
package app.feedback

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdHostProvider
import app.ads.BannerAdHolder
import androidx.viewbinding.ViewBindings as ViewFinder
import app.colorpicker.ColorChangeAdapter
import app.details.ApplyLabelBinding
import app.details.FooterBarBinding
import app.details.TitleBarBinding
import app.solraren.BaseBackToCloseFragment
import app.solraren.ClickAction2
import app.solraren.VignetteClickAction
import app.solraren.ViewClickListener
import app.filter.ImageUtils
import app.filter.model.FilterSettings
import app.icons3.BrightnessIcon
import app.icons3.ButtonStateDrawable
import app.icons3.ChevronIcon
import app.icons3.CheckmarkDrawable
import app.icons3.ContrastIcon
import app.icons3.EnhanceIcon
import app.icons3.MinusIcon
import app.icons3.SaturationIcon
import app.icons3.SquareIcon
import app.icons3.StarIcon
import app.icons3.VignetteIcon
import app.mirror.ui.ApplyClickListener
import app.mirror.ui.DelegatingClickListener
import app.mirror.ui.IconHolder
import app.mirror.ui.IntSize
import app.resources.getColor
import geometry.FlipperAnimator
import app.ui.ClickListener
import app.ui.ScreensClickListener
import app.details.FragmentFilterBinding
import com.fenleza.common.widget.ImgLabelBtnBarKt
import com.fenleza.common.widget.SeekBar1DirIntKt
import com.fenleza.common.widget.SeekBar2DirIntKt
import com.fenleza.filter.widget.FilterButtonKt
import com.fenleza.filter.widget.FilterViewKt
import com.fenleza.mirror.R

/**
 * Most inner classes are inner so they can read and replace filterIndex, filterSettings and
 * viewBinding directly. Any of them that runs after onDestroyView meets a null viewBinding.
 */
class FilterFragment : BaseBackToCloseFragment() {
	companion object {
		const val DEFAULT_INDEX = 0
		/**
		 * Message codes for UiHandler, one per channel. Because each listener removes pending
		 * messages of its code before sending, at most one message per channel waits in the queue.
		 */
		private const val MSG_SEEK_FIRST_CHANNEL = 100
		private const val MSG_SEEK_SECOND_CHANNEL = 101
		private const val MSG_SEEK_THIRD_CHANNEL = 102

		/**
		 * The three values are stored under keys that onCreateView reads back. If a key is missing
		 * there, the defaults are -1 for filterIndex, 0 for vignetteAlpha and false for isPro.
		 */
		fun newInstance(filterIndex: Int, vignetteAlpha: Int, isPro: Boolean): FilterFragment {
			val f = FilterFragment()
			val args = Bundle()
			args.putInt("filterIndex", filterIndex)
			args.putInt("vignetteAlpha", vignetteAlpha)
			args.putBoolean("isPro", isPro)
			f.arguments = args
			return f
		}
	}

	override val backTargetId: Int get() = 200

	/**
	 * While the sub title bar is showing (flipper child other than 0), back is turned into a click
	 * on the sub title's apply button instead of closing the fragment.
	 */
	override fun onBackPressed() {
		if (titleBar.isInSubTitle) {
			(titleBar.subTitleController.binding.applyButton as ImageView).performClick()
		} else {
			super.onBackPressed()
		}
	}

	//from fragment
	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Safe casts leave these null when the context does not implement the interface.
		// onCreateView and the controllers then dereference host with !!, so a missing FilterHost
		// surfaces as a NullPointerException there.
		host = context as? FilterHost
		callback = context as? FilterCallback
		adHost = context as? AdHostProvider
		resources = context.resources
	}

	/**
	 * Set in onAttach and read by TitleBarController, FooterBarController and FilterListAdapter.
	 * It must therefore be assigned before onCreateView builds them.
	 */
	private lateinit var resources: Resources
	private var host: FilterHost? = null
	var callback: FilterCallback? = null
	var adHost: AdHostProvider? = null

	/**
	 * Non-null from the end of onCreateView until onDestroyView. The listeners and controllers
	 * reach it with !! and do not check it.
	 */
	var viewBinding: FragmentFilterBinding? = null
	lateinit var uiHandler: UiHandler
	lateinit var titleBar: TitleBarController
	var footerBar: FooterBarController? = null

	lateinit var adapter: FilterListAdapter

	/**
	 * -1 stands for the unfiltered original: the title shows the "original" string and the
	 * original button's check icon is shown instead of a list item's. 0 to 17 are list positions.
	 */
	var filterIndex = -1
	var vignetteAlpha = 0
	var isPro = false
	var adController: BannerAdHolder? = null
	/**
	 * Holds the current channel adjustments. Switching presets replaces this reference with
	 * another object rather than editing it, so anything keeping the old reference keeps the old
	 * values.
	 */
	var filterSettings = FilterSettings().apply { reset() }
	/**
	 * Maps a preset index to stored adjustments. In this file it is written only once, in
	 * onCreateView, for the starting index. It is read for the original button (-1), for each list
	 * thumbnail and on preset switch.
	 */
	val settingsByIndex = SparseArray<FilterSettings>()
	var interacted = false
	/**
	 * Calls onInteractionStart at most once per fragment instance, on the first preset tap. Later
	 * taps find interacted already true.
	 */
	fun markInteracted() {
		if (!interacted) {
			interacted = true
			callback?.onInteractionStart()
		}
	}

	interface FilterHost {
		fun getSourceBitmap(): Bitmap
		fun getImageRect(): Rect
		fun getFilterSettings(): FilterSettings?
	}

	interface FilterCallback {
		fun onFilterChanged(filterIndex: Int, filterSettings: FilterSettings, vignetteAlpha: Int)
		fun onInteractionStart()
	}

	/**
	 * life cycle
	 */
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		// When there are no arguments, filterIndex stays -1 and filterSettings stays the reset
		// instance from field initialisation. In that case nothing is put into settingsByIndex.
		val args = arguments
		if (args != null) {
			filterIndex = args.getInt("filterIndex", -1)
			vignetteAlpha = args.getInt("vignetteAlpha", 0)
			isPro = args.getBoolean("isPro", false)

			// The host's values are copied into a fresh FilterSettings through set(), so channel
			// edits here change this fragment's object and not the host's instance. When the host
			// has none, the copy is reset.
			val initial = host!!.getFilterSettings()
			val copy = FilterSettings()
			if (initial != null) {
				copy.set(
					initial.firstChannel.value,
					initial.secondChannel.value,
					initial.thirdChannel.value
				)
			} else {
				copy.reset()
			}
			filterSettings = copy
			// The same object as filterSettings is stored. While this starting preset stays
			// selected, every channel edit made by UiHandler is therefore also visible through
			// settingsByIndex.
			settingsByIndex.put(filterIndex, copy)
		}

		val view = inflater.inflate(R.layout.fragment_filter, container, false)

		// Every required view must exist, otherwise binding fails with the missing resource name
		fun missingViewError(parent: View, id: Int) = NullPointerException(
			"Missing required view with ID: " + parent.resources.getResourceName(id)
		)

		// Each lookup searches the inflated tree for the id and casts to a nullable type. A
		// missing id becomes the NullPointerException built above, and a view of the wrong class
		// fails the cast with ClassCastException.
		val adViewContainer = ViewFinder.findChildViewById(view, R.id.ad_view_container) as RelativeLayout?
			?: throw missingViewError(view, R.id.ad_view_container)
		val footerView = ViewFinder.findChildViewById<View>(view, R.id.footer_bar)
			?: throw missingViewError(view, R.id.footer_bar)
		val btnMinus = ViewFinder.findChildViewById(footerView, R.id.btn_minus) as ImageView?
			?: throw missingViewError(footerView, R.id.btn_minus)
		val btnOriginal = ViewFinder.findChildViewById(footerView, R.id.btn_original) as FilterButtonKt?
			?: throw missingViewError(footerView, R.id.btn_original)
		val btnPlus = ViewFinder.findChildViewById(footerView, R.id.btn_plus) as ImageView?
			?: throw missingViewError(footerView, R.id.btn_plus)
		val btnVignetteMinus = ViewFinder.findChildViewById(footerView, R.id.btn_vignette_minus) as ImageView?
			?: throw missingViewError(footerView, R.id.btn_vignette_minus)
		val btnVignettePlus = ViewFinder.findChildViewById(footerView, R.id.btn_vignette_plus) as ImageView?
			?: throw missingViewError(footerView, R.id.btn_vignette_plus)
		val enhanceActionBar = ViewFinder.findChildViewById(footerView, R.id.enhance_action_bar) as ImgLabelBtnBarKt?
			?: throw missingViewError(footerView, R.id.enhance_action_bar)
		val enhanceBar = ViewFinder.findChildViewById(footerView, R.id.enhance_bar) as RelativeLayout?
			?: throw missingViewError(footerView, R.id.enhance_bar)
		val enhanceSeekBar = ViewFinder.findChildViewById(footerView, R.id.enhance_seek_bar) as LinearLayout?
			?: throw missingViewError(footerView, R.id.enhance_seek_bar)
		val filterList = ViewFinder.findChildViewById(footerView, R.id.filter_list) as RecyclerView?
			?: throw missingViewError(footerView, R.id.filter_list)
		// The footer_bar view itself must be a ViewFlipper; it is cast directly, not looked up.
		val footerFlipper = footerView as ViewFlipper
		val mainBar = ViewFinder.findChildViewById(footerView, R.id.main_bar) as LinearLayout?
			?: throw missingViewError(footerView, R.id.main_bar)
		val seekBar = ViewFinder.findChildViewById(footerView, R.id.seek_bar) as SeekBar2DirIntKt?
			?: throw missingViewError(footerView, R.id.seek_bar)
		// sub_bar is looked up only to require that it exists; the result is not kept. The same is
		// done for the label and main-title lookups below.
		ViewFinder.findChildViewById(footerView, R.id.sub_bar) as LinearLayout?
			?: throw missingViewError(footerView, R.id.sub_bar)
		val vignetteSeekBar = ViewFinder.findChildViewById(footerView, R.id.vignette_seek_bar) as SeekBar1DirIntKt?
			?: throw missingViewError(footerView, R.id.vignette_seek_bar)
		val vignetteSeekBarContainer =
			ViewFinder.findChildViewById(footerView, R.id.vignette_seek_bar_container) as LinearLayout?
				?: throw missingViewError(footerView, R.id.vignette_seek_bar_container)
		// Arguments are positional, so their order has to follow FooterBarBinding's constructor
		// parameters.
		val footerBinding = FooterBarBinding(
			btnMinus, btnOriginal, btnPlus, btnVignetteMinus, btnVignettePlus, enhanceActionBar,
			enhanceBar, enhanceSeekBar, filterList, footerFlipper,
			mainBar, seekBar, vignetteSeekBar, vignetteSeekBarContainer
		)
		val root = view as LinearLayout
		val imgDisplayView = ViewFinder.findChildViewById(view, R.id.img_display_view) as FilterViewKt?
			?: throw missingViewError(view, R.id.img_display_view)
		val titleBarView = ViewFinder.findChildViewById<View>(view, R.id.title_bar)
			?: throw missingViewError(view, R.id.title_bar)
		val backButton = ViewFinder.findChildViewById(titleBarView, R.id.btn_back) as ImageView?
			?: throw missingViewError(titleBarView, R.id.btn_back)
		val enhanceButton = ViewFinder.findChildViewById(titleBarView, R.id.btn_enhance) as LinearLayout?
			?: throw missingViewError(titleBarView, R.id.btn_enhance)
		ViewFinder.findChildViewById(titleBarView, R.id.btn_enhance_label) as TextView?
			?: throw missingViewError(titleBarView, R.id.btn_enhance_label)
		val vignetteButton = ViewFinder.findChildViewById(titleBarView, R.id.btn_vignette) as LinearLayout?
			?: throw missingViewError(titleBarView, R.id.btn_vignette)
		ViewFinder.findChildViewById(titleBarView, R.id.btn_vignette_label) as TextView?
			?: throw missingViewError(titleBarView, R.id.btn_vignette_label)
		val titleFlipper = titleBarView as ViewFlipper
		val enhanceIcon = ViewFinder.findChildViewById(titleBarView, R.id.img_enhance) as ImageView?
			?: throw missingViewError(titleBarView, R.id.img_enhance)
		val vignetteIcon = ViewFinder.findChildViewById(titleBarView, R.id.img_vignette) as ImageView?
			?: throw missingViewError(titleBarView, R.id.img_vignette)
		ViewFinder.findChildViewById(titleBarView, R.id.main_title_bar) as LinearLayout?
			?: throw missingViewError(titleBarView, R.id.main_title_bar)
		val applyIcon = ViewFinder.findChildViewById(titleBarView, R.id.main_title_bar_btn_apply) as ImageView?
			?: throw missingViewError(titleBarView, R.id.main_title_bar_btn_apply)
		ViewFinder.findChildViewById(titleBarView, R.id.main_title_bar_main_label) as TextView?
			?: throw missingViewError(titleBarView, R.id.main_title_bar_main_label)
		val subLabel = ViewFinder.findChildViewById(titleBarView, R.id.main_title_bar_sub_label) as TextView?
			?: throw missingViewError(titleBarView, R.id.main_title_bar_sub_label)
		val subTitleBarView = ViewFinder.findChildViewById<View>(titleBarView, R.id.sub_title_bar)
			?: throw missingViewError(titleBarView, R.id.sub_title_bar)
		val subTitleBarBinding = ApplyLabelBinding.bind(subTitleBarView)
		val titleBarBinding = TitleBarBinding(
			backButton, enhanceButton, vignetteButton,
			titleFlipper, enhanceIcon, vignetteIcon, applyIcon, subLabel,
			subTitleBarBinding
		)
		// The root LinearLayout is passed in two constructor slots. rootView, returned at the end,
		// is read from this binding.
		viewBinding = FragmentFilterBinding(root, adViewContainer, footerBinding, root, imgDisplayView, titleBarBinding)

		uiHandler = UiHandler(this)
		// TitleBarController's init reads filterIndex and resources, so it has to run after the
		// argument block above.
		titleBar = TitleBarController(viewBinding!!.titleBar)

		viewBinding!!.imgDisplayView.setSourceBitmap(
			host!!.getSourceBitmap(),
			host!!.getImageRect()
		)

		// postConcat makes the result settings times preset. On each pixel the preset matrix acts
		// first and the adjustment matrix second. applyFilterMatrix and FilterItemClickListener
		// rebuild the matrix the same way.
		val initialMatrix = ColorMatrix(ImageUtils.getFilterMatrix(filterIndex)).apply {
			postConcat(ColorMatrix(filterSettings.matrix))
		}
		viewBinding!!.imgDisplayView.setColorFilterMatrix(initialMatrix.array)
		viewBinding!!.imgDisplayView.vignetteAlpha = vignetteAlpha
		// FooterBarController's init depends on viewBinding, host, settingsByIndex, filterIndex
		// and vignetteAlpha being set. It also assigns adapter and scbSeekBar, which later
		// listeners need.
		footerBar = FooterBarController(viewBinding!!.footerBar)

		// No banner is created for pro users, when there is no AdHostProvider, or when getSettings
		// returns null. In those cases adController stays null and the lifecycle calls below do
		// nothing.
		val settings = if (isPro) null else adHost?.getSettings()
		if (settings != null) {
			adController = BannerAdHolder(
				viewBinding!!.adViewContainer,
				settings,
				adHost!!.isAdsEnabled()
			)
		}

		return viewBinding!!.rootView
	}

	override fun onDestroy() {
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

	/**
	 * Drops the bitmap references held by the original button and the preview, and detaches the
	 * list adapter, before the binding is released.
	 */
	override fun onDestroyView() {
		val footer = footerBar
		if (footer != null) {
			val binding = footer.footerBinding
			binding.btnOriginal.setImageBitmap(null)
			binding.filterList.setAdapter(null)
		}
		viewBinding!!.imgDisplayView.bitmap = null
		viewBinding = null // release
		super.onDestroyView()
	}

	/**
	 * Records which channel the shared two-way bar now drives. It passes defaultRadius and its
	 * negation as the bounds plus the channel's current value, e.g. 20, -20 and the second
	 * channel's value for mode 2. Then it makes the bar visible.
	 */
	fun showScbSeekBar(scbMode: Int, defaultRadius: Int, progress: Int) {
		scbSeekBar.scbMode = scbMode
		scbSeekBar.seekBar.setBounds(defaultRadius, -defaultRadius, progress)
		viewBinding!!.footerBar.enhanceSeekBar.visibility = View.VISIBLE
	}

	/**
	 * Rebuilds the combined matrix from the current filterIndex and filterSettings on every call
	 * rather than editing the last one. invalidate schedules the redraw.
	 */
	fun applyFilterMatrix() {
		val colorMatrix = ColorMatrix(ImageUtils.getFilterMatrix(filterIndex)).apply {
			postConcat(ColorMatrix(filterSettings.matrix))
		}
		viewBinding!!.imgDisplayView.setColorFilterMatrix(colorMatrix.array)
		viewBinding!!.imgDisplayView.invalidate()
	}

	/**
	 * class: UiHandler
	 */
	class UiHandler(val fragment: FilterFragment) : Handler(Looper.getMainLooper()) {

		/**
		 * Runs on the main looper. msg.obj carries the boxed progress Int sent by a channel
		 * listener. It returns early when the fragment is detached.
		 */
		override fun handleMessage(msg: Message) {
			val outerView = fragment
			if (outerView.isDetached) return

			super.handleMessage(msg)

			when (msg.what) {
				MSG_SEEK_FIRST_CHANNEL -> {
					val progressValue = msg.obj as Int
					// updateMatrix runs before applyFilterMatrix reads filterSettings.matrix, so
					// the preview uses the value just written.
					outerView.filterSettings.apply {
						firstChannel.setValue(progressValue)
						updateMatrix()
					}
					outerView.applyFilterMatrix()
				}
				MSG_SEEK_SECOND_CHANNEL -> {
					val progressValue = msg.obj as Int
					outerView.filterSettings.apply {
						secondChannel.setValue(progressValue)
						updateMatrix()
					}
					outerView.applyFilterMatrix()
				}
				MSG_SEEK_THIRD_CHANNEL -> {
					val progressValue = msg.obj as Int
					outerView.filterSettings.apply {
						thirdChannel.setValue(progressValue)
						updateMatrix()
					}
					outerView.applyFilterMatrix()
				}
			}
		}
	}

	/**
	 * class :: ScbSeekBarController
	 */
	class ScbSeekBarController(footerBarBinding: FooterBarBinding) {
		/**
		 * 1, 2 and 3 match the first, second and third channel as set through showScbSeekBar.
		 * FooterClickListener compares this value to decide between hiding the bar and switching
		 * it to another channel.
		 */
		var scbMode = 1
		val seekBar: SeekBar2DirIntKt = footerBarBinding.seekBar

		init {
			val btnPlus = footerBarBinding.btnPlus
			val btnMinus = footerBarBinding.btnMinus

			val plusIcon = SquareIcon().apply { scale2 = 0.5f }
			btnPlus.setImageDrawable(plusIcon)
			val minusIcon = MinusIcon().apply { scale2 = 0.5f }
			btnMinus.setImageDrawable(minusIcon)

			btnPlus.setOnClickListener(ClickAction2(2, this))
			btnMinus.setOnClickListener(ScreensClickListener(4, this))
		}
	}

	/**
	 * Ignores values equal to the stored one. Otherwise it replaces any still-pending message, so
	 * during a fast drag only the newest value is applied. Example: if 3, 4 and 5 arrive before
	 * the handler runs, only 5 reaches filterSettings.
	 */
	inner class FirstChannelSeekListener : SeekBar2DirIntKt.OnSeekBarChangeListener {
		override fun onValueChanged(seekBar: SeekBar2DirIntKt, progress: Int) {
			if (progress != filterSettings.firstChannel.value) {
				uiHandler.removeMessages(MSG_SEEK_FIRST_CHANNEL)
				uiHandler.sendMessage(
					Message.obtain(
						uiHandler,
						MSG_SEEK_FIRST_CHANNEL,
						progress
					)
				)
			}
		}
	}

	/**
	 * Same coalescing as the first channel, for secondChannel and its own message code.
	 */
	inner class SecondChannelSeekListener : SeekBar2DirIntKt.OnSeekBarChangeListener {
		override fun onValueChanged(seekBar: SeekBar2DirIntKt, progress: Int) {
			if (progress != filterSettings.secondChannel.value) {
				uiHandler.removeMessages(MSG_SEEK_SECOND_CHANNEL)
				uiHandler.sendMessage(
					Message.obtain(
						uiHandler,
						MSG_SEEK_SECOND_CHANNEL,
						progress
					)
				)
			}
		}
	}

	/**
	 * Same coalescing as the first channel, for thirdChannel and its own message code.
	 */
	inner class ThirdChannelSeekListener : SeekBar2DirIntKt.OnSeekBarChangeListener {
		override fun onValueChanged(seekBar: SeekBar2DirIntKt, progress: Int) {
			if (progress != filterSettings.thirdChannel.value) {
				uiHandler.removeMessages(MSG_SEEK_THIRD_CHANNEL)
				uiHandler.sendMessage(
					Message.obtain(
						uiHandler,
						MSG_SEEK_THIRD_CHANNEL,
						progress
					)
				)
			}
		}
	}

	/**
	 * Each listener is created on first use by FooterClickListener and then reused whenever its
	 * channel is chosen again.
	 */
	var firstChannelListener: FirstChannelSeekListener? = null
	var secondChannelListener: SecondChannelSeekListener? = null
	var thirdChannelListener: ThirdChannelSeekListener? = null

	var footerClickListener: FooterClickListener? = null

	/**
	 * class :: FooterClickListener
	 */
	inner class FooterClickListener : View.OnClickListener {
		/**
		 * Item tags 0 to 3 match the action bar items set up in FooterBarController: saturation,
		 * contrast, brightness and reset. A tag that is not an Int fails the cast. Tapping the
		 * item whose channel is already on the visible bar hides it. Example: with mode 1 visible,
		 * tapping tag 1 rebinds the bar to the second channel with bounds 20 and -20.
		 */
		override fun onClick(v: View) {
			footerBar!!.footerBinding.enhanceActionBar.clearSelection()
			when (v.tag as Int) {
				0 -> {
					val visible = viewBinding!!.footerBar.enhanceSeekBar.visibility ==
							View.VISIBLE && scbSeekBar.scbMode == 1
					if (visible) {
						viewBinding!!.footerBar.enhanceSeekBar.visibility = View.INVISIBLE
					} else {
						val listener = firstChannelListener ?: FirstChannelSeekListener()
						firstChannelListener = listener
						scbSeekBar.seekBar.setOnSeekBarChangeListener(listener)
						showScbSeekBar(1, 10, filterSettings.firstChannel.value)
						v.isSelected = true
					}
				}
				1 -> {
					val visible = viewBinding!!.footerBar.enhanceSeekBar.visibility ==
							View.VISIBLE && scbSeekBar.scbMode == 2
					if (visible) {
						viewBinding!!.footerBar.enhanceSeekBar.visibility = View.INVISIBLE
					} else {
						val listener = secondChannelListener ?: SecondChannelSeekListener()
						secondChannelListener = listener
						scbSeekBar.seekBar.setOnSeekBarChangeListener(listener)
						showScbSeekBar(2, 20, filterSettings.secondChannel.value)
						v.isSelected = true
					}
				}
				2 -> {
					val visible = viewBinding!!.footerBar.enhanceSeekBar.visibility ==
							View.VISIBLE && scbSeekBar.scbMode == 3
					if (visible) {
						viewBinding!!.footerBar.enhanceSeekBar.visibility = View.INVISIBLE
					} else {
						val listener = thirdChannelListener ?: ThirdChannelSeekListener()
						thirdChannelListener = listener
						scbSeekBar.seekBar.setOnSeekBarChangeListener(listener)
						showScbSeekBar(3, 32, filterSettings.thirdChannel.value)
						v.isSelected = true
					}
				}
				3 -> {
					if (viewBinding!!.footerBar.enhanceSeekBar.visibility == View.VISIBLE) {
						viewBinding!!.footerBar.enhanceSeekBar.visibility = View.INVISIBLE
					}
					// Hides the bar, resets the current settings and shows the preset matrix
					// alone. When filterSettings is the object stored for the starting preset,
					// that stored entry is reset too.
					filterSettings.reset()
					viewBinding!!.imgDisplayView.setColorFilterMatrix(
						ImageUtils.getFilterMatrix(filterIndex)
					)
					viewBinding!!.imgDisplayView.invalidate()
				}
			}
		}
	}

	/**
	 * class :: TitleBarController
	 */
	inner class TitleBarController(val titleBinding: TitleBarBinding) {
		/**
		 * Wraps the sub title bar binding. onBackPressed clicks its apply button through this
		 * holder.
		 */
		val subTitleController: IconHolder

		/**
		 * Child 0 of the title flipper is the main title bar; any other child counts as the sub
		 * title.
		 */
		val isInSubTitle: Boolean
			get() = titleBinding.flipper.displayedChild != 0

		/**
		 * Sets the drawables and click handlers of the title buttons. The sub label starts as the
		 * "original" string for index -1 and as the preset name otherwise.
		 */
		init {
			val backIcon = ButtonStateDrawable(
				ChevronIcon(-1), ChevronIcon(-1), ChevronIcon(-1),
				0.8f, 0.68f, 0.8f
			)
			titleBinding.backButton.setImageDrawable(backIcon)
			titleBinding.backButton.setOnClickListener(ViewClickListener(3, this@FilterFragment))

			if (filterIndex == -1) {
				titleBinding.subLabel.text = resources.getString(R.string.original)
			} else {
				titleBinding.subLabel.text = ImageUtils.getFilterName(filterIndex)
			}

			val vignetteIcon = ButtonStateDrawable(
				VignetteIcon(), VignetteIcon(), VignetteIcon(),
				1.0f, 0.85f, 1.0f
			)
			titleBinding.vignetteIcon.setImageDrawable(vignetteIcon)
			titleBinding.vignetteButton.setOnClickListener(ClickListener(5, this@FilterFragment))

			val enhanceIcon = ButtonStateDrawable(
				EnhanceIcon(), EnhanceIcon(), EnhanceIcon(),
				1.0f, 0.85f, 1.0f
			)
			titleBinding.enhanceIcon.setImageDrawable(enhanceIcon)
			titleBinding.enhanceButton.setOnClickListener(
				DelegatingClickListener(
					1,
					this@FilterFragment
				)
			)

			val applyIcon = ButtonStateDrawable(
				CheckmarkDrawable(-1), CheckmarkDrawable(-1), CheckmarkDrawable(-1),
				0.8f, 0.68f, 0.8f
			)
			titleBinding.applyIcon.setImageDrawable(applyIcon)

			val applyClickListener = ApplyClickListener(1, this@FilterFragment)
			titleBinding.applyIcon.setOnClickListener(applyClickListener)

			val subTitleBar = titleBinding.subTitleBar
			subTitleController = IconHolder(subTitleBar)
			val subTitleClickListener = SubTitleClickListener(this, this@FilterFragment)
			(subTitleBar.applyButton as ImageView).setOnClickListener(subTitleClickListener)
		}

		/**
		 * Only moves forward from the main bar, so a second call while the sub title is already
		 * showing does nothing.
		 */
		fun flipToNext() {
			if (!isInSubTitle) {
				FlipperAnimator.setAnimations(titleBinding.flipper, 300, 300)
				titleBinding.flipper.showNext()
			}
		}
	}

	/**
	 * class :: FooterBarController
	 */
	inner class FooterBarController(val footerBinding: FooterBarBinding) {
		lateinit var vignetteControl: VignetteSeekBarController

		init {
			// Builds the footer: original-button thumbnail, the preset list, the vignette
			// controls, the shared channel bar and the four adjustment items.
			val sourceBitmap = host!!.getSourceBitmap()

			val btnOriginal: FilterButtonKt = footerBinding.btnOriginal
			btnOriginal.setImageBitmap(sourceBitmap)
			btnOriginal.setFilterName(R.string.original)

			val listener = OriginalFilterClickListener(this@FilterFragment, this)
			btnOriginal.setOnClickListener(listener)

			// An entry at -1 exists only when the fragment started on the original. The original
			// thumbnail then shows those adjustments with no preset matrix.
			val currentSettings = settingsByIndex.get(-1)
			if (currentSettings != null) {
				btnOriginal.setImgColorFilter(ColorMatrixColorFilter(currentSettings.matrix))
			}

			val context = footerBinding.mainBar.context
			val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			val filterList: RecyclerView = footerBinding.filterList
			filterList.layoutManager = manager
			filterList.setHasFixedSize(true)

			// The fragment-wide adapter field is assigned here. FilterItemClickListener reads it,
			// so no preset tap can be handled before this controller exists.
			adapter = FilterListAdapter(resources, FilterItemClickListener())
			filterList.adapter = adapter

			// Exactly one check icon starts visible: on the original button for -1, otherwise on
			// the list item whose position equals filterIndex.
			btnOriginal.iconView.visibility = if (filterIndex == -1) View.VISIBLE else View.INVISIBLE
			adapter.selectedIndex = filterIndex

			vignetteControl = VignetteSeekBarController()
			vignetteControl.vignetteSeekBar.setOnSeekBarChangeListener(VignetteSeekListener())
			vignetteControl.vignetteSeekBar.value = vignetteAlpha

			// This initializes scbSeekBar, which FooterClickListener and showScbSeekBar need.
			scbSeekBar = ScbSeekBarController(viewBinding!!.footerBar)

			// The action bar is laid out at full screen width by the footer bar height dimension.
			val footerBarSize = IntSize(
				resources.displayMetrics.widthPixels,
				resources.getDimensionPixelSize(R.dimen.footer_bar_height)
			)
			val bkgColor = getColor(R.color.title_bar_bkg_color, resources)
			val actionBar = footerBinding.enhanceActionBar
			actionBar.setup(footerBarSize, bkgColor)
			actionBar.setItemCount(4, false)
			actionBar.setItem(0, R.string.saturation, ButtonStateDrawable(
				SaturationIcon(), SaturationIcon(), SaturationIcon(),
				0.9f, 0.765f, 0.9f
			))
			actionBar.setItem(1, R.string.contrast, ButtonStateDrawable(
				ContrastIcon(), ContrastIcon(), ContrastIcon(),
				1.0f, 0.85f, 1.0f
			))
			actionBar.setItem(2, R.string.brightness, ButtonStateDrawable(
				BrightnessIcon(), BrightnessIcon(), BrightnessIcon(),
				1.0f, 0.85f, 1.0f
			))
			actionBar.setItem(3, R.string.reset, ButtonStateDrawable(
				StarIcon(), StarIcon(), StarIcon(),
				1.1f, 0.93500006f, 1.1f
			))
			// The field outlives the view, so a recreated footer reuses the existing listener
			// instead of making a new one.
			if (footerClickListener == null) {
				footerClickListener = FooterClickListener()
			}
			// The loop bound must match setItemCount(4) above.
			for (i in 0 until 4) {
				actionBar.setItemClickListener(i, footerClickListener)
			}
		}
	}

	/**
	 * class :: VignetteSeekListener
	 */
	inner class VignetteSeekListener : SeekBar1DirIntKt.SeekBarListener {

		override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {}

		override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {}

		/**
		 * Inside apply, vignetteAlpha resolves to the preview view's property, so the fragment's
		 * own vignetteAlpha field is not changed by dragging. Unlike the channel bars, updates are
		 * applied directly rather than through UiHandler.
		 */
		override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
			viewBinding!!.imgDisplayView.apply {
				vignetteAlpha = progress
				invalidate()
			}
		}
	}

	/**
	 * class :: VignetteSeekBarController
	 */
	inner class VignetteSeekBarController {
		/**
		 * Requires viewBinding to be set, which holds because FooterBarController is built only
		 * after onCreateView assigns it.
		 */
		val vignetteSeekBar: SeekBar1DirIntKt = viewBinding!!.footerBar.vignetteSeekBar

		init {
			val btnPlus = viewBinding!!.footerBar.btnVignettePlus
			val btnMinus = viewBinding!!.footerBar.btnVignetteMinus

			vignetteSeekBar.setRange(255, 255)

			val plusIcon = SquareIcon().apply { scale2 = 0.5f }
			btnPlus.setImageDrawable(plusIcon)
			val minusIcon = MinusIcon().apply { scale2 = 0.5f }
			btnMinus.setImageDrawable(minusIcon)

			btnPlus.setOnClickListener(VignetteClickAction(1, this))
			btnMinus.setOnClickListener(ColorChangeAdapter(2, this))
		}
	}

	/**
	 * class :: FilterListAdapter
	 */
	inner class FilterListAdapter(
		resources: Resources,
		val clickListener: View.OnClickListener
	) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

		/**
		 * Mirrors filterIndex. With -1 no list item shows its check icon.
		 */
		var selectedIndex = -1
		val itemWidth = resources.getDimensionPixelSize(R.dimen.filter_btn_width)

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			val context = parent.context
			val btnFilter = FilterButtonKt(context)
			// Each item is a FilterButtonKt as wide as filter_btn_width and as tall as the list.
			btnFilter.layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
			return FilterItemHolder(btnFilter)
		}

		/**
		 * The adapter position is used directly as the preset index and stored in the button's tag
		 * for FilterItemClickListener. The thumbnail composes the preset matrix with stored
		 * adjustments when settingsByIndex has an entry for that index.
		 */
		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			val viewHolder = holder as FilterItemHolder
			val index = position
			val button = viewHolder.filterButton
			button.tag = index
			button.setOnClickListener(clickListener)
			button.setImageBitmap(host!!.getSourceBitmap())
			val colorMatrix = ColorMatrix(ImageUtils.getFilterMatrix(index))
			val settings = settingsByIndex.get(index)
			if (settings != null) colorMatrix.postConcat(ColorMatrix(settings.matrix))
			button.setImgColorFilter(ColorMatrixColorFilter(colorMatrix))
			button.setFilterName(ImageUtils.getFilterName(index))
			button.iconView.visibility =
				if (selectedIndex == index) View.VISIBLE else View.INVISIBLE
		}

		override fun getItemCount(): Int {
			// Fixed at 18 presets, so positions 0 to 17 are what getFilterMatrix and getFilterName
			// receive from the list.
			return 18
		}
	}

	/**
	 * class :: FilterItemHolder
	 */
	class FilterItemHolder(itemView: FilterButtonKt) : RecyclerView.ViewHolder(itemView) {
		val filterButton: FilterButtonKt = itemView
	}

	/**
	 * class :: FilterItemClickListener
	 */
	inner class FilterItemClickListener : View.OnClickListener {
		/**
		 * Tapping the preset already selected does nothing beyond markInteracted. Otherwise it
		 * moves the check mark, swaps in that preset's settings, redraws and renames the title.
		 */
		override fun onClick(v: View) {
			markInteracted()
			val index = v.tag as Int
			if (filterIndex != index) {
				// Leaving the original hides its check icon, because the original button is not
				// part of the adapter's rebinding.
				if (filterIndex == -1) {
					with(viewBinding!!.footerBar.btnOriginal.iconView) {
						visibility = View.INVISIBLE
					}
					viewBinding!!.footerBar.btnOriginal.invalidate()
				}
				filterIndex = index
				with(adapter) {
					selectedIndex = index
					// Rebinds all 18 items so the check icon moves to the new position.
					notifyDataSetChanged()
				}

				// Restore this filter's stored adjustments as a copy. Without stored ones, new reset
				// settings are taken and the bare preset is shown.
				val savedSettings = settingsByIndex.get(filterIndex)
				if (savedSettings != null) {
					val copy = FilterSettings()
					copy.set(
						savedSettings.firstChannel.value,
						savedSettings.secondChannel.value,
						savedSettings.thirdChannel.value
					)
					// Because this is a copy, later channel edits on this preset are not written
					// back into settingsByIndex.
					filterSettings = copy
					val colorMatrix = ColorMatrix(ImageUtils.getFilterMatrix(filterIndex)).apply {
						postConcat(ColorMatrix(filterSettings.matrix))
					}
					viewBinding!!.imgDisplayView.setColorFilterMatrix(colorMatrix.array)
				} else {
					// The fresh reset settings are not stored in settingsByIndex, and the preview
					// shows the bare preset matrix.
					filterSettings = FilterSettings().apply { reset() }
					viewBinding!!.imgDisplayView.setColorFilterMatrix(
						ImageUtils.getFilterMatrix(filterIndex)
					)
				}
				viewBinding!!.imgDisplayView.invalidate()

				// The index comes from a list position, so the title always shows a preset name
				// here, never the "original" string.
				with(titleBar.titleBinding.subLabel) {
					text = ImageUtils.getFilterName(filterIndex)
				}
			}
		}
	}

	/**
	 * Assigned inside FooterBarController's init. FooterClickListener and showScbSeekBar read it
	 * and would throw UninitializedPropertyAccessException if called before that.
	 */
	lateinit var scbSeekBar: ScbSeekBarController

}
