/*
 * Wraps the one-direction seek-bar layer: it puts half-scale icons on the plus and minus buttons
 * and hooks each to a click listener built with a code and this layer.
 */
package com.fenleza.common.widget

import app.details.SeekBar1DirLayerBinding
import app.solraren.ViewClickListener
import app.icons.ArrowIcon
import app.icons3.SquareIcon
import app.ui.ClickListener

class SeekBar1DirLayer(internal val binding: SeekBar1DirLayerBinding) {
	/**
	 * Stays -1 until showSeekBar1Dir sets it; isSeekBar1DirShowingFor compares against it.
	 */
	var selectedIndex = -1

	init {
		val upIcon = SquareIcon()
		upIcon.scale2 = 0.5f
		binding.btnPlus.setImageDrawable(upIcon)

		val downIcon = ArrowIcon()
		downIcon.scale = 0.5f
		binding.btnMinus.setImageDrawable(downIcon)

		binding.btnPlus.setOnClickListener(ViewClickListener(2, this))
		binding.btnMinus.setOnClickListener(ClickListener(4, this))
	}
}
