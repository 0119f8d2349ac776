/*
 * Builds a bar from a hidden back button and a scroll view holding a row of items, each an icon
 * over a label. setup stores the bar's width and the back button's size. setItemCount then uses
 * these to choose between fixed item widths, which can scroll, and weighted widths, which share
 * the viewport. setup must therefore run first to get fixed widths. setItem, the click setters and
 * the selection helpers then reach the items by index.
 */
package com.fenleza.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import icons.ChevronIcon
import app.mirror.ui.IntSize

/**
 * A row of buttons, each an icon over a label, after an optional back button. A button's tag is
 * its index, so one listener can serve the whole bar. When more buttons come than the width holds
 * (getBtnCount), they keep one slot's width and the row scrolls, half a button showing at the end.
 */
class ImgLabelBtnBarKt(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
	/**
	 * Set only by setup. It stays 0 until then, which leaves the items weighted.
	 */
	private var barWidth = 0

	/** The back button before the row, shown on sub bars only. */
	val btnBack = ImageView(context)
	val scrollView = HorizontalScrollView(context)
	val contentLayout = LinearLayout(context)

	init {
		orientation = HORIZONTAL
		btnBack.setImageDrawable(ChevronIcon())
		btnBack.scaleType = ImageView.ScaleType.CENTER_INSIDE
		btnBack.visibility = GONE
		addView(btnBack, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
		scrollView.isHorizontalScrollBarEnabled = false
		scrollView.addView(contentLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
		addView(scrollView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
	}

	/**
	 * size is the bar's width and height in pixels; the buttons share the width evenly.
	 */
	internal fun setup(size: IntSize, bkgColor: Int) {
		barWidth = size.width
		btnBack.layoutParams = LayoutParams(size.height, LayoutParams.MATCH_PARENT)
		setBackgroundColor(bkgColor)
	}

	/**
	 * Replaces the buttons with count empty ones; withBackButton shows the back button before them
	 * (the sub bars).
	 */
	fun setItemCount(count: Int, withBackButton: Boolean) {
		contentLayout.removeAllViews()
		btnBack.visibility = if (withBackButton) VISIBLE else GONE
		// Before setup the back button's width is WRAP_CONTENT, a negative constant, so it counts
		// as 0 here.
		val backWidth = if (withBackButton) btnBack.layoutParams.width.coerceAtLeast(0) else 0
		val rowWidth = barWidth - backWidth
		var itemWidth = if (rowWidth > 0 && count > 0) rowWidth / count else 0
		if (barWidth > 0) {
			// Take a 1080 px bar at density 3, which is 360 dp, with no back button: getBtnCount
			// gives 5 and the slot is 1080 / 5.5 = 196 px. Four buttons get 270 px each. Eight
			// buttons would get 135, so they take 196 instead and the row scrolls with five and a
			// half showing.
			val slot = (barWidth / (getBtnCount(barWidth / resources.displayMetrics.density) + 0.5f)).toInt()
			if (itemWidth < slot) itemWidth = slot
		}
		for (i in 0 until count) {
			val item = LinearLayout(context)
			item.orientation = VERTICAL
			item.gravity = Gravity.CENTER
			// The tag is the position, so one listener can tell the items apart.
			item.tag = i
			val icon = ImageView(context)
			item.addView(icon, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
			val label = TextView(context)
			label.setTextColor(Color.WHITE)
			label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
			label.gravity = Gravity.CENTER
			label.isSingleLine = true
			item.addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
			contentLayout.addView(item, if (itemWidth > 0) LayoutParams(itemWidth, LayoutParams.MATCH_PARENT)
				else LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
		}
		// Only weighted items need the scroll view to stretch its content to the viewport. Fixed
		// widths set the row's size themselves.
		scrollView.isFillViewport = itemWidth <= 0
	}

	/**
	 * label is a string resource id.
	 */
	fun setItem(index: Int, label: Int, icon: Drawable) {
		// Children 0 and 1 are the icon and the label, in the order setItemCount adds them. The
		// index must name an existing item.
		val item = contentLayout.getChildAt(index) as LinearLayout
		(item.getChildAt(0) as ImageView).setImageDrawable(icon)
		(item.getChildAt(1) as TextView).setText(label)
	}

	fun setItemClickListener(index: Int, listener: View.OnClickListener?) {
		contentLayout.getChildAt(index).setOnClickListener(listener)
	}

	fun setOnBtnBackClickListener(listener: View.OnClickListener?) {
		btnBack.setOnClickListener(listener)
	}

	/**
	 * Leaves no button selected.
	 */
	fun clearSelection() {
		for (i in 0 until contentLayout.childCount) contentLayout.getChildAt(i).isSelected = false
	}

	/** Shows the buttons as they were last set: back at the start of the row, none selected. */
	fun refresh() {
		clearSelection()
		scrollToStart()
		requestLayout()
	}

	/** The buttons stay, none selected: back closed the tool's panel, the bar itself stays. */
	fun reset() {
		clearSelection()
	}

	fun scrollToStart() {
		scrollView.scrollTo(0, 0)
	}

	companion object {
		/** How many whole buttons a bar this wide (in dp) shows: one per 72 dp, at least one. */
		@JvmStatic
		fun getBtnCount(widthDp: Float): Int = (widthDp / 72f).toInt().coerceAtLeast(1)
	}
}
