/*
 * Drives the mirror card's photo picker under Robolectric against a temporary folder, which the
 * media provider reads through the mediastore.dir system property. One test writes three images,
 * opens the picker from the home screen, and uses settle to wait for the folder list, then the
 * grid and thumbnails. It then picks a photo and checks the editor intent, the banner and back
 * handling. A second test feeds fixed rows through RowsProvider to check how folders are grouped,
 * named and sorted. A third checks that denying the media permission finishes the picker.
 */
package com.fenleza.mirror.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.activity.k_2
import app.model.ImageDataManager
import app.solraren.FolderListFragment
import app.solraren.ImagePickerFragment
import com.android.providers.media.MediaProvider
import com.fenleza.common.widget.ImageInfoQueried
import com.fenleza.mirror.R
import com.fenleza.mirror.ui.AppStart.Companion.settle
import com.google.android.gms.ads.AdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagePickerTest {
	/**
	 * TemporaryFolder as a rule is created before and deleted after each test, so every test scans
	 * its own empty media root.
	 */
	@get:Rule
	val storage = TemporaryFolder()

	@After
	fun clearMediaDir() {
		// Cleared so a later test's provider does not scan this test's folder.
		System.clearProperty("mediastore.dir")
		// Puts the ad stub back to never filling, undoing the 0 a test may set to get a banner.
		AdView.setFailuresBeforeFillForTest(Int.MAX_VALUE)
	}


	/** The picker as the home screen's mirror card starts it. */
	private fun pickerFromHome(): MirrorEffectSingleImagePickerActivityKt {
		val home = Robolectric.buildActivity(HomeActivityKt::class.java,
			Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
		shadowOf(Looper.getMainLooper()).idle()
		home.findViewById<View>(R.id.diagram_img2mirror)!!.findViewById<View>(R.id.btn_go)!!.performClick()
		// Robolectric does not launch started activities, so the test takes home's result intent
		// and builds the picker from it itself.
		val intent = shadowOf(home).nextStartedActivityForResult.intent
		val resolved = home.packageManager.resolveActivity(intent, 0)!!
		// Resolving through the package manager checks that the intent's manifest entry points at
		// the picker class, not just that some intent was sent.
		assertEquals(MirrorEffectSingleImagePickerActivityKt::class.java.name, resolved.activityInfo.name)
		val picker = Robolectric.buildActivity(MirrorEffectSingleImagePickerActivityKt::class.java, intent).setup()
		// Gives the picker window focus, as a shown window would have.
		picker.windowFocusChanged(true)
		return picker.get()
	}

	@Test
	fun theHomeCardsPickerListsTheFolderShowsItsPhotosAndOpensTheMirrorEditor() {
		val holiday = storage.newFolder("Holiday")
		// Widths 40, 41 and 42, and pixel (0,0) set to 0xFF0000 shifted by 8 per index (red,
		// green, blue), make each file different.
		val files = listOf("sea.png", "sand.jpg", "sun.png").mapIndexed { i, name ->
			val image = BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB)
			image.setRGB(0, 0, 0xFF0000 shr (8 * i))
			File(holiday, name).also {
				ImageIO.write(image, if (name.endsWith("png")) "png" else "jpg", it)
				// A fixed base time minus i minutes: sea is newest, sand one minute older, sun
				// two. The grid's newest-first order therefore puts sand.jpg at position 1.
				it.setLastModified(1_700_000_000_000L - i * 60_000L)
			}
		}
		// Set before the provider is created so its scan uses the temporary root.
		System.setProperty("mediastore.dir", storage.root.path)
		Robolectric.buildContentProvider(MediaProvider::class.java).create("media")
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
		// Zero failures makes the banner fill, which the back check relies on.
		AdView.setFailuresBeforeFillForTest(0)

		val picker = pickerFromHome()
		// Folders and thumbnails load on other threads, so the test waits with settle instead of a
		// single idle.
		settle { picker.supportFragmentManager.findFragmentByTag("TagFolderList")?.view != null }
		val folders = picker.findViewById<ListView>(R.id.folder_list_view)!!
		assertEquals(picker.getString(R.string.image_folder_list),
			picker.findViewById<View>(R.id.title_bar)!!.findViewById<TextView>(R.id.title)!!.text)
		// The three files sit in one folder, so the adapter must hold exactly one row.
		assertEquals(1, folders.adapter.count)
		settle { folders.childCount == 1 }
		val row = folders.getChildAt(0)
		assertEquals("Holiday", row.findViewById<TextView>(R.id.folder_name)!!.text)
		settle { row.findViewById<ImageView>(R.id.folder_cover)!!.drawable != null }

		folders.performItemClick(row, 0, 0)
		settle { picker.supportFragmentManager.findFragmentByTag("TagImageGrid")?.view != null }
		val grid = picker.findViewById<GridView>(R.id.image_grid_view)!!
		assertEquals(3, grid.adapter.count)
		assertEquals("Holiday", (picker.supportFragmentManager.findFragmentByTag("TagImageGrid") as ImagePickerFragment)
			.requireView().findViewById<TextView>(R.id.title)!!.text)
		// Waits for all three grid cells to have a drawable, so the tap below hits a shown
		// thumbnail.
		settle { grid.childCount == 3 && (0 until 3).all { (grid.getChildAt(it) as ImageView).drawable != null } }

		// the photos come newest first: the second is sand.jpg
		grid.performItemClick(grid.getChildAt(1), 1, 0)
		val started = shadowOf(picker).nextStartedActivity
		assertEquals("com.fenleza.mirror.ui.mirror_grids", started.action)
		// Defaults to true, so the assertion proves the extra was sent as false for this user.
		assertFalse(started.getBooleanExtra("CommonExtraName_isPro", true))
		@Suppress("DEPRECATION")
		val picked = started.getParcelableExtra<ImageInfoQueried>(Intent.EXTRA_STREAM)!!
		// Maps the picked URI back to its file: the DATA column is queried with the URI's last
		// path segment as _id, and must equal files[1], sand.jpg.
		picker.contentResolver.query(picked.uri, arrayOf(MediaStore.Images.Media.DATA),
			"_id=?", arrayOf(picked.uri.lastPathSegment), null)!!.use {
			assertTrue(it.moveToFirst())
			assertEquals(files[1].absolutePath, it.getString(0))
		}
		// A non-null descriptor shows the editor can open the URI it is handed.
		assertNotNull(picker.contentResolver.openFileDescriptor(picked.uri, "r"))

		// back from the photos shows the folders again, and the photos' banner goes with them;
		// back from the folders closes
		val banner = picker.supportFragmentManager.findFragmentByTag("TagImageGrid")!!.requireView()
			.findViewById<ViewGroup>(R.id.ad_view_container)!!
		assertEquals(1, banner.childCount)
		// The first back removes the image grid; idle lets the fragment transaction run before the
		// banner and tags are checked.
		picker.onBackPressed()
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(0, banner.childCount)
		assertEquals(null, picker.supportFragmentManager.findFragmentByTag("TagImageGrid"))
		assertTrue(picker.supportFragmentManager.findFragmentByTag("TagFolderList") is FolderListFragment)
		assertFalse(picker.isFinishing)
		// With only the folder list left, back finishes the activity.
		picker.onBackPressed()
		assertTrue(picker.isFinishing)
	}

	/** A media store whose rows the test gives: bucket id, bucket name (null for none), image id. */
	class RowsProvider : android.content.ContentProvider() {
		override fun onCreate() = true
		/**
		 * Every query gets the same rows whatever its arguments, with orientation always 0, so the
		 * scan sees exactly the companion list.
		 */
		override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
				args: Array<out String>?, sort: String?): Cursor =
			MatrixCursor(arrayOf("bucket_id", "bucket_display_name", "_id", "orientation")).apply {
				for (row in rows) addRow(arrayOf(row[0], row[1], row[2], 0))
			}
		override fun getType(uri: Uri): String? = null
		override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
		override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
		override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0

		companion object {
			/**
			 * Bucket 10 is named Zoo in rows 1 and 4. Bucket 30 is unnamed in row 3 and named
			 * Beach in row 5. Buckets 20 and 40 are never named.
			 */
			val rows = listOf(
				arrayOf("10", "Zoo", "1"), arrayOf("20", null, "2"), arrayOf("30", null, "3"),
				arrayOf("10", "Zoo", "4"), arrayOf("30", "Beach", "5"), arrayOf("40", null, "6"))
		}
	}

	@Test
	fun theScanGroupsByBucketNamesTheUnnamedOnesUnknownAndSortsByName() {
		Robolectric.buildContentProvider(RowsProvider::class.java).create("media")
		// Nulling the singleton makes getInstance build a manager over RowsProvider rather than
		// reuse one from an earlier test.
		ImageDataManager.instance = null
		val manager = ImageDataManager.getInstance(RuntimeEnvironment.getApplication())
		try {
			// run() is called on the test's thread and not through settle, so the assertions below
			// expect the manager's caches to be set once it returns.
			k_2(3, manager).run()
			val folders = manager.cachedInfos!!
			// a bucket named by a later row takes that name; the rest are numbered as first seen
			assertEquals(listOf("Beach", "Unknown(0)", "Unknown(1)", "Zoo"), folders.map { it.name })
			// Traced: 30 takes Beach from row 5. The unnamed 20 and 40 become Unknown(0) and
			// Unknown(1) in first-seen order. Sorting by name then gives 30, 20, 40, 10.
			assertEquals(listOf("30", "20", "40", "10"), folders.map { it.path })
			val media = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
			// the cover is each bucket's first row
			assertEquals(listOf("3", "2", "6", "1").map { Uri.withAppendedPath(media, it) }, folders.map { it.info.uri })
			// Row counts per bucket: 10 has ids 1 and 4, 20 has 2, 30 has 3 and 5, 40 has 6.
			assertEquals(mapOf("10" to 2, "20" to 1, "30" to 2, "40" to 1), manager.imageInfoMap!!.mapValues { it.value.size })
		} finally {
			// Released in finally so the shared manager is freed even when an assertion fails.
			manager.release2()
		}
	}

	@Test
	fun aDeniedStoragePermissionClosesThePicker() {
		val picker = pickerFromHome()
		// No permission was granted in this test, so opening the picker must have asked for one.
		val request = shadowOf(picker).lastRequestedPermission
		assertEquals(200, request.requestCode)
		assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
		assertFalse(picker.isFinishing)
		// Feeding the denied result back with the same request code 200 is what finishes the
		// picker.
		picker.onRequestPermissionsResult(200, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
		assertTrue(picker.isFinishing)
	}
}
