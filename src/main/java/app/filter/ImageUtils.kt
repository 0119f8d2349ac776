/*
 * Builds colour matrices for the filter presets by chaining saturation matrices with per-channel
 * gain and offset matrices. It also names each preset, and draws the vignette bitmap once and
 * keeps it.
 */
package app.filter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader

/**
 * The filter presets (index 0..17; -1 is the original image) and the vignette overlay.
 */
object ImageUtils {
	private val filterNames = arrayOf(
		"Mono", "Sepia", "Vivid", "Warm", "Cool", "Fade", "Noir", "Bright", "Dim",
		"Rose", "Lime", "Ocean", "Golden", "Vintage", "Pastel", "Drama", "Invert", "Polar"
	)

	/**
	 * Only indexes 0 to 17 have names; -1 or any other index throws.
	 */
	fun getFilterName(index: Int): String = filterNames[index]

	/**
	 * Each channel is multiplied by its gain and the offset is added on the 0 to 255 scale; alpha
	 * stays. A gain of 1 with an offset of 40 turns red 100 into 140.
	 */
	private fun scale(r: Float, g: Float, b: Float, offset: Float = 0f) = floatArrayOf(
		r, 0f, 0f, 0f, offset,
		0f, g, 0f, 0f, offset,
		0f, 0f, b, 0f, offset,
		0f, 0f, 0f, 1f, 0f
	)

	/**
	 * 0 gives grey, 1 leaves colours unchanged, and values above 1 strengthen them.
	 */
	private fun saturation(s: Float) = ColorMatrix().apply { setSaturation(s) }.array

	/**
	 * postConcat applies second after first, so presets desaturate before tinting.
	 */
	private fun concat(first: FloatArray, second: FloatArray) =
		ColorMatrix(first).apply { postConcat(ColorMatrix(second)) }.array

	/**
	 * A new 4x5 colour matrix for the preset at index; -1 (or any index without a preset) gives
	 * the identity.
	 */
	fun getFilterMatrix(index: Int): FloatArray = when (index) {
		0 -> saturation(0f)
		1 -> concat(saturation(0f), scale(1.07f, 0.74f, 0.43f, 20f))
		2 -> saturation(1.6f)
		3 -> scale(1.1f, 1.0f, 0.85f)
		4 -> scale(0.9f, 1.0f, 1.12f)
		5 -> concat(saturation(0.7f), scale(0.8f, 0.8f, 0.8f, 40f))
		6 -> concat(saturation(0f), scale(1.3f, 1.3f, 1.3f, -38f))
		7 -> scale(1f, 1f, 1f, 40f)
		8 -> scale(0.8f, 0.8f, 0.8f)
		9 -> scale(1.12f, 0.95f, 1.02f)
		10 -> scale(0.95f, 1.1f, 0.9f)
		11 -> scale(0.85f, 1.0f, 1.15f, 10f)
		12 -> concat(saturation(1.2f), scale(1.12f, 1.02f, 0.8f))
		13 -> concat(saturation(0.6f), scale(1.05f, 0.95f, 0.8f, 25f))
		14 -> concat(saturation(0.7f), scale(0.85f, 0.85f, 0.85f, 45f))
		15 -> concat(saturation(1.3f), scale(1.4f, 1.4f, 1.4f, -51f))
		// Inverts each channel: red 30 becomes 255 - 30 = 225.
		16 -> scale(-1f, -1f, -1f, 255f)
		17 -> concat(saturation(0.5f), scale(0.92f, 1.02f, 1.15f, 12f))
		else -> ColorMatrix().array
	}

	private var vignetteBitmap: Bitmap? = null

	/**
	 * A 256x256 overlay, clear in the middle and black towards the corners; drawn once and shared.
	 */
	fun getVignetteBitmap(): Bitmap {
		// Later calls return the same bitmap.
		vignetteBitmap?.let { return it }
		val bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
		val paint = Paint(Paint.ANTI_ALIAS_FLAG)
		// The radius of 181 is about the centre-to-corner distance, 128 × √2, so the corners reach
		// full black. The middle stays clear out to 45% of the radius, about 81 px.
		paint.shader = RadialGradient(
			128f, 128f, 181f,
			intArrayOf(0x00000000, 0x00000000, 0xff000000.toInt()),
			floatArrayOf(0f, 0.45f, 1f),
			Shader.TileMode.CLAMP
		)
		Canvas(bitmap).drawRect(0f, 0f, 256f, 256f, paint)
		vignetteBitmap = bitmap
		return bitmap
	}
}
