/*
 * Checks the FilterSettings matrix by drawing a single pixel through it with native graphics and
 * reading the result back. Each channel must come within 2 of the expected value.
 */
package app.filter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import app.filter.model.FilterSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The filters page draws the picture through the preset's matrix followed by the user's
 * adjustments (FilterSettings); these draw a pixel the same way and read it back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterSettingsTest {
	/**
	 * A 1 by 1 source is drawn onto a 1 by 1 target through a ColorMatrixColorFilter, so the
	 * target's pixel is the filtered colour.
	 */
	private fun draw(color: Int, matrix: FloatArray): Int {
		val source = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
		source.setPixel(0, 0, color)
		val target = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
		val paint = Paint()
		paint.colorFilter = ColorMatrixColorFilter(matrix)
		Canvas(target).drawBitmap(source, 0f, 0f, paint)
		return target.getPixel(0, 0)
	}

	private fun assertColor(expected: Int, actual: Int) {
		// Shifts of 16, 8 and 0 pick out red, green and blue; alpha is not compared.
		for (shift in intArrayOf(16, 8, 0)) {
			assertEquals((expected shr shift and 0xff).toFloat(), (actual shr shift and 0xff).toFloat(), 2f)
		}
	}

	@Test
	fun brightnessAddsToEveryChannelAndResetLeavesThePictureAlone() {
		val settings = FilterSettings()
		// brightness (third channel) at its top, 32, adds 128
		settings.set(0, 0, 32)
		// Each channel rises by 128, so 50, 10, 100 become 178, 138, 228.
		assertColor(Color.rgb(178, 138, 228), draw(Color.rgb(50, 10, 100), settings.matrix))
		settings.reset()
		// After reset the matrix leaves the pixel unchanged.
		assertColor(Color.rgb(50, 10, 100), draw(Color.rgb(50, 10, 100), settings.matrix))
	}

	@Test
	fun saturationDownToTheBottomTurnsTheMonoPresetsGrey() {
		val settings = FilterSettings()
		// saturation (first channel) at -10 is grey, as is the 'Mono' preset (index 0)
		settings.set(-10, 0, 0)
		val grey = draw(Color.rgb(200, 40, 40), settings.matrix)
		assertEquals(Color.red(grey).toFloat(), Color.green(grey).toFloat(), 2f)
		assertEquals(Color.green(grey).toFloat(), Color.blue(grey).toFloat(), 2f)
		// The Mono preset, index 0, must give the same grey within 2 per channel.
		assertColor(grey, draw(Color.rgb(200, 40, 40), ImageUtils.getFilterMatrix(0)))
		// the original (-1) followed by reset adjustments changes nothing
		val original = ColorMatrix(ImageUtils.getFilterMatrix(-1)).apply { postConcat(ColorMatrix(FilterSettings().apply { reset() }.matrix)) }
		assertColor(Color.rgb(200, 40, 40), draw(Color.rgb(200, 40, 40), original.array))
	}
}
