/*
 * Hosts two colour-editing panels, a hex keypad driven by HexInputController and an HSV panel, and
 * shows one at a time inside a single LinearLayout root. onCreateView reads the start colour and
 * flag from the arguments, builds both panels' bindings from separately inflated layouts, wires
 * their title-bar buttons to listener objects that receive this fragment, and attaches the HSV
 * panel first. The mode property swaps which panel sits in the root, so it needs onCreateView to
 * have run because it dereferences the bindings and panels created there. onDestroyView frees the
 * HSV panel's bitmaps and drops both panels, while viewBinding lives on until onDestroy.
 */
package app.colorpicker

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBindings

import app.details.LinearPageBinding
import app.details.ColorPickerTitleBarBinding
import app.details.HsvColorPickerBinding
import com.fenleza.color.widget.HueSeekBarV0Kt
import com.fenleza.color.widget.SvColorMapKt
import com.fenleza.color.widget.HsvColorPanel
import com.fenleza.mirror.R

import app.details.HexInputBinding
import app.colorpicker2.HexInputController
import app.solraren.BaseBackToCloseFragment
import app.common.IndexedClickListener

class HexHsvPickerFragment : BaseBackToCloseFragment() {
	/**
	 * Non-null view of viewBinding; throws if read before onCreateView or after onDestroy.
	 */
	private val mViewBinding: LinearPageBinding get() = viewBinding!!
	var viewBinding: LinearPageBinding? = null

	lateinit var m_sCtx: Context

	/**
	 * Backing field for mode. onCreateView writes it directly, so the setter's view swap is
	 * skipped while the first panel is attached.
	 */
	private var currentMode: Int = 0
	var mode: Int
		get() = currentMode
		set(value) {
			// Setting the mode already shown does nothing, so a repeated choice never removes and
			// re-adds the same panel. A value other than the two constants updates currentMode but
			// leaves the views untouched.
			if (currentMode != value) {
				currentMode = value
				when (value) {
					MODE_HSV_PICKER -> {
						// Removes the root's first child, taken to be the panel currently shown,
						// before appending the other panel with its stored layout params.
						mViewBinding.root().removeViewAt(0)
						mViewBinding.root().addView(hsvPicker!!.binding.hsvColorPicker, mHsvColorPickerLayoutParams)//to add the HSV picker
					}
					MODE_HEX -> {
						mViewBinding.root().removeViewAt(0)
						mViewBinding.root().addView(pickerBinding!!.binding.root, mHexInputLayoutParams)
					}
				}
			}
		}

	/**
	 * The host: onColorChanged gets the colour picked, onColorPicked the current style (mode) when
	 * the title is tapped, so the host can offer the style choice.
	 */
	interface Listener {
		fun onColorChanged(color: Int)
		fun onColorPicked(style: Int)
	}

	/**
	 * Null when the attached context does not implement Listener, because of the as? cast in
	 * onAttach, so every use must handle null.
	 */
	var mListener: Listener? = null

	/** Shows the panel of [modeId] (MODE_HSV_PICKER or MODE_HEX), as picked in the style choice. */
	fun updateMode(modeId: Int) {
		mode = modeId
	}

	override val backTargetId: Int
		get() = 0

