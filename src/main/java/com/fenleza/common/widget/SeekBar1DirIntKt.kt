/*
 * Draws an integer slider and turns horizontal touches into its value. Every change, from code or
 * from touch, goes through the value setter. The setter clamps to 0..max and notifies only on an
 * actual change. A drag is bracketed by start and stop calls, and the track is inset by a 12 dp
 * margin at each end.
 */
package com.fenleza.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * One-direction integer seek bar: values run from 0 to max along a horizontal track, filled from
 * the left end to the thumb.
 */
class SeekBar1DirIntKt(context: Context, attrs: AttributeSet) : View(context, attrs) {

	interface SeekBarListener {
		fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt)
		fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int)
		fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt)
	}

	private var listener: SeekBarListener? = null
	private var max = 100
	private val density = context.resources.displayMetrics.density
	private val margin = 12f * density

	private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = 0xff666666.toInt()
		strokeWidth = 2f * density
	}
	private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = 0xffffffff.toInt()
		strokeWidth = 3f * density
	}

	/** Clamped to 0..max; a change redraws and tells the listener. */
	var value = 0
		set(value) {
			val limited = value.coerceIn(0, max)
			if (field != limited) {
				field = limited
				invalidate()
				listener?.onProgressChanged(this, limited)
			}
		}

	fun setOnSeekBarChangeListener(listener: SeekBarListener?) {
		this.listener = listener
	}

	fun setRange(max: Int, value: Int) {
		// max is set before value so the clamp uses the new range. invalidate runs even when the
		// value stays, because a new max moves the thumb.
		this.max = max
		this.value = value
		invalidate()
	}

	/**
	 * With a width of 300 px at density 2 the margin is 24 px. Value 50 of 100 then puts the thumb
	 * at 24 + 252 * 0.5 = 150.
	 */
	private fun thumbX() = margin + (width - 2 * margin) * value / max

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		val y = height / 2f
		canvas.drawLine(margin, y, width - margin, y, trackPaint)
		canvas.drawLine(margin, y, thumbX(), y, progressPaint)
		canvas.drawCircle(thumbX(), y, (if (isPressed) 9f else 6f) * density, progressPaint)
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		if (!isEnabled) return super.onTouchEvent(event)
		when (event.action) {
			MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
				// DOWN presses and starts tracking before the first value is taken, so listeners
				// always see the start before any progress.
				if (event.action == MotionEvent.ACTION_DOWN) {
					isPressed = true
					listener?.onStartTrackingTouch(this)
				}
				// This is thumbX run backwards: x 150 in that example gives ratio 0.5 and value
				// 50. Touches past either end clamp.
				val ratio = ((event.x - margin) / (width - 2 * margin)).coerceIn(0f, 1f)
				value = Math.round(ratio * max)
			}
			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
				isPressed = false
				// Redraws to shrink the thumb from 9 dp back to 6 dp, since the value may not have
				// changed.
				invalidate()
				listener?.onStopTrackingTouch(this)
			}
		}
		return true
	}
}
