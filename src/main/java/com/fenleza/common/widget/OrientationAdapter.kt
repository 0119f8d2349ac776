/*
 * Adapter for four order buttons that maps each position to an order id through orderIds and binds
 * the matching drawable. Each drawable is built on first use and reused on later binds. Positions
 * 0 to 3 give ids 0, 2, 3 and 1, so they show shape A, shape B, shape B turned 180 and shape A
 * turned 180.
 */
package com.fenleza.common.widget

import android.widget.ImageView
import app.icons3.ButtonStateDrawable
import icons.OrientationShapeA
import icons.OrientationShapeB

class OrientationAdapter : ActionLayerKt.ActionLayerAdapter {
	private val rotatedDrawableProviderA by lazy { ButtonStateDrawable(OrientationShapeA(),
			OrientationShapeA(),
			OrientationShapeA(),
			0.85f, 0.7225f, 0.85f) }
	private val drawableProviderB by lazy { ButtonStateDrawable(OrientationShapeB(),
			OrientationShapeB(),
			OrientationShapeB(),
			0.85f, 0.7225f, 0.85f) }
	private val drawableProviderC by lazy {
		ButtonStateDrawable(
			OrientationShapeB(),
			OrientationShapeB(),
			OrientationShapeB(),
			0.85f,
			0.7225f,
			0.85f
		).also {
			it.rotation = 180
		}
	}
	private val rotatedDrawableProviderD by lazy {
		ButtonStateDrawable(
			OrientationShapeA(),
			OrientationShapeA(),
			OrientationShapeA(),
			0.85f,
			0.7225f,
			0.85f
		).also {
			it.rotation = 180
		}
	}

	private val orderIds = intArrayOf(0, 2, 3, 1)

	override fun getCount(): Int
		= orderIds.size

	override fun onBindImage(view: ImageView, position: Int) {
		val orderId = orderIds[position]
		view.setImageDrawable(when (orderId) {
			0 -> rotatedDrawableProviderA
			1 -> rotatedDrawableProviderD
			2 -> drawableProviderB
			3 -> drawableProviderC
			else -> null
		})
		// The tag holds the order id, not the position, for whichever click listener reads it; no
		// selected state is set here.
		view.tag = orderId
	}
}
