/*
 * A fragment for editing a text string, choosing its horizontal alignment and picking a typeface
 * from built-in or external fonts. onAttach takes a font provider, a result listener and an ad
 * host from the host context. onCreateView binds the views, reads starting values from the
 * arguments newInstance stored, and wires the click handlers. The chosen font is held in two
 * indices, insideTypefaceIndex and extTypefaceIndex, and the item click handler keeps one of them
 * at -1; FontListAdapter reads them to mark the selected row. A banner ad is created only for
 * non-pro users, then paused, resumed and destroyed with the fragment.
 */
package app.addnew

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.actions.ActionClickListener
import app.ads.AdHostProvider
import app.ads.BannerAdHolder
import app.buttonrow.ButtonRowBinding
import app.chooser.ClickAction
import app.details.DetailsBinding
import app.solraren.BaseBackToCloseFragment
import app.solraren.ClickAction2
import app.solraren.FragmentClickListener
import app.solraren.ViewClickListener
import app.icons3.ButtonStateDrawable
import app.icons3.CheckmarkDrawable
import app.icons3.ChevronIcon
import app.icons3.ColorFill
import app.icons3.ColorFill2
import app.icons3.ColorFill3
import app.icons3.ColorFill4
import app.icons3.ColorFill5
import app.mirror.ui.ToggleViewHolder
import app.mirror.ui.ViewMap
import app.model.FontManager
import app.textstyle.ColorPaletteAdapter
import app.ui.ClickListener
import app.details.ApplyTitleBarBinding
import app.ui.ScreensClickListener
import com.fenleza.common.widget.ActionLayerKt
import com.fenleza.mirror.R
import databinding.ToggleItemBinding

class TextContentFragment : BaseBackToCloseFragment() {

  override val backTargetId: Int
    get() = 200

  override fun onBackPressed() {
    // Detaches the font list adapter before the base class closes the fragment; refreshFontList
    // attaches it again. binding is used with !!, so this must run while the view exists.
    binding!!.fontList.adapter = null
    super.onBackPressed()
  }

  /**
   * Set in onAttach, and stays null when the host context does not implement Listener.
   */
  var listener: Listener? = null
  private var fontProvider: FontProvider? = null
  private var adProvider: AdHostProvider? = null
  private var adController: BannerAdHolder? = null

  interface Listener {
    fun onApply(content: String, alignment: Int, typeface: Typeface, typefaceIndex: Int)
    fun onCancel()
  }

  interface FontProvider {
    val fontManager: FontManager
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Each of the three host interfaces is optional: a context that lacks one leaves that field
    // null instead of failing.
    fontProvider = if (context is FontProvider) context else null
    listener = if (context is Listener) context else null
    adProvider = if (context is AdHostProvider)
      context
    else
      null
    // Captured before onCreateView, which dereferences fontManager with !!, so the host must
    // supply a FontProvider for the view to build.
    fontManager = fontProvider?.fontManager
  }

  /**
   * Assigned in onCreateView and cleared in onDestroyView; the handlers below reach the views
   * through it with !!.
   */
  var binding: DetailsBinding? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val v = inflater.inflate(R.layout.fragment_sb_text_content, container, false)

    // looks up a child view, failing with its resource name when it is missing
    fun <T : View> findRequiredView(parent: View, id: Int): T =
        ViewBindings.findChildViewById<T>(parent, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(id))

