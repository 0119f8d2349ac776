/*
 * Builds a fixed-size square bitmap that holds a vertical gradient from opaque black to clear, for
 * use as a reflection mask.
 */
package masks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

/** The reflection's gradient mask, drawn over a cell's picture as strongly as its mask value asks. */
object ReflectionMask {
	private const val SIZE = 256

	/**
	 * A square that fades from opaque black at its top edge to clear at its bottom edge. Drawn on a
	 * reflection (its canvas turned upside down) it darkens the reflection away from the photo.
	 */
	fun createGradientMask(): Bitmap {
		// ARGB_8888 keeps the alpha channel that the fade is drawn in.
		val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
		val paint = Paint()
		// The literal is out of Int range, so toInt() keeps its bits. Halfway down, at row 128,
		// the alpha is about half.
		paint.shader = LinearGradient(0f, 0f, 0f, SIZE.toFloat(), 0xFF000000.toInt(), 0, Shader.TileMode.CLAMP)
		Canvas(bitmap).drawRect(0f, 0f, SIZE.toFloat(), SIZE.toFloat(), paint)
		return bitmap
	}
}
