/*
 * Draws a saturation-value square for one hue and turns touches into saturation and value. The map
 * is a 64 by 64 bitmap built from the hue on demand and stretched over the view. setHue drops the
 * map so the next draw rebuilds it, while saturation and value only move the ring. A touch sets
 * both, redraws and then calls the listener; the setters never notify.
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
 * The saturation-value map of one hue: saturation grows to the right, value upwards. A touch picks
 * the S and V under it and reports them to the listener.
 */
class SvColorMapKt @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
	interface OnSvSelectListener {
		fun onSvChanged(saturation: Float, value: Float)
	}

	/** The map drawn for the current hue; rebuilt on the next draw once it is dropped. */
	var mapBitmap: Bitmap? = null

	private var hue = 0f
	private var saturation = 0f
	private var value = 1f
	private var listener: OnSvSelectListener? = null
	private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
	private val dst = Rect()

	fun setOnSvSelectListener(l: OnSvSelectListener?) {
		listener = l
	}

	/** Takes hue, saturation and value from [hsv]. */
	fun setColor(hsv: FloatArray) {
		// Saturation and value are stored first, so the one invalidate in setHue draws all three
		// together.
		saturation = hsv[1]
		value = hsv[2]
		setHue(hsv[0])
	}

	fun setHue(hue: Float) {
		this.hue = hue
		// The old bitmap is recycled before it is dropped, because a new hue changes every pixel.
		mapBitmap?.recycle()
		mapBitmap = null
		invalidate()
	}

	fun getSV(): FloatArray = floatArrayOf(saturation, value)

	private fun buildMap(): Bitmap {
		val pixels = IntArray(MAP_SIZE * MAP_SIZE)
		val hsv = floatArrayOf(hue, 0f, 0f)
		for (y in 0 until MAP_SIZE) for (x in 0 until MAP_SIZE) {
			// Column 0 gives saturation 0 and column 63 gives 1. Row 0 gives value 1 and row 63
			// gives 0, so the top right pixel is the full-strength hue.
			hsv[1] = x / (MAP_SIZE - 1f)
			hsv[2] = 1f - y / (MAP_SIZE - 1f)
			pixels[y * MAP_SIZE + x] = Color.HSVToColor(hsv)
		}
		return Bitmap.createBitmap(pixels, MAP_SIZE, MAP_SIZE, Bitmap.Config.ARGB_8888)
	}

	override fun onDraw(canvas: Canvas) {
		val map = mapBitmap ?: buildMap().also { mapBitmap = it }
		dst.set(0, 0, width, height)
		canvas.drawBitmap(map, null, dst, paint)
		val x = saturation * width
		val y = (1f - value) * height
		// A view 300 px on its shorter side gets a ring of radius 9 px with a stroke of 3.6 px.
		// The ring is black over bright colours and white over dark ones.
		val r = minOf(width, height) * 0.03f
		paint.style = Paint.Style.STROKE
		paint.strokeWidth = r * 0.4f
		paint.color = if (value > 0.5f) Color.BLACK else Color.WHITE
		canvas.drawCircle(x, y, r, paint)
		// The paint is shared with the bitmap draw, so its style is set back to FILL after the
		// ring.
		paint.style = Paint.Style.FILL
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		if (width == 0 || height == 0) return false
		when (event.actionMasked) {
			MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
				saturation = (event.x / width).coerceIn(0f, 1f)
				value = (1f - event.y / height).coerceIn(0f, 1f)
				invalidate()
				listener?.onSvChanged(saturation, value)
			}
		}
		return true
	}

	companion object {
		private const val MAP_SIZE = 64
	}
}
