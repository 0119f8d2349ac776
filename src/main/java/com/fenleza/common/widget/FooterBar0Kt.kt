/*
 * Gives typed access to the two button bars this flipper holds, and marks one sub bar button as
 * selected.
 */
package com.fenleza.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * The editor's footer: a flipper over two button bars, the main bar (child 0, the tools) and the
 * sub bar (child 1, a tool's own buttons after a back button).
 */
class FooterBar0Kt(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {
	/**
	 * Both getters cast, so the flipper's children must be two ImgLabelBtnBarKt views in this
	 * order.
	 */
	val mainBar: ImgLabelBtnBarKt get() = getChildAt(0) as ImgLabelBtnBarKt
	val subBar: ImgLabelBtnBarKt get() = getChildAt(1) as ImgLabelBtnBarKt

	/** Marks the sub bar's button at index as the selected one. */
	fun setSubFooterBarSelectedAtIndex(index: Int) {
		subBar.clearSelection()
		// An index out of range finds no child, which leaves nothing selected.
		subBar.contentLayout.getChildAt(index)?.isSelected = true
	}
}