	override fun onAttach(context: Context) {
		super.onAttach(context)

		this.m_sCtx = context

		//for activities to implement Listener
		mListener = context as? Listener
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		//inflate
		val rootView: View = inflater.inflate(R.layout.fragment_color_picker, container, false)
			?: throw NullPointerException("rootView")
		val rootLayout = rootView as LinearLayout
		viewBinding = LinearPageBinding(rootLayout, 11, rootLayout)

		//Sets up the layout params for the hex input and HSV picker views
		val resources = this.resources
		// Both panels get fixed pixel sizes from dimension resources. The params are kept in
		// fields so the mode setter can reuse them on every swap.
		val hexInputWidth = resources.getDimensionPixelSize(R.dimen.hex_input_width)
		val hexInputHeight = resources.getDimensionPixelSize(R.dimen.hex_input_height)
		mHexInputLayoutParams = LinearLayout.LayoutParams(hexInputWidth, hexInputHeight)
		val hsvColorPickerWidth = resources.getDimensionPixelSize(R.dimen.hsv_color_picker_width)
		val hsvColorPickerHeight = resources.getDimensionPixelSize(R.dimen.hsv_color_picker_height)
		mHsvColorPickerLayoutParams = LinearLayout.LayoutParams(hsvColorPickerWidth, hsvColorPickerHeight)

		//get data from arguments
		var argumimentHexValue = ""
		val sColorPickerActivity: Boolean
		val argumentColor: Int
		// Bundle.getInt and getBoolean give 0 and false for missing keys; the init block supplies
		// both keys by default.
		requireArguments().let {
			argumentColor = it.getInt("inputColor")
			sColorPickerActivity = it.getBoolean("forColor2Color")
		}
		// The hex field starts prefilled only in this case; otherwise the controller gets an empty
		// string. The mask drops alpha and %06x pads to six lower-case digits, e.g. Color.WHITE
		// 0xFFFFFFFF gives "ffffff" and 0xFF00FF00 gives "00ff00".
		if (sColorPickerActivity) {
			argumimentHexValue = String.format("%06x", argumentColor and 0xFFFFFF)
		}

		//inflate the hex input
		val innerRoot = inflater.inflate(R.layout.hex_input, container, false)
		val btn0 = requireChildView<TextView>(innerRoot, R.id.btn_0)
		val btn1 = requireChildView<TextView>(innerRoot, R.id.btn_1)
		val btn2 = requireChildView<TextView>(innerRoot, R.id.btn_2)
		val btn3 = requireChildView<TextView>(innerRoot, R.id.btn_3)
		val btn4 = requireChildView<TextView>(innerRoot, R.id.btn_4)
		val btn5 = requireChildView<TextView>(innerRoot, R.id.btn_5)
		val btn6 = requireChildView<TextView>(innerRoot, R.id.btn_6)
		val btn7 = requireChildView<TextView>(innerRoot, R.id.btn_7)
		val btn8 = requireChildView<TextView>(innerRoot, R.id.btn_8)
		val btn9 = requireChildView<TextView>(innerRoot, R.id.btn_9)
		val btnA = requireChildView<TextView>(innerRoot, R.id.btn_a)
		val btnB = requireChildView<TextView>(innerRoot, R.id.btn_b)
		val btnBack = requireChildView<ImageView>(innerRoot, R.id.btn_back)
		val btnC = requireChildView<TextView>(innerRoot, R.id.btn_c)
		val clearButton = requireChildView<ImageView>(innerRoot, R.id.btn_clear)
		val btnD = requireChildView<TextView>(innerRoot, R.id.btn_d)
		val btnE = requireChildView<TextView>(innerRoot, R.id.btn_e)
		val btnF = requireChildView<TextView>(innerRoot, R.id.btn_f)
		val hostContainer = innerRoot as LinearLayout
		val hexValue = requireChildView<TextView>(innerRoot, R.id.hex_value)
		val hexValueContainer = requireChildView<LinearLayout>(innerRoot, R.id.hex_value_container)
		val phTitleBar = ColorPickerTitleBarBinding.a(requireChildView<View>(innerRoot, R.id.title_bar))
		val hexInputBinding = HexInputBinding(
			hostContainer, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9,
			btnA, btnB, btnBack, btnC, clearButton, btnD, btnE, btnF,
			hexValue, hexValueContainer, phTitleBar
		)
		// Every lookup above throws with the resource name if the layout lacks that id, so the
		// controller only ever receives a fully populated binding.
		pickerBinding = HexInputController(hexInputBinding, argumimentHexValue)

		//inflate the HSV picker
		val hsvRoot = inflater.inflate(R.layout.hsv_color_picker, container, false)
		val colorBarContainer = requireChildView<FrameLayout>(hsvRoot, R.id.color_bar_container)
		val hsvColorPickerContainer = hsvRoot as LinearLayout
		val hueBar = requireChildView<HueSeekBarV0Kt>(hsvRoot, R.id.hue_bar)
		val hueValue = requireChildView<TextView>(hsvRoot, R.id.hue_value)
		val sValue = requireChildView<TextView>(hsvRoot, R.id.s_value)
		val svMap = requireChildView<SvColorMapKt>(hsvRoot, R.id.sv_map)
		val hsvTitleBar = ColorPickerTitleBarBinding.a(requireChildView<View>(hsvRoot, R.id.title_bar))
		val vValue = requireChildView<TextView>(hsvRoot, R.id.v_value)
		// hsvColorPickerContainer is passed twice, so the same root LinearLayout fills two binding
		// slots.
		val rootContainerLayouts = HsvColorPickerBinding(
			hsvColorPickerContainer, colorBarContainer, hsvColorPickerContainer, hueBar,
			hueValue, sValue, svMap, hsvTitleBar, vValue
		)
		// The panel receives the full ARGB argument colour, unlike the hex field, which only sees
		// the masked RGB text.
		hsvPicker = HsvColorPanel(rootContainerLayouts, argumentColor, sColorPickerActivity)

		//here defines the color change listener interface
		val oOnHexHsvColorChangeListener2 = ColorChangeAdapter(0, this)
		//sets the color change listener interface
		pickerBinding!!.titleBar.setAction(oOnHexHsvColorChangeListener2)
		// One ColorChangeAdapter instance is shared by both title bars, so both panels report
		// through the same object.
		hsvPicker!!.titleBar.setAction(oOnHexHsvColorChangeListener2)

		//sets the title bar button listeners
		val oOnHexTitleButtonListener = HexTitleClickListener(0, this)
		pickerBinding!!.titleBar.binding.btnApply.setOnClickListener(oOnHexTitleButtonListener)

		val oOnHexTitleAltButtonListener = HexTitleAltClickListener(0, this)
		pickerBinding!!.titleBar.binding.btnClose.setOnClickListener(oOnHexTitleAltButtonListener)

		val oOnHsvTitleButtonListener = HsvTitleClickListener(0, this)
		hsvPicker!!.titleBar.binding.btnApply.setOnClickListener(oOnHsvTitleButtonListener)
		// The HSV close button uses IndexedClickListener with index 1, while the other three title
		// buttons use listener classes built with 0.
		val oOnHsvTitleAltButtonListener = IndexedClickListener(1, this)
		hsvPicker!!.titleBar.binding.btnClose.setOnClickListener(oOnHsvTitleAltButtonListener)

		//default: hsv picker
		currentMode = MODE_HSV_PICKER
		// Appended as the root's panel; the mode setter later removes child 0 to swap it out.
		mViewBinding.root().addView(hsvPicker!!.binding.hsvColorPicker, mHsvColorPickerLayoutParams)//to add the HSV picker

		return mViewBinding.root()
	}