    val actionsLayer = findRequiredView<ActionLayerKt>(v, R.id.actions_layer)
    val adViewContainer = findRequiredView<RelativeLayout>(v, R.id.ad_view_container)
    val btnFontsFolder = findRequiredView<ImageView>(v, R.id.btn_fonts_folder)
    val btnFontsInside = findRequiredView<ImageView>(v, R.id.btn_fonts_inside)
    val btnHideKeyboard = findRequiredView<ImageView>(v, R.id.btn_hide_keyboard)
    val pickFonts = ButtonRowBinding.bind(findRequiredView<View>(v, R.id.btn_pick_fonts_folder))
    val text = findRequiredView<EditText>(v, R.id.edit_text_area)
    // The result is discarded, so this call only makes inflation fail when the view is missing.
    findRequiredView<TextView>(v, R.id.ext_fonts_prompt)
    val extFontsPromptContainer = findRequiredView<ScrollView>(v, R.id.ext_fonts_prompt_container)
    val fontList = findRequiredView<ListView>(v, R.id.font_list)
    // The layout's root must be a LinearLayout, or this cast throws.
    val root = v as LinearLayout
    val titleBarView = findRequiredView<View>(v, R.id.title_bar)
    val btnApply = findRequiredView<ImageView>(titleBarView, R.id.btn_apply)
    val btnBack = findRequiredView<ImageView>(titleBarView, R.id.btn_back)
    val label = findRequiredView<TextView>(titleBarView, R.id.label)
    val titleBarLayout = titleBarView as LinearLayout
    val titleBar = ApplyTitleBarBinding(titleBarLayout, btnApply, btnBack, label, titleBarLayout)

