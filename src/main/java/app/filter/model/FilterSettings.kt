/*
 * Holds three integer adjustments and one float array holding their combined colour matrix; set
 * stores all three and rebuilds that array in place, so code holding matrix sees each change.
 */
package app.filter.model

import android.graphics.ColorMatrix

/**
 * The user's adjustments on top of a filter preset: saturation (firstChannel, -10..10), contrast
 * (secondChannel, -20..20) and brightness (thirdChannel, -32..32), all 0 when reset. matrix is
 * the 4x5 colour matrix they make, rebuilt by updateMatrix.
 */
class FilterSettings {
	class Channel {
		var value = 0
			private set

		/**
		 * Storing one channel alone leaves matrix stale until updateMatrix runs; set does both.
		 */
		fun setValue(value: Int) {
			this.value = value
		}
	}

	val firstChannel = Channel()
	val secondChannel = Channel()
	val thirdChannel = Channel()
	val matrix = ColorMatrix().array

	fun set(first: Int, second: Int, third: Int) {
		firstChannel.setValue(first)
		secondChannel.setValue(second)
		thirdChannel.setValue(third)
		updateMatrix()
	}

	fun reset() {
		set(0, 0, 0)
	}

	/**
	 * Saturation first, then contrast about mid grey, then the brightness offset. Saturation 10
	 * doubles it and -10 gives grey; contrast 20 scales by 1.5 and -20 by 0.5; brightness 32 adds
	 * 128 to each colour channel.
	 */
	fun updateMatrix() {
		val result = ColorMatrix()
		result.setSaturation(1f + firstChannel.value / 10f)
		val scale = 1f + secondChannel.value / 40f
		// Adding 128 * (1 - scale) keeps mid grey fixed: contrast 20 gives offset -64, and 128 *
		// 1.5 - 64 = 128.
		val offset = 128f * (1f - scale) + thirdChannel.value * 4f
		result.postConcat(ColorMatrix(floatArrayOf(
			scale, 0f, 0f, 0f, offset,
			0f, scale, 0f, 0f, offset,
			0f, 0f, scale, 0f, offset,
			0f, 0f, 0f, 1f, 0f
		)))
		System.arraycopy(result.array, 0, matrix, 0, matrix.size)
	}
}
