/*
 * Builds dialog content as a vertical stack of views chosen by a style code, then lets callers
 * fill and drive those views. The constructor's style switch calls private builders in a fixed
 * order, and that order is the top-to-bottom order on screen. Each builder assigns the lateinit
 * fields for the part it adds, and the public setters write to those fields. A setter whose part
 * the chosen style never built throws UninitializedPropertyAccessException, so callers must match
 * setters to the style they passed in.
 */
package app.mirror.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import app.colorpicker.ClearButtonListener
import app.icons3.ButtonStateDrawable
import app.icons3.CheckmarkDrawable
import app.icons3.RoundedRectDrawable
import app.resources.getColor
import app.resources.getColorStateList
import com.fenleza.mirror.R
import kotlin.math.roundToInt

class DialogLayout(context: FragmentActivity, style : Int) : LinearLayout(context) {

	private val context: Context = context
	private val resources: Resources = context.resources
	/**
	 * This is scaledDensity, so every size computed from it follows the user's font scale as well
	 * as screen density. At 2.0, for example, a factor of 10 gives 20 px.
	 */
	val density = getResources().displayMetrics.scaledDensity

	private lateinit var message : TextView
	private lateinit var editContainer : LinearLayout
	private lateinit var editor : EditText

	private lateinit var checkColumn : LinearLayout
	private lateinit var checkBox : CheckableImageView
	private lateinit var checkPrompt : CheckedTextView

	// title bar
	private lateinit var titleIcon : ImageView
	private lateinit var titleLabel : TextView

	private lateinit var listView : ListView

