package app.icons

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import app.chooser.GRID_LAYOUT_COUNT
import app.chooser.ObjectUtils
import brasaren.HatchPatternDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.lang.reflect.Modifier

/**
 * Every code-drawn icon of the art packages, and the layout diagrams, paint on a bitmap of the size
 * they are given and hand the canvas back with as many saved states as they got.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArtDrawsTest {
	private val packages = listOf("app/icons", "app/icons2", "app/icons3", "app/drawables", "icons", "graphics/icons", "gradient", "app/gradient")

	@Test
	fun everyIconPaintsInsideItsBoundsAndRestoresTheCanvas() {
		val classes = File("target/classes")
		val faults = ArrayList<String>()
		var drawn = 0
		for (folder in packages) {
			val files = File(classes, folder).listFiles { f -> f.name.endsWith(".class") && '$' !in f.name } ?: continue
			for (file in files) {
				val type = Class.forName(folder.replace('/', '.') + "." + file.name.removeSuffix(".class"))
				if (!Drawable::class.java.isAssignableFrom(type) || Modifier.isAbstract(type.modifiers)) continue
				val constructor = type.declaredConstructors.firstOrNull { it.parameterCount == 0 } ?: continue
				constructor.isAccessible = true
				val icon = constructor.newInstance() as Drawable
				val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
				val canvas = Canvas(bitmap)
				icon.setBounds(0, 0, 64, 64)
				try {
					icon.draw(canvas)
				} catch (e: IllegalStateException) {
					faults.add("${type.name}: ${e.message}")
					continue
				}
				if (canvas.saveCount != 1) faults.add("${type.name}: ${canvas.saveCount - 1} saves left")
				val pixels = IntArray(64 * 64).also { bitmap.getPixels(it, 0, 64, 0, 0, 64, 64) }
				if (pixels.all { it == 0 }) faults.add("${type.name}: paints nothing")
				drawn++
			}
		}
		assertEquals(emptyList<String>(), faults)
		assertTrue("only $drawn icons found", drawn > 100)

		// the layout diagrams (the layout bars, the first tips) take their layout and colours
		for (layout in 0 until GRID_LAYOUT_COUNT) {
			val canvas = Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888))
			HatchPatternDrawable(layout, 0xFFFFFFFF, 0xFF333333).apply { setBounds(0, 0, 64, 64) }.draw(canvas)
			assertEquals(1, canvas.saveCount)
		}
	}

	@Test
	fun everyStickerHandsTheCanvasBackAsItGotIt() {
		// the stickers' icons take arguments: each as the sticker page builds it
		val faults = ArrayList<String>()
		for (group in 0..17) for (index in 0 until 100) {
			val canvas = Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888))
			ObjectUtils.createTypedInstance(group, index).apply { setBounds(0, 0, 64, 64) }.draw(canvas)
			if (canvas.saveCount != 1) faults.add("$group/$index")
		}
		assertEquals(emptyList<String>(), faults)
	}

	@Test
	fun theToolboxStickerDrawsItsTopBarOverTheRest() {
		fun pixels(draw: (Canvas) -> Unit) = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
			.also { draw(Canvas(it)) }.let { b -> IntArray(100 * 100).also { b.getPixels(it, 0, 100, 0, 0, 100, 100) } }
		val icon = pixels { ToolboxIcon().apply { setBounds(0, 0, 100, 100) }.draw(it) }
		// the bar alone, as the icon places it: 30 wide, at (0, 50), tilted by 10
		val bar = pixels { it.translate(0f, 50f); RotatingIcon(1, true).apply { rotation = 10; setBounds(0, 0, 30, 30) }.draw(it) }
		val opaque = bar.indices.filter { bar[it] ushr 24 == 0xFF }
		assertTrue(opaque.isNotEmpty())
		assertEquals(opaque.map { bar[it] }, opaque.map { icon[it] })
	}
}
