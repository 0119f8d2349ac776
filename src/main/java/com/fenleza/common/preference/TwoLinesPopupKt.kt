/*
 * Builds a fixed-height preference row in code: a weighted column holding a bold single-line label
 * over a smaller gray description, followed by a square icon on the right. Callers set the texts
 * by resource id or string and may hide the icon. Whatever layout params a parent assigns get
 * their height replaced by the preference item height dimension.
 */
package com.fenleza.common.preference

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.icons3.ImageDrawable
import com.fenleza.mirror.R

class TwoLinesPopupKt(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
	var selectedIndex = 0

	private val iconView: ImageView
	private val labelView: TextView
	private val descriptionView: TextView
	private val itemHeight : Int
	init {
		orientation = HORIZONTAL
		val context = context
		val resources = context.resources
		// Read once here and reused for the icon's square size and for the forced row height in
		// setLayoutParams.
		itemHeight = resources.getDimensionPixelSize(R.dimen.height_preference_item)

		// labels
		val labels = LinearLayout(context)
		labels.orientation = VERTICAL
		val labelsLayoutParams = LinearLayout.LayoutParams(
			0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
		labelsLayoutParams.leftMargin = resources.getDimensionPixelSize(
			R.dimen.margin_left_preference_labels)
		addView(labels, labelsLayoutParams)
		//icon
		iconView = ImageView(context)
		val icon = ImageDrawable()
		icon.scale = 0.8f
		iconView.setImageDrawable(icon)
		addView(iconView, LinearLayout.LayoutParams(itemHeight, itemHeight))
		// label
		labelView = TextView(context)
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
		labelView.setTextColor(0xffffffff.toInt())
		labelView.isSingleLine = true
		labelView.ellipsize = TextUtils.TruncateAt.MARQUEE
		labelView.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD))
		labelView.setShadowLayer(1f, 1f, 1f, 0xff000000.toInt())
		val labelLayoutParams = LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		labelLayoutParams.topMargin = resources.getDimensionPixelSize(
			R.dimen.margin_top_preference_label)
		labels.addView(labelView, labelLayoutParams)
		// description
		descriptionView = TextView(context)
		descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
		descriptionView.setTextColor(0xffcccccc.toInt())
		descriptionView.isSingleLine = true
		descriptionView.ellipsize = TextUtils.TruncateAt.END
		descriptionView.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL))
		val descriptionLayoutParams = LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		descriptionLayoutParams.topMargin = resources.getDimensionPixelSize(
			R.dimen.margin_top_preference_description)
		labels.addView(descriptionView, descriptionLayoutParams)
		// common::preference selector
		setBackgroundResource(R.drawable.common_selector__normal_transparent__press_bkg_click1)
	}

	fun hideIcon() {
		// GONE, unlike INVISIBLE, frees the icon's space, so the weighted text column stretches to
		// the full row width.
		iconView.visibility = View.GONE
	}

	val description: String
		get() = descriptionView.text.toString()

	fun setLabel(resId: Int) {
		labelView.setText(resId)
	}

	fun setLabel(label: String) {
		labelView.text = label
	}

	fun setDescription(resId: Int) {
		descriptionView.setText(resId)
	}
	
	fun setDescription(description: String) {
		descriptionView.text = description
	}
	override fun setLayoutParams(layoutParams: ViewGroup.LayoutParams)
	{
		// Mutates the caller's params object and overwrites any height, e.g. WRAP_CONTENT or
		// MATCH_PARENT, so every row is itemHeight pixels tall.
		layoutParams.height = itemHeight
		super.setLayoutParams(layoutParams)
	}
}
