/*
 * Callbacks for font choice, loading outcome, reset, cancel, opacity, offset, colors and clearing.
 */
package app.mirror

import android.graphics.Typeface

interface FontListener {
	fun setFont(defFont: String, index: Int, face: Typeface)
	fun onFontReady()
	fun onFontError()
	fun onReset()
	fun onCancel2()
	fun setOpacity(alpha: Int)
	fun setOffset(progressH: Int, progressV: Int)
	fun setColors(colors: IntArray)
	fun onClear()
}
