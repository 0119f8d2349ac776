/*
 * Drives the folder picker under Robolectric on a temporary tree that holds visible and hidden
 * folders, a subfolder and mixed files. It starts the activity with extras that name the start
 * folder and the file types to show. It then reads the list's adapter, clicks rows and presses OK.
 * The file tree feeds the adapter, the label tracks the open folder's name, and the OK result
 * carries the open folder's path.
 */
package com.fenleza.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.fenleza.mirror.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The folder picker as the text editor starts it (folders and font files, request 105): what a
 * folder lists and in which order, going into a folder, and the path handed back on OK.
 */
@RunWith(RobolectricTestRunner::class)
class SolraRenActivityTest {
	@get:Rule
	val tmp = TemporaryFolder()

	private fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

	/**
	 * Reads names from the adapter rather than from child views, so rows that are not yet laid out
	 * still count. Every item must be a File or the cast throws.
	 */
	private fun rows(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as File).name }

	@Test
	fun listsWritableFoldersThenFontsByNameAndPicksTheOpenFolder() {
		val root = tmp.newFolder("fonts-root")
		for (name in listOf("beta", "Alpha", ".hidden")) File(root, name).mkdir()
		File(root, "beta/inner").mkdir()
		// Four files, of which only the two font files may show. The listing has to drop notes.txt
		// and photo.png.
		for (name in listOf("b.ttf", "a.OTF", "notes.txt", "photo.png")) File(root, name).writeText("x")

		val intent = Intent(RuntimeEnvironment.getApplication(), SolraRenActivityKt::class.java)
			.putExtra("DefaultDirPath", root.path)
			.putExtra("forWrite", false)
			.putExtra("showBtnAdd", false)
			.putExtra("fileTypesToShow", intArrayOf(100, 101))
		val activity = Robolectric.buildActivity(SolraRenActivityKt::class.java, intent).setup().get()
		// Runs the work posted to the main looper so the listing is filled before the asserts read
		// it.
		shadowOf(Looper.getMainLooper()).idle()

		// Folders first (hidden ones left out, names compared case-sensitively), then font files.
		val list = activity.find<ListView>(R.id.list)
		// In case-sensitive order an uppercase 'A' sorts before a lowercase 'b', so "Alpha" comes
		// before "beta". The files keep their own block after the folders.
		assertEquals(listOf("Alpha", "beta", "a.OTF", "b.ttf"), rows(list))
		assertEquals("fonts-root", activity.find<TextView>(R.id.label).text.toString())
		assertEquals(View.GONE, activity.find<View>(R.id.btn_add_container).visibility)

		// A folder row opens that folder; a file row does nothing.
		list.performItemClick(list.getChildAt(2) ?: list, 2, 0)
		assertEquals("fonts-root", activity.find<TextView>(R.id.label).text.toString())
		// Position 1 is beta, whose only entry is the inner folder.
		list.performItemClick(list.getChildAt(1) ?: list, 1, 0)
		assertEquals("beta", activity.find<TextView>(R.id.label).text.toString())
		assertEquals(listOf("inner"), rows(list))

		// OK hands back the open folder.
		activity.find<View>(R.id.btn_ok).performClick()
		// The shadow records what the activity set as its result, so resultCode and resultIntent
		// can be read after the click.
		val result = shadowOf(activity)
		assertEquals(Activity.RESULT_OK, result.resultCode)
		assertEquals(File(root, "beta").path, result.resultIntent.getStringExtra("DocFilePathPicked"))
	}
}