	//finds a child view of the inflated layout, failing with the missing view's resource name
	private fun <T : View> requireChildView(root: View, id: Int): T =
		ViewBindings.findChildViewById<T>(root, id)
			?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

	override fun onDestroyView() {
		// The HSV panel's bitmaps are recycled and their fields nulled so the views keep no
		// reference to a recycled bitmap; each one is checked for null first.
		val colorPanel = hsvPicker
		if (colorPanel != null) {
			val panelBinding = colorPanel.binding
			val svMap = panelBinding.svMap
			val mapBitmap = svMap.mapBitmap
			if (mapBitmap != null) {
				mapBitmap.recycle()
				svMap.mapBitmap = null
			}
			val hueBar = panelBinding.hueBar
			val barBitmap = hueBar.barBitmap
			if (barBitmap != null) {
				barBitmap.recycle()
				hueBar.barBitmap = null
			}
			val overlayBitmap = hueBar.overlayBitmap
			if (overlayBitmap != null) {
				overlayBitmap.recycle()
				hueBar.overlayBitmap = null
			}
		}
		// Both panels are dropped with the view, but viewBinding stays set until onDestroy, so
		// mode must not be changed between these two callbacks.
		hsvPicker = null
		pickerBinding = null
		super.onDestroyView()
	}

	override fun onDestroy() {
		super.onDestroy()
		viewBinding = null
	}

	override fun onPause() {
		// Cancels any toast still on screen when the fragment pauses, so it does not outlive the
		// visible page.
		if (toast != null) {
			toast!!.cancel()
		}
		super.onPause()
	}

	lateinit var mHexInputLayoutParams: LinearLayout.LayoutParams
	lateinit var mHsvColorPickerLayoutParams: LinearLayout.LayoutParams
	var pickerBinding: HexInputController? = null
	var hsvPicker: HsvColorPanel? = null
	var toast: Toast? = null

	/**
	 * Runs at construction, so a fragment created without explicit arguments starts as white with
	 * the hex field prefilled; setting arguments later replaces this Bundle entirely.
	 */
	init {
		arguments = Bundle().apply {
			putInt("inputColor", Color.WHITE)
			putBoolean("forColor2Color", true)
		}
	}

	/**
	 * Mode values used by mode and updateMode. HSV is 0, matching currentMode's initial value, so
	 * the default panel already counts as selected.
	 */
	companion object {
		const val MODE_HEX = 1
		const val MODE_HSV_PICKER = 0
	}
}