	/**
	 * If the style matches no branch, only the background is set and every lateinit field stays
	 * unset.
	 */
	init {
		orientation = LinearLayout.VERTICAL
		setBackgroundResource(R.color.dialog__background)

		when (style){
			DEFAULT_STYLE -> {
				addTitleBar()
				addMessage()
			}
			STYLE_SCROLL_MESSAGE -> {
				addTitleBar()
				addScrollableMessage()
			}
			STYLE_MESSAGE_EDITOR -> {
				addTitleBar()
				addMessage()
				addEditor()
			}
			STYLE_EDITOR -> {
				addTitleBar()
				addEditor()
			}
			STYLE_LIST -> {
				addTitleBar()
				addListView()
			}
			STYLE_SCROLL_MESSAGE_WITH_CHECK_BOX -> {
				addTitleBar()
				addScrollableMessage()
				addCheckRow()
			}
			STYLE_MESSAGE_EDITOR_WITH_CHECK_BOX -> {
				addTitleBar()
				addMessage()
				addCheckRow()
				addEditor()
			}
			// Builds its own horizontal bar instead of calling addTitleBar, so the icon can sit
			// left of the label; titleIcon is assigned only in this branch.
			STYLE_ICON_TITLE_BAR_DIALOG -> {
				val titleBar = LinearLayout(context)
				titleBar.orientation = LinearLayout.HORIZONTAL
				titleBar.setBackgroundColor(0xFFF2F2F2.toInt())
				// getDimensionPixelOffset truncates the dimension to an int, while addTitleBar
				// uses getDimensionPixelSize, which rounds.
				val heightTitleBar = resources.getDimensionPixelOffset(R.dimen.dialog_title_bar_height)
				addView(titleBar, LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, heightTitleBar))

				titleIcon = ImageView(context)
				// The icon is a square as tall as the bar, inset by this padding and pushed right
				// by twice it. At density 2.0 that is 10 px inset and a 20 px margin.
				val padding = (5*density).roundToInt()
				titleIcon.setPadding(padding, padding, padding, padding)
				val fly = LayoutParams(heightTitleBar,heightTitleBar)
				fly.leftMargin = padding*2
				titleBar.addView(titleIcon, fly)

				titleLabel = TextView(context)
				// Fill-parent height makes the label as tall as the bar, so CENTER_VERTICAL lines
				// it up with the icon.
				val flp = LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT)
				flp.setMargins(padding, 0,0,0)
				titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
				titleLabel.typeface = Typeface.DEFAULT_BOLD
				val COLOR_TITLE = 0xFF0090FF.toInt()
				titleLabel.setTextColor(COLOR_TITLE)
				titleLabel.setShadowLayer(1f, 1f, 1f, 0xFF000000.toInt())
				titleLabel.gravity = Gravity.CENTER_VERTICAL
				titleLabel.setSingleLine(true)
				titleLabel.ellipsize = TextUtils.TruncateAt.END
				titleBar.addView(titleLabel, flp)

				val divider = View(context)
				divider.setBackgroundColor(COLOR_TITLE)
				// The divider is added to this layout, not to titleBar, so it spans the full width
				// below the bar.
				addView(divider, LayoutParams(LayoutParams.FILL_PARENT, resources.getDimensionPixelSize(R.dimen.dialog_title_divider_height)))

				addMessage()
			}
			STYLE_MESSAGE_ONLY -> {
				addMessage()
			}
		}//end when
	}//end init

	// for style STYLE_LIST
	private fun addListView() {
		// The background and cacheColorHint both use the dialog background colour, so rows blend
		// with it while scrolling.
		listView = ListView(context)
		listView.setBackgroundColor(getColor(R.color.dialog__background, resources))
		listView.cacheColorHint = getColor(R.color.dialog__background, resources)
		listView.divider = ResourcesCompat.getDrawable(resources, R.drawable.common__divider_horizontal__light1, null)
		val flp = LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)
		addView(listView, flp)
	}//end fun addListView

	// for styles with an editor
	private fun addEditor() {
		// The container and the editor get the same fixed height, so the editor fills the
		// container exactly.
		val heightEditor = (40*density).roundToInt()
		val padding = (10*density).roundToInt()
		val paddingModified = (5*density).roundToInt()

		editContainer = LinearLayout(context)
		val rr = RoundedRectDrawable()
		// The rounded rectangle is the visible field outline. The editor's background is made
		// transparent below so that this shape shows through.
		ViewCompat.setBackground(editContainer, rr)

		val flp0 = LayoutParams(LayoutParams.FILL_PARENT, heightEditor)
		flp0.leftMargin = padding
		flp0.rightMargin = padding
		flp0.topMargin = paddingModified
		flp0.bottomMargin = paddingModified
		addView(editContainer, flp0)

		// The editor sits inside editContainer so that setEditorVisibility can hide the outline
		// and the text field together.
		editor = EditText(context)
		val flp = LayoutParams(LayoutParams.FILL_PARENT, heightEditor)
		editor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
		editor.typeface = Typeface.DEFAULT_BOLD
		editor.setTextColor(0xFF000000.toInt())
		editor.setPadding(padding, 0, padding, 0)
		editor.setBackgroundColor(0x00000000)
		editor.isCursorVisible = true
		editContainer.addView(editor, flp)
	}//end fun addEditor

	// for styles STYLE_SCROLL_MESSAGE_WITH_CHECK_BOX & STYLE_MESSAGE_EDITOR_WITH_CHECK_BOX
	private fun addCheckRow() {
		// The whole row is clickable and uses a press selector, so tapping the prompt text also
		// counts as a tap on the check box.
		checkColumn = LinearLayout(context)
		checkColumn.orientation = LinearLayout.HORIZONTAL
		checkColumn.setBackgroundResource(R.drawable.common_selector__normal_transparent__press_bkg_click1)

		// check boxes
		val intrinsicSize = (50*density)
		val checkSize = intrinsicSize.roundToInt()
		run {
			val cn = 0xFFAAAAAA.toInt()
			val ln = 0xFF0090FF.toInt()
			val np = 0xFFFFFFFF.toInt()
			val ns = 0xFFFFFFFF.toInt()
			val nc = CheckmarkDrawable(cn)
			val np1 = CheckmarkDrawable(np)
			val ns1 = CheckmarkDrawable(ns)
			// Both state drawables are built the same way and differ only in the first checkmark
			// colour. CheckableImageView receives both.
			val np2 = ButtonStateDrawable(nc, np1, ns1, 0.7f, 0.6f, 0.7f)
			val lc = CheckmarkDrawable(ln)
			val lp1 = CheckmarkDrawable(np)
			val ls1 = CheckmarkDrawable(ns)
			val lp2 = ButtonStateDrawable(lc, lp1, ls1, 0.7f, 0.6f, 0.7f)

			checkBox = CheckableImageView(context, np2, lp2)
			val flp = LayoutParams(checkSize, checkSize)
			checkColumn.addView(checkBox, flp)
		}//end run

		// prompt text
		checkPrompt = CheckedTextView(context)
		val flp = LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)
		checkPrompt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
		checkPrompt.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC)
		run {
			val linkTextColor = getColorStateList(R.color.common_selector__normal_gray_a__pressed_white__checked_ff0090ff, resources)
			checkPrompt.setTextColor(linkTextColor)
		}
		checkPrompt.gravity = Gravity.CENTER_VERTICAL
		// Matching the prompt's minimum height to the check box size keeps short prompts
		// vertically centred beside the box.
		checkPrompt.minHeight = intrinsicSize.roundToInt()
		checkColumn.addView(checkPrompt, flp)
		val padding = (10*density).roundToInt()
		checkPrompt.setPadding(0,0,padding,0)

		val flp0 = LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)
		addView(checkColumn, flp0)
		// A view keeps one click listener, so a later call to setOnCheckBoxClickListener replaces
		// this one.
		checkColumn.setOnClickListener(ClearButtonListener(3, this))
	}//end fun addCheckRow

	// for styles STYLE_SCROLL_MESSAGE & STYLE_SCROLL_MESSAGE_WITH_CHECK_BOX
	private fun addScrollableMessage() {
		val sv = ScrollView(context)
		// Zero height with weight 1 makes the scroll view take only the space the other children
		// leave. A long message therefore scrolls instead of pushing the check row below it off
		// screen.
		val flp0 = LayoutParams(LayoutParams.FILL_PARENT,0,1.0f)
		addView(sv,flp0)

		message = TextView(context)
		// FrameLayout params are used because the message's parent here is a ScrollView, which is
		// a FrameLayout.
		val flp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
		message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
		message.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
		message.setTextColor(0xFF555555.toInt())
		message.setShadowLayer(1f, 1f, 1f, 0xFFFFFFFF.toInt())
		message.gravity = Gravity.CENTER_VERTICAL
		val padding = (10*density).roundToInt()
		message.setPadding(padding, padding, padding, padding)
		val minHeight = (50*density).roundToInt()
		message.minHeight = minHeight
		sv.addView(message, flp)
	}//end fun addScrollableMessage

	// for styles with a plain (non-scrolling) message
	private fun addMessage() {
		// Unlike addScrollableMessage, the text is added straight to this layout, so a long
		// message grows the dialog instead of scrolling.
		message = TextView(context)
		val flp = LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)
		message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
		message.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
		message.setTextColor(0xFF555555.toInt())
		message.setShadowLayer(1f, 1f, 1f, 0xFFFFFFFF.toInt())
		message.gravity = Gravity.CENTER_VERTICAL
		val padding = (10*density).roundToInt()
		message.setPadding(padding, padding, padding, padding)
		val minHeight = (50*density).roundToInt()
		message.minHeight = minHeight
		addView(message, flp)
	}//end addMessage()

	/**
	 * Only usable with STYLE_LIST, the one style that creates listView.
	 */
	fun setAdapter(adapter: BaseAdapter?) = listView.setAdapter(adapter)

	fun setCheckPrompt(prompt: Int) = checkPrompt.setText(prompt)

	fun setCheckPrompt(prompt: String) = checkPrompt.setText(prompt)

	/**
	 * Moving the selection to the text's length puts the cursor after the last character, so
	 * typing appends to the content.
	 */
	fun setEditorContent(content: String) {
		editor.setText(content)
		editor.setSelection(content.length)
	}//end fun setEditorContent

	/**
	 * Leading and trailing whitespace is dropped, so "  abc " reads as "abc" and input of only
	 * spaces reads as an empty string.
	 */
	val editorContent: String
		get() = editor.text.toString().trim()

	fun setEditorHint(hint: Int) = editor.setHint(hint)

	fun setEditorHint(hint: String) = editor.setHint(hint)

	fun setEditorSingleLine(singleLine: Boolean) = editor.setSingleLine(singleLine)

	/**
	 * Visibility is applied to the container, so the outline hides with the text. Focus is
	 * requested only when the editor is shown, never for INVISIBLE or GONE.
	 */
	fun setEditorVisibility(visibility: Int) {
		editContainer.visibility = visibility
		if (visibility == VISIBLE) {
			editor.requestFocus()
		}
	}//end fun setEditorVisibility

	fun setMessage( message : Int ) = this.message.setText(message)

	fun setMessage( string : String ) = this.message.setText(string)

	/**
	 * The caller's listener is wrapped together with this layout, replacing the listener set in
	 * addCheckRow.
	 */
	fun setOnCheckBoxClickListener(listener: View.OnClickListener) = checkColumn.setOnClickListener(CheckClickListener(this, listener))

	/**
	 * The dialog is passed into the wrapper together with the caller's listener.
	 */
	fun setOnListItemClickListener(dialog : AlertDialog, listener : AdapterView.OnItemClickListener) = listView.setOnItemClickListener(ItemClickListener(dialog, listener))

	/**
	 * Throws for STYLE_MESSAGE_ONLY, because that style never creates titleLabel.
	 */
	fun setTitle( title : Int ) = titleLabel.setText(title)

	fun setTitle( string : String ) = titleLabel.setText(string)

	// for style STYLE_ICON_TITLE_BAR_DIALOG
	fun setTitleIcon(drawable : Drawable) = titleIcon.setImageDrawable(drawable)

	/**
	 * The label itself serves as the title bar: its background colour and fixed height come from
	 * the label. The divider below takes the title colour.
	 */
	private fun addTitleBar() {
		titleLabel = TextView(context)
		val heightTitleBar = resources.getDimensionPixelSize(R.dimen.dialog_title_bar_height)
		val flp = LayoutParams(LayoutParams.FILL_PARENT, heightTitleBar)
		titleLabel.setBackgroundColor(0xFFF2F2F2.toInt())
		titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
		titleLabel.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
		val COLOR_TITLE = 0xFF0090FF.toInt()
		titleLabel.setTextColor(COLOR_TITLE)
		titleLabel.gravity = Gravity.CENTER_VERTICAL
		val padding = resources.getDimensionPixelSize(R.dimen.dialog_title_label_padding_h)
		titleLabel.setPadding(padding, 0,padding,0)
		titleLabel.setSingleLine(true)
		titleLabel.ellipsize = TextUtils.TruncateAt.END
		val paddingModified = (10*density).roundToInt()
		titleLabel.setPadding(paddingModified,0,paddingModified,0)
		addView(titleLabel, flp)

		val divider = View(context)
		divider.setBackgroundColor(COLOR_TITLE)
		addView(divider, LayoutParams(LayoutParams.FILL_PARENT, resources.getDimensionPixelSize(R.dimen.dialog_title_divider_height)))
	}//end addTitleBar()

	/**
	 * Copies the box's new checked state to the prompt, so its colour state list switches to the
	 * checked colour together with the box. Both views are then redrawn.
	 */
	fun toggleCheckBox() {
		checkBox.toggle()
		checkPrompt.isChecked = checkBox.isChecked
		checkBox.invalidate()
		checkPrompt.invalidate()
	}

	/**
	 * init matches against these values. Any other integer passed as the style leaves the layout
	 * empty.
	 */
	companion object {
		/*
			DEFAULT_STYLE : title + message
		 */
		const val DEFAULT_STYLE = 0

		/*
			STYLE_SCROLL_MESSAGE : title + scrollable message
		 */
		const val STYLE_SCROLL_MESSAGE = 1

		/*
			STYLE_MESSAGE_EDITOR : title + message + editor
		 */
		const val STYLE_MESSAGE_EDITOR = 2

		/*
			STYLE_EDITOR : title + editor
		 */
		const val STYLE_EDITOR = 3

		/*
			STYLE_LIST : title + list view
		 */
		const val STYLE_LIST = 4

		/*
			STYLE_SCROLL_MESSAGE_WITH_CHECK_BOX : title + scrollable message + check box
		 */
		const val STYLE_SCROLL_MESSAGE_WITH_CHECK_BOX = 5

		/*
			STYLE_MESSAGE_EDITOR_WITH_CHECK_BOX : title + message + check box + editor
		 */
		const val STYLE_MESSAGE_EDITOR_WITH_CHECK_BOX = 6

		/*
			style : icon + title + message
		 */
		const val STYLE_ICON_TITLE_BAR_DIALOG = 7

		/*
			STYLE_MESSAGE_ONLY : message
		 */
		const val STYLE_MESSAGE_ONLY = 8
	}
}
