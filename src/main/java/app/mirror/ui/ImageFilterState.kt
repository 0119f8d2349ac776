/*
 * Holds one image's edit settings (filter type, color adjustments, flips, crop and rotation) and
 * builds a color filter from them. The copy constructor makes an independent deep copy.
 */
package app.mirror.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Rect
import app.filter.ImageUtils
import app.filter.model.FilterSettings

class ImageFilterState {

	val key: String
	val size: IntSize

	var filterType: Int = -1
	val colorMatrix: FilterSettings
	var colorFilter: ColorMatrixColorFilter? = null
	var adjustment = 0

	/**
	 * 1 means unflipped and -1 flipped; each toggle multiplies by -1.
	 */
	var flipHorizontal = 1
	var flipVertical: Int = 1

	var cropRect: Rect? = null
	var rotation = Rotation(0)

	val isFlippedHorizontal get() = flipHorizontal == -1

	val isFlippedVertical get() = flipVertical == -1

	val rotationDegrees: Int get() {
		// quarterTurns counts from 0 to 3. Any other value maps to 0 degrees.
		return when (rotation.quarterTurns) {
			0 -> 0
			1 -> 90
			2 -> 180
			3 -> 270
			else -> 0
		}
	}

	/**
	 * colorFilter stays null after this constructor until updateColorFilter runs.
	 */
	constructor(key: String, size: IntSize) {
		this.key = key
		this.size = IntSize(size)
		filterType = -1
		colorMatrix = FilterSettings().also { it.reset() }
	}

	/**
	 * Copies every field into new objects, so editing either state does not affect the other; the
	 * filter is then rebuilt from the copied channels.
	 */
	constructor(other: ImageFilterState) {
		key = StringBuilder(other.key).toString()
		size = IntSize(other.size)
		filterType = other.filterType
		val otherMatrix = other.colorMatrix
		val newMatrix = FilterSettings()
		newMatrix.set(otherMatrix.firstChannel.value, otherMatrix.secondChannel.value, otherMatrix.thirdChannel.value)
		colorMatrix = newMatrix
		updateColorFilter()
		adjustment = other.adjustment
		flipHorizontal = other.flipHorizontal
		flipVertical = other.flipVertical
		cropRect = other.cropRect?.let { Rect(it) }
		rotation = Rotation(other.rotation.quarterTurns)
	}

	fun flipHorizontalToggle() {
		flipHorizontal *= -1
	}

	fun flipVerticalToggle() {
		flipVertical *= -1
	}

	fun updateColorFilter() {
		val hsvMatrix = ColorMatrix(ImageUtils.getFilterMatrix(filterType))
		val adjustmentMatrix = ColorMatrix(colorMatrix.matrix)
		// postConcat applies the adjustment matrix after the filter-type matrix.
		hsvMatrix.postConcat(adjustmentMatrix)
		colorFilter = ColorMatrixColorFilter(hsvMatrix)
	}
}
