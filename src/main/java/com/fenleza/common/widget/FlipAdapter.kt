/*
 * Adapter for two flip buttons with ids 0 and 1. Each is drawn by its own lazily built drawable
 * and marked selected from flipStates, which ActionLayerController toggles on click.
 */
package com.fenleza.common.widget

import android.util.SparseArray
import android.widget.ImageView
import app.icons3.ButtonStateDrawable
import app.icons3.FlipIcon

internal class FlipAdapter : ActionLayerKt.ActionLayerAdapter {
	private val firstDrawableProvider by lazy {
		ButtonStateDrawable(
			FlipIcon(1),
			FlipIcon(1),
			FlipIcon(1),
			0.7f, 0.595f, 0.7f
		)
	}
	private val secondDrawableProvider by lazy {
		ButtonStateDrawable(
			FlipIcon(2),
			FlipIcon(2),
			FlipIcon(2),
			0.7f, 0.595f, 0.7f
		)
	}
	val flipIds = intArrayOf(0, 1)
	val flipStates: SparseArray<Boolean> = SparseArray()

	override fun getCount(): Int = flipIds.size

	override fun onBindImage(view: ImageView, position: Int) {
		val id = flipIds[position]
		view.setImageDrawable(when (id) {
			0 -> firstDrawableProvider
			1 -> secondDrawableProvider
			else -> null
		})
		view.tag = id
		// Ids missing from flipStates read as unselected. The tag set above is what the click
		// handler reads to pick the id.
		view.isSelected = flipStates.get(id, false)
	}

	init {
		for (i in 0 until getCount()) {
			flipStates.put(flipIds[i], false)
		}
	}
}
