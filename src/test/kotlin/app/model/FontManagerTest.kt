/*
 * Copies one font file into a temporary folder under six names, stores that folder as the fonts
 * path in the shared preferences, and checks which names the font manager lists and which typeface
 * each index yields. The manager is released in finally, so its lists are emptied even when an
 * assertion fails.
 */
package app.model

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FontManagerTest {
	@Test
	fun theFontsFolderGivesItsFontFilesByNameAndTheBuiltInFontIsTheFallback() {
		val app = RuntimeEnvironment.getApplication()
		val font = File("src/main/assets/fonts/DejaVuSans.ttf")
		val dir = Files.createTempDirectory("fonts").toFile()
		// The names cover an upper-case extension, a hidden file, a text file and a name with no
		// extension, all holding the same font bytes.
		for (name in listOf("b.TTF", "a.otf", "c.ttc", ".hidden.ttf", "notes.txt", "d")) font.copyTo(File(dir, name))
		// commit writes synchronously, so the path is stored before the manager is first obtained.
		app.getSharedPreferences("FontsPrefs", Context.MODE_PRIVATE).edit().putString("FontsDirPath", dir.path).commit()

		val manager = FontManager.InstanceHolder.getInstance(app)
		try {
			// font extensions only, in any case; hidden files skipped; sorted by name
			assertEquals(listOf("a.otf", "b.TTF", "c.ttc"), manager.extFontNames)
			assertEquals(listOf("DejaVuSans.ttf"), manager.insideFontNames)
			// Only three external fonts exist, so index 3 below is outside that list, as -1 is
			// outside the built-in one.
			assertSame(manager.extTypefaces[1], manager.getExtTypeface(1))
			// an index no list holds falls back to the first built-in font
			assertSame(manager.defaultTypeface, manager.getExtTypeface(3))
			assertSame(manager.insideTypefaces[0], manager.getInsideTypeface(-1))
		} finally {
			manager.release()
		}
		assertEquals(0, manager.extFontNames.size)
	}
}
