package app.mirror

import app.bkg.Background
import app.bkg.ColorBkg
import app.mirror.ui.ZoomStep

/**
 * The mirror canvas's starting style: its aspect ratio data set, background, inner border width
 * ratio and corner radius index (the last two as kept in 'CollagePrefs').
 */
class BackgroundStyle(
	val arDataSet: ZoomStep,
	bkg: ColorBkg,
	val innerBorderWidthRatio: Float,
	val cornerRadiusIndex: Int
) {
	val bkg: Background = bkg
	/**
	 * These are fixed, so instances differ only in the four values above.
	 */
	val outerBorderWidthRatio: Float = 0.25f
	val cornerRadiusRatio: Float = 0f
	val innerAreaColor: Int = 0
}