    DetailsBinding(root, actionsLayer, adViewContainer, btnFontsFolder, btnFontsInside, btnHideKeyboard,
        pickFonts, text, extFontsPromptContainer, fontList, titleBar).run {
      binding = this

      //## params
      //##--------------------------------------

      val args = arguments ?: return v
      // Without arguments the method returned early above and wired no views. Defaults here are
      // alignment 1 (centre) and -1 for both typeface indices, meaning no choice. requestCode
      // becomes 0 when its key is absent.
      alignment = args.getInt(ARG_ALIGNMENT, 1)
      insideTypefaceIndex = args.getInt(ARG_INSIDE_TYPEFACE_INDEX, -1)
      extTypefaceIndex = args.getInt(ARG_EXT_TYPEFACE_INDEX, -1)
      requestCode = args.getInt(ARG_REQUEST_CODE)
      isPro = args.getBoolean(ARG_IS_PRO, false)

      // Resolved from the activity once per view creation.
      inputMethodManager =
          requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

      //## init views
      //##--------------------------------------

      //init title bar
      //-----------------
      titleBar.btnApply.setImageDrawable(
          ButtonStateDrawable(CheckmarkDrawable(-1), CheckmarkDrawable(-1), CheckmarkDrawable(-1), 0.8f, 0.68f, 0.8f)
      )
      titleBar.btnBack.setImageDrawable(
          ButtonStateDrawable(ChevronIcon(-1), ChevronIcon(-1), ChevronIcon(-1), 0.8f, 0.68f, 0.8f)
      )
      titleBar.label.setText(R.string.edit_text_content)
      titleBar.btnApply.setOnClickListener(ClickAction(7, this@TextContentFragment))
      titleBar.btnBack.setOnClickListener(FragmentClickListener(this@TextContentFragment, 4))

      //init input area
      //-----------------
      var content = args.getString(ARG_CONTENT)
      // A missing content string becomes empty, so setText always receives a value.
      if (content == null)
        content = ""
      // A built-in index takes precedence over an external one. For example, inside=-1 and ext=2
      // loads external typeface 2. When neither is set, DEFAULT_INDEX 0 is stored so the font list
      // marks built-in row 0 as selected.
      if (insideTypefaceIndex != -1) {
        text.typeface = fontManager!!.getInsideTypeface(insideTypefaceIndex)
      } else if (extTypefaceIndex != -1) {
        text.typeface = fontManager!!.getExtTypeface(extTypefaceIndex)
      } else {
        insideTypefaceIndex = DEFAULT_INDEX
        text.typeface = fontManager!!.getInsideTypeface(insideTypefaceIndex)
      }
      text.setText(content)

      //init alignment list
      //-----------------
      alignmentAdapter = ColorPaletteAdapter().apply {
        // Seeds the adapter's highlight with the current alignment so the starting choice shows as
        // selected.
        selectedIndex = this@TextContentFragment.alignment
      }
      alignmentList.adapter = alignmentAdapter
      //setup list item click listener
      alignmentList.setOnActionClickListener(AlignmentClickListener())

      // Sets the text field's gravity to match the alignment read from the arguments.
      applyAlignment()

      //init buttons
      //-----------------
      btnHideKeyboard.apply {
        val bc = ColorFill(0xee555555.toInt())
        val nBc = ColorFill(0xff46659e.toInt())
        val pBc = ColorFill(0xff46659e.toInt())
        ViewCompat.setBackground(this, ButtonStateDrawable(bc, nBc, pBc, 1.0f, 1.0f, 1.0f))
      }
      btnHideKeyboard.setImageDrawable(
          ButtonStateDrawable(ColorFill3(), ColorFill3(), ColorFill3(), 0.8f, 0.68f, 0.8f)
      )
      btnHideKeyboard.setOnClickListener(ActionClickListener(3, this@TextContentFragment))

      //init tab fonts
      //-----------------
      fontListAdapter = FontListAdapter(requireContext()).apply {
        // The list starts in built-in mode, so getView reads insideFontNames and
        // insideTypefaceIndex.
        insideFonts = true
      }
      fontList.adapter = fontListAdapter
      fontList.setOnItemClickListener(FontItemClickListener())
      // Inflated with fontList as parent only for layout params; attachToRoot is false, so it is
      // not added to the list here.
      mHeaderView = inflater.inflate(R.layout.btn_pick_fonts_folder, fontList, false)
      ButtonRowBinding.bind(mHeaderView!!).apply {
        (icon as ImageView).setImageDrawable(ButtonStateDrawable(ColorFill2(0xff378035.toInt()), ColorFill2(-1), ColorFill2(-1), 1.0f, 0.85f, 1.0f
        ))
        (this.container as LinearLayout).setOnClickListener(ClickAction2(4, this@TextContentFragment))
      }
      btnFontsFolder.setImageDrawable(
          ButtonStateDrawable(
              ColorFill4(), ColorFill4(), ColorFill4(), 1.0f, 0.85f, 1.0f
          ))
      btnFontsInside.setImageDrawable(
          ButtonStateDrawable(
              ColorFill5(), ColorFill5(), ColorFill5(), 1.0f, 0.85f, 1.0f
          ))
      btnFontsInside.setOnClickListener(ScreensClickListener(6, this@TextContentFragment))
      btnFontsFolder.setOnClickListener(ViewClickListener(5, this@TextContentFragment))

      pickFonts.apply {
        (icon as ImageView).setImageDrawable(ButtonStateDrawable(ColorFill2(0xff378035.toInt()), ColorFill2(-1), ColorFill2(-1), 1.0f, 0.85f, 1.0f
        ))
        (this.container as LinearLayout).setOnClickListener(ClickListener(7, this@TextContentFragment))
      }

      // Runs the built-in fonts button's click listener once at startup, just as a tap would.
      btnFontsInside.performClick()

      //## init banner ad units
      //##--------------------------------------
      val adSettings = if (!isPro) adProvider?.getSettings() else null
      if (adSettings != null) {
        adController = BannerAdHolder(adViewContainer, adSettings, adProvider!!.isAdsEnabled())
      }
    }

