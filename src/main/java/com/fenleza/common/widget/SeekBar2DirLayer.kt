/*
 * Wraps the two-direction seek-bar layer: it puts half-scale icons on its plus and minus buttons
 * and gives each a click listener built with code 0 and this layer.
 */
package com.fenleza.common.widget

import app.details.SeekBar2DirLayerBinding
import app.icons.ArrowIcon
import app.icons3.SquareIcon
import app.mirror.ui.DelegatingClickListener
import mirror.SecondaryClickListener

class SeekBar2DirLayer(internal val binding: SeekBar2DirLayerBinding) {
	var selectedIndex = -1

	init {
		val leftIcon = SquareIcon()
		leftIcon.scale2 = 0.5f
		binding.btnPlus.setImageDrawable(leftIcon)

		val rightIcon = ArrowIcon()
		rightIcon.scale = 0.5f
		binding.btnMinus.setImageDrawable(rightIcon)

		binding.btnPlus.setOnClickListener(DelegatingClickListener(0, this))

		binding.btnMinus.setOnClickListener(SecondaryClickListener(0, this))
	}
}
