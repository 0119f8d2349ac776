package app.mirror

import app.bkg.Background
import app.bkg.ColorBkg
import app.mirror.ui.ZoomStep

class BackgroundStyle(
	val style: ZoomStep,
	bkgParams: ColorBkg,
	val scale: Float,
	val count: Int
) {
	val bkgParams: Background = bkgParams
	/**
	 * These are fixed, so instances differ only in style, bkgParams, scale and count.
	 */
	val alpha: Float = 0.25f
	val offset: Float = 0f
	val index: Int = 0
}
