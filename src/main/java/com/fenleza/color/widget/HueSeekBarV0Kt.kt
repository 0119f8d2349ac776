/*
 * Draws a vertical hue picker and maps touches back to a hue. Both bitmaps are tiny, are made on
 * the first draw and are then stretched over the whole view, so a size change needs no rebuild.
 * The hue field is shared by drawing and touch. setHue clamps and redraws without notifying. A
 * touch sets the hue, redraws and then calls the listener.
 */
package com.fenleza.color.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A vertical bar of all hues, 0 at the top to 360 at the bottom, with a mark at the current hue.
 * A touch picks the hue under it and reports it to the listener.
 */
class HueSeekBarV0Kt @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
	interface OnHueChangeListener {
		fun onHueChanged(hue: Float)
	}

	/** The hue gradient; built on first draw. */
	var barBitmap: Bitmap? = null
	/** The mark drawn over the bar at the current hue; built on first draw. */
	var overlayBitmap: Bitmap? = null

	private var hue = 0f
	private var listener: OnHueChangeListener? = null
	private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
	private val dst = Rect()

	fun setOnHueChangeListener(l: OnHueChangeListener?) {
		listener = l
	}

	fun setHue(hue: Float) {
		this.hue = hue.coerceIn(0f, 360f)
		invalidate()
	}

	fun getHue(): Float = hue

	override fun onDraw(canvas: Canvas) {
		// Rows run from hue 0 to 360 in steps of 360/63. The filter flag smooths the stretch
		// between these 64 one-pixel rows.
		val bar = barBitmap ?: Bitmap.createBitmap(IntArray(BAR_STEPS) {
			Color.HSVToColor(floatArrayOf(it * 360f / (BAR_STEPS - 1), 1f, 1f))
		}, 1, BAR_STEPS, Bitmap.Config.ARGB_8888).also { barBitmap = it }
		val mark = overlayBitmap ?: Bitmap.createBitmap(intArrayOf(Color.WHITE, Color.BLACK, Color.WHITE),
			1, 3, Bitmap.Config.ARGB_8888).also { overlayBitmap = it }
		dst.set(0, 0, width, height)
		canvas.drawBitmap(bar, null, dst, paint)
		// A bar 400 px tall gets a mark 10 px high. Hue 180 puts the mark's centre at 200, and the
		// clamp keeps that centre between 5 and 395 so the mark never leaves the view.
		val markHeight = maxOf(height / 40, 3)
		val y = (hue / 360f * height).toInt().coerceIn(markHeight / 2, height - markHeight / 2)
		dst.set(0, y - markHeight / 2, width, y + markHeight / 2)
		canvas.drawBitmap(mark, null, dst, paint)
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		// Before layout the height is 0 and y/height cannot map to a hue, so the touch is not
		// taken.
		if (height == 0) return false
		when (event.actionMasked) {
			MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
				// A touch at y 100 on a bar 400 px tall gives hue 90. Touches above or below the
				// bar clamp to 0 or 360.
				hue = (event.y / height).coerceIn(0f, 1f) * 360f
				invalidate()
				listener?.onHueChanged(hue)
			}
		}
		return true
	}

	companion object {
		private const val BAR_STEPS = 64
	}
}
