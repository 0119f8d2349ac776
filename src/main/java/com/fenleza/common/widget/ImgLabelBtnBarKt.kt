package com.fenleza.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.mirror.ui.IntSize

/**
 * A row of equal-width buttons, each an icon over a label. A button's tag is its index, so one
 * listener can serve the whole bar.
 */
class ImgLabelBtnBarKt(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
	private var barWidth = 0

	init {
		orientation = HORIZONTAL
	}

	/**
	 * size is the bar's width and height in pixels; the buttons share the width evenly.
	 */
	internal fun setup(size: IntSize, bkgColor: Int) {
		barWidth = size.width
		setBackgroundColor(bkgColor)
	}

	/**
	 * Replaces the buttons with count empty ones. The second argument is passed by the callers
	 * (true or false) without any effect known from them; it is ignored here.
	 */
	fun setItemCount(count: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
		removeAllViews()
		val itemWidth = if (barWidth > 0 && count > 0) barWidth / count else 0
		for (i in 0 until count) {
			val item = LinearLayout(context)
			item.orientation = VERTICAL
			item.gravity = Gravity.CENTER
			item.tag = i
			val icon = ImageView(context)
			item.addView(icon, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
			val label = TextView(context)
			label.setTextColor(Color.WHITE)
			label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
			label.gravity = Gravity.CENTER
			label.isSingleLine = true
			item.addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
			addView(item, if (itemWidth > 0) LayoutParams(itemWidth, LayoutParams.MATCH_PARENT)
				else LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
		}
	}

	/**
	 * label is a string resource id.
	 */
	fun setItem(index: Int, label: Int, icon: Drawable) {
		val item = getChildAt(index) as LinearLayout
		(item.getChildAt(0) as ImageView).setImageDrawable(icon)
		(item.getChildAt(1) as TextView).setText(label)
	}

	fun setItemClickListener(index: Int, listener: View.OnClickListener?) {
		getChildAt(index).setOnClickListener(listener)
	}

	/**
	 * Leaves no button selected.
	 */
	fun clearSelection() {
		for (i in 0 until childCount) getChildAt(i).isSelected = false
	}
}