    return v
  }

  override fun onDestroy() {
    // Drops the row-view-to-holder entries the adapter collected.
    fontListAdapter?.holderCache?.clear()
    adController?.destroy()

    // With fontManager null, FontListAdapter.getCount returns 0 if the list is asked again.
    fontManager = null

    // Cancels any toast still showing from refreshFontList.
    toast?.cancel()

    super.onDestroy()
  }

  override fun onDestroyView() {
    binding = null

    super.onDestroyView()
  }

  override fun onPause() {
    // The ad pauses before the base onPause and resumes after the base onResume.
    adController?.pauseAd()

    super.onPause()
  }

  override fun onResume() {
    super.onResume()

    adController?.resumeAd()
  }

  var inputMethodManager: InputMethodManager? = null
  private var isPro = false

  //alignment list
  //-----------------
  private lateinit var alignmentAdapter: ColorPaletteAdapter
  /**
   * 0 is left, 1 is centre and 2 is right, as mapped in applyAlignment.
   */
  var alignment = 1

  //tab fonts
  //-----------------
  var fontManager: FontManager? = null
  var fontListAdapter: FontListAdapter? = null
  var mHeaderView: View? = null

  private var toast: Toast? = null

  /**
   * -1 until onCreateView reads the arguments, then the stored value, or 0 if none was stored.
   */
  var requestCode = -1

  /**
   * -1 means no font from that source is selected.
   */
  private var insideTypefaceIndex = -1
  private var extTypefaceIndex = -1

  inner class AlignmentClickListener: View.OnClickListener {

    /**
     * Only Int tags are acted on, and tapping the current alignment does nothing. Otherwise the
     * new index updates the field and the adapter highlight, redraws the list and reapplies
     * gravity.
     */
    override fun onClick(v: View) {
      val tag = v.tag
      if (tag != null) {
        if (tag is Int) {
          val index = tag
          if (alignment != index) {
            alignment = index
            alignmentAdapter.selectedIndex = index
            binding!!.alignmentList.notifyDataSetChanged()
            applyAlignment()
          }
        }
      }
    }

  }

  /**
   * Uses absolute LEFT and RIGHT instead of START and END, so alignment does not mirror in
   * right-to-left layouts. Values outside 0..2 leave gravity unchanged.
   */
  @SuppressLint("RtlHardcoded")
  fun applyAlignment() {
    when (alignment) {
      0 -> binding!!.text.gravity = Gravity.LEFT
      1 -> binding!!.text.gravity = Gravity.CENTER_HORIZONTAL
      2 -> binding!!.text.gravity = Gravity.RIGHT
    }
  }

  //## action methods
  //--------------------------------------

  fun refreshFontList() {
    // An active external choice is reset to the first external font, for example index 3 becomes
    // 0, because the external list may have changed. With index -1 the text keeps its built-in
    // typeface.
    if (extTypefaceIndex != -1) {
      extTypefaceIndex = 0
      binding!!.text.typeface = fontManager!!.getExtTypeface(extTypefaceIndex)
    }
    // Attaches the adapter again, since onBackPressed sets it to null, then switches to the
    // external tab through its click listener.
    binding!!.fontList.adapter = fontListAdapter
    binding!!.extFontsTab.performClick()
    // Cancels the previous toast first, so repeated refreshes show one message instead of a queue.
    if (fontManager!!.extFontNames.isEmpty()) {
      toast?.cancel()
      toast = Toast.makeText(activity, R.string.prompt_toast__no_fonts_folder, Toast.LENGTH_SHORT)
      toast!!.show()
    }
  }

  inner class FontItemClickListener: AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
      // On the built-in tab the position is the font index. On the external tab row 0 is ignored
      // and row n selects external index n-1; for example, tapping row 3 stores extTypefaceIndex 2
      // and clears the built-in index.
      if (binding!!.insideFontsTab.isSelected) {
        insideTypefaceIndex = position
        extTypefaceIndex = -1
        binding!!.text.typeface = fontManager!!.getInsideTypeface(position)
      } else {
        if (position > 0) {
          insideTypefaceIndex = -1
          extTypefaceIndex = position - 1
          binding!!.text.typeface = fontManager!!.getExtTypeface(extTypefaceIndex)
        }
      }

      // Redraws the rows so the selection mark moves to the new font.
      fontListAdapter!!.notifyDataSetChanged()
    }

  }

  companion object {
    private val ARG_CONTENT = "content"
    private val ARG_ALIGNMENT = "alignment"
    private val ARG_INSIDE_TYPEFACE_INDEX = "insideTypefaceIndex"
    private val ARG_EXT_TYPEFACE_INDEX = "extTypefaceIndex"
    private val ARG_REQUEST_CODE = "requestCode"
    private val ARG_IS_PRO = "isPro"

    /**
     * Built-in font index used when the arguments name no font.
     */
    private val DEFAULT_INDEX = 0

    /**
     * Stores every starting value in the fragment's arguments, which Android keeps when it
     * recreates the fragment, and onCreateView reads them back.
     */
    fun newInstance(
        alignment: Int, insideTypefaceIndex: Int, extTypefaceIndex: Int, requestCode: Int, content: String,
        isPro: Boolean
    ): TextContentFragment = TextContentFragment().apply {
      arguments = Bundle().also { args ->
        args.putString(ARG_CONTENT, content)
        args.putInt(ARG_ALIGNMENT, alignment)
        args.putInt(ARG_INSIDE_TYPEFACE_INDEX, insideTypefaceIndex)
        args.putInt(ARG_EXT_TYPEFACE_INDEX, extTypefaceIndex)
        args.putInt(ARG_REQUEST_CODE, requestCode)
        args.putBoolean(ARG_IS_PRO, isPro)
      }
    }
  }

  /**
   * inner classes
   */

  inner class FontListAdapter(context: Context) : BaseAdapter() {

    /**
     * Returns 0 while fontManager is null, for example after onDestroy; otherwise it returns the
     * size of the list for the current mode.
     */
    override fun getCount(): Int = if (fontManager == null)
      0
    else if (insideFonts)
      fontManager!!.insideFontNames.size
    else
      fontManager!!.extFontNames.size

    /**
     * No row data object or id is provided; FontItemClickListener works only from the position.
     */
    override fun getItem(position: Int): Any? {
      return null
    }

    override fun getItemId(position: Int): Long {
      return 0
    }

    var insideFonts = true

    private val inflater = LayoutInflater.from(context)

    /**
     * Maps each row view to its holder so recycled views skip binding again; onDestroy clears it.
     */
    val holderCache = ViewMap<ToggleViewHolder>()

    /**
     * A null convertView inflates and binds a new row. A recycled view reuses its cached holder,
     * or binds a new one when none is cached. Holders are cached the first time a view is seen.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
      var view = convertView
      val holderCache = this.holderCache
      val holder: ToggleViewHolder = (
          if (view == null) {
            val b = ToggleItemBinding.bind(inflater.inflate(R.layout.list_item_single_line_toggle, parent, false))
            view = b.root as LinearLayout
            ToggleViewHolder(b)
          } else {
            holderCache[view] ?: ToggleViewHolder(ToggleItemBinding.bind(view))
          }).apply {
        // cache this holder
        if (holderCache[view!!] == null) {
          holderCache.put(view!!, this)
        }
      }

      (holder.binding.label as TextView).apply {
        // Each row is drawn in the typeface it names, taken from the list for the current mode.
        typeface = if (insideFonts)
          fontManager!!.getInsideTypeface(position)
        else
          fontManager!!.getExtTypeface(position)
      }

      (if (insideFonts)
        fontManager!!.insideFontNames[position] as String
      else
        fontManager!!.extFontNames[position] as String).also { text ->
        (holder.binding.label as TextView).text = text
      }

      (if (insideFonts)
        position == insideTypefaceIndex
      else
        position == extTypefaceIndex).also { isToShow ->
        val drawable = holder.drawable
        // The selected row's toggle drawable gets level 0 and every other row gets level 1. In
        // external mode with extTypefaceIndex 2, only row 2 gets level 0.
        if (isToShow) {
          drawable.level = 0
        } else {
          drawable.level = 1
        }
        (holder.binding.toggleIcon as ImageView).invalidate()
      }

      return view!!
    }

  }

}
