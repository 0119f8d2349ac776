/*
 * Custom view for a signed integer slider that clamps its value between a minimum and a maximum
 * around an origin of 0, and draws itself through a SeekBarDrawable. setValue, setBounds and
 * touches all go through updateValue, which clamps, stores the value, maps it to a progress
 * fraction, redraws and tells the listener. onLayout sizes the drawable and reapplies the current
 * progress whenever the view's size changes.
 */
package com.fenleza.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import icons.SeekBarDrawable

class SeekBar2DirIntKt(context: Context, attrs: AttributeSet) : View(context, attrs) {

	private val mDrawable: SeekBarDrawable

	init {
		val scaledDensity = context.resources.displayMetrics.scaledDensity
		mDrawable = SeekBarDrawable(scaledDensity)
	}

	interface OnSeekBarChangeListener {
		fun onValueChanged(seekBar: SeekBar2DirIntKt, value: Int)
	}

	private var listener: OnSeekBarChangeListener? = null

	/**
	 * Values above the origin are divided by positiveScale and values below by negativeScale, so
	 * each side maps to a fraction of at most 1 in size.
	 */
	class BoundsParams {
		var max: Int = 100
		var min: Int = -100
		var origin: Int = 0
		var positiveScale: Float = (max - origin)*1f
		var negativeScale: Float = (origin - min)*1f
	}
	private val mBoundsParams by lazy { BoundsParams() }

	fun getValue(): Int = mValue
	private var mValue = 0

	private var width = 0
	private var height = 0

	private fun updateValue(value: Int, fromTouchEvent: Boolean, onlyUpdateParams: Boolean) {
		var limitedValue = value
		if (limitedValue > mBoundsParams.max) {
			limitedValue = mBoundsParams.max
		}
		if (limitedValue < mBoundsParams.min) {
			limitedValue = mBoundsParams.min
		}
		// onlyUpdateParams forces the update after setBounds even when the clamped value is
		// unchanged, because the scales may have changed.
		if (mValue != limitedValue || onlyUpdateParams) {
			mValue = limitedValue
			// Until the drawable has paths, only mValue is stored; nothing is redrawn and the
			// listener is not told.
			if (mDrawable.paths != null) {
				// With bounds 40 and -40, a value of 20 gives 20/40 = 0.5, and a value of -10
				// gives -10/40 = -0.25.
				val progress = (mValue - mBoundsParams.origin)*1f
				val scale = if (progress > 0f) mBoundsParams.positiveScale else mBoundsParams.negativeScale

				mDrawable.setProgress(progress/scale)

				invalidate()

				val l = listener
				if (l != null) {
					l.onValueChanged(this, limitedValue)
				}
			}
		}
	}

	fun setBounds(max: Int, min: Int, value: Int) {
		mBoundsParams.max = max
		mBoundsParams.origin = 0
		mBoundsParams.min = min
		mBoundsParams.positiveScale = (mBoundsParams.max - mBoundsParams.origin)*1f
		mBoundsParams.negativeScale = (mBoundsParams.origin - mBoundsParams.min)*1f

		updateValue(value, false, true)
	}

	fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
		this.listener = listener
	}

	fun setValue(value: Int) {
		updateValue(value, false, false)
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		mDrawable.draw(canvas)
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)

		val width = right - left
		val height = bottom - top
		if (this.width != width || this.height != height) {
			this.width = width
			this.height = height

			mDrawable.setBounds(0, 0, width, height)

			val progress = (mValue - mBoundsParams.origin)*1f
			val scale = if (progress > 0f) mBoundsParams.positiveScale else mBoundsParams.negativeScale
			mDrawable.setProgress(progress/scale)
		}
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		if (!isEnabled) return super.onTouchEvent(event)

		when (event.action) {
			MotionEvent.ACTION_DOWN,
			MotionEvent.ACTION_MOVE -> {
				mDrawable.isPressed = true

				// orientation 0 follows the x axis, any other value the y axis
				var p: Float
				val xf = event.x
				val yf = event.y
				p = if (mDrawable.orientation == 0) xf else yf

				val end = if (mDrawable.orientation == 0) {
					mDrawable.trackEnd().x
				} else {
					mDrawable.trackEnd().y
				}

				val start = if (mDrawable.orientation == 0) {
					mDrawable.thumbStart().x
				} else {
					mDrawable.thumbStart().y
				}

				// The finger position is held between the thumb start and the track end along the
				// active axis.
				if (p < start) p = start
				if (p > end) p = end
				if (p != if (mDrawable.orientation == 0) {
					mDrawable.thumbEnd().x
				} else {
					mDrawable.thumbEnd().y
				}) {
					val trackVal = if (mDrawable.orientation == 0) {
						p - mDrawable.trackStart().x
					} else {
						p - mDrawable.trackStart().y
					}

					val trackScale = if (mDrawable.orientation == 0) {
						mDrawable.trackEnd().x - mDrawable.trackStart().x
					} else {
						mDrawable.trackEnd().y - mDrawable.trackStart().y
					}

					// ratio is the distance from the track start divided by the track length. For
					// example, 0.5 with a positiveScale of 40 gives 20 before it is passed on to
					// updateValue.
					val ratio = trackVal/trackScale
					val value = ratio*(if (ratio > 0f) mBoundsParams.positiveScale else mBoundsParams.negativeScale) + mBoundsParams.origin
					updateValue(androidx.activity.z.y(value), true, false)
				}
			}
			MotionEvent.ACTION_UP,
			MotionEvent.ACTION_CANCEL -> {
				mDrawable.isPressed = false
				invalidate()
			}
		}
		// An enabled view returns true here, so it keeps receiving the rest of the gesture.
		return true
	}
}
