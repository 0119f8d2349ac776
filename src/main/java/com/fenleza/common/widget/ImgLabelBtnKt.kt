/*
 * Stacks an icon above a label in a vertical button. The icon takes whatever height the label
 * leaves.
 */
package com.fenleza.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A button of an icon over a label; both follow the button's pressed and selected state.
 */
class ImgLabelBtnKt @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
	val imageView = ImageView(context).apply { isDuplicateParentStateEnabled = true }
	val labelView = TextView(context).apply {
		isDuplicateParentStateEnabled = true
		gravity = Gravity.CENTER
		setTextColor(Color.WHITE)
	}

	init {
		orientation = VERTICAL
		gravity = Gravity.CENTER
		// The button is clickable so the layout itself takes touches and gets the pressed state
		// that its children copy.
		isClickable = true
		addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
		addView(labelView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
	}
}
