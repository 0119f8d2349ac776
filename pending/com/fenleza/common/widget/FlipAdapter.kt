package com.fenleza.common.widget

import android.util.SparseArray
import android.widget.ImageView
import app.icons3.ButtonStateDrawable
import icons.FlipShape

/**
 * Two flip buttons with ids 0 and 1. flipStates holds each id's on/off state and decides
 * isSelected when bound.
 */
internal class FlipAdapter : ActionLayerKt.Adapter {
	private val firstDrawableProvider by lazy {
		ButtonStateDrawable(
			FlipShape(1),
			FlipShape(1),
			FlipShape(1),
			0.7f, 0.595f, 0.7f
		)
	}
	private val secondDrawableProvider by lazy {
		ButtonStateDrawable(
			FlipShape(2),
			FlipShape(2),
			FlipShape(2),
			0.7f, 0.595f, 0.7f
		)
	}
	val flipIds = intArrayOf(0, 1)
	val flipStates: SparseArray<Boolean> = SparseArray()

	override val itemCount: Int
		get() = flipIds.size

	override fun bindView(view: ImageView, position: Int) {
		val id = flipIds[position]
		view.setImageDrawable(when (id) {
			0 -> firstDrawableProvider
			1 -> secondDrawableProvider
			else -> null
		})
		// The id travels in the tag so the click listener can tell which flip was pressed.
		view.tag = id
		view.isSelected = flipStates.get(id, false)
	}

	/**
	 * Every id starts unflipped until setFlipStates overwrites it.
	 */
	init {
		for (i in 0 until itemCount) {
			flipStates.put(flipIds[i], false)
		}
	}
}
