/*
 * Runs the save and share path against a temporary external storage root. Each test points
 * external storage at the temporary folder, builds a host activity and stores Pictures/Edits as
 * the save folder through the folder picker's reply. ImageSaver then writes into that folder, and
 * the share page lists apps and sends the saved file. The host feeds the share page its preferred
 * targets through ShareItemSource.
 */
package base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.DocumentsContract
import android.widget.FrameLayout
import android.widget.GridView
import androidx.fragment.app.FragmentActivity
import app.chooser.SaveDirDialogFragment
import app.solraren.ShareImageFragment
import model.ImageSavingPathHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import share.SharePackages
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveAndShareTest {
	/**
	 * The get target puts the annotation on the property's getter, where JUnit looks for rules;
	 * the folder is new for each test and deleted after it.
	 */
	@get:Rule
	val storage = TemporaryFolder()

	class Host : FragmentActivity(), ShareImageFragment.ShareItemSource {
		// Resolved lazily on first use, which comes after the test has registered its share
		// targets; the package array names the apps the page puts first, in that order.
		val targets by lazy { SharePackages.resolve(packageManager, arrayOf("com.fenleza.square", "com.instagram.android")) }

		override fun onCreate(savedInstanceState: Bundle?) {
			setTheme(android.R.style.Theme_Material_Light_NoActionBar)
			super.onCreate(savedInstanceState)
			setContentView(FrameLayout(this).apply { id = 1 })
		}

		override fun getCount2() = targets.size
		// getOrNull gives null for a position outside the list instead of throwing.
		override fun getResolveInfo(position: Int) = targets.getOrNull(position)
	}

	private fun host(): Host {
		// Set before the activity is built so everything after it reads the temporary root.
		ShadowEnvironment.setExternalStorageDirectory(storage.root.toPath())
		return Robolectric.buildActivity(Host::class.java).setup().get()
	}

	/** Picks Pictures/Edits with the folder picker's answer, as the save page and the app info screen do. */
	private fun pickFolder(host: Host) {
		// A tree document id in volume:path form; the save folder then resolves to Pictures/Edits
		// under the root, as the next test asserts.
		val tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Pictures/Edits")
		val picked = Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
		assertTrue(ImageSavingPathHelper.create(host, "MirrorEffect").onPathPicked(host, picked))
	}

	private fun picture() = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

	@Test
	fun saveWritesThePictureInTheChosenFormatAndSizeIntoThePickedFolder() {
		val host = host()
		pickFolder(host)
		val saver = ImageSaver(host)
		assertEquals(File(storage.root, "Pictures/Edits"), saver.getSaveDir())

		// Format 1 is PNG, so the name gets .png and the file lands in the picked folder.
		val png = File(saver.write(picture(), 1, "IMG_20261215_1100_00")!!.path!!)
		assertEquals(File(storage.root, "Pictures/Edits/IMG_20261215_1100_00.png"), png)
		val bytes = png.readBytes()
		// A PNG file begins with the byte 0x89 followed by the letters PNG.
		assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), bytes.copyOf(4))
		val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
		// PNG is lossless, so the decoded centre pixel is exactly the red the picture was filled
		// with.
		assertEquals(listOf(300, 200, Color.RED), listOf(decoded.width, decoded.height, decoded.getPixel(150, 100)))

		// format 0 is JPEG
		val jpeg = File(saver.write(picture(), 0, "IMG_20261215_1100_01")!!.path!!)
		assertEquals("IMG_20261215_1100_01.jpg", jpeg.name)
		// A JPEG file starts with FF D8, its start-of-image marker.
		assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), jpeg.readBytes().copyOf(2))
	}

	@Test
	fun aFolderThatCannotBeWrittenGivesTheSaveFolderWarning() {
		val host = host()
		pickFolder(host)
		// a plain file stands where the folder should be
		File(storage.root, "Pictures").writeText("")
		// Pictures/Edits can't be made under a plain file, so write returns null and the warning
		// dialog appears once the looper runs.
		assertNull(ImageSaver(host).write(picture(), 1, "IMG_20261215_1100_00"))
		shadowOf(Looper.getMainLooper()).idle()
		assertTrue(host.supportFragmentManager.findFragmentByTag("SaveDirDialog") is SaveDirDialogFragment)
	}

	/**
	 * A minimal ResolveInfo for one app's send activity, with a fixed label.
	 */
	private fun shareTarget(packageName: String, label: String) = ResolveInfo().apply {
		activityInfo = ActivityInfo().apply {
			this.packageName = packageName
			name = "$packageName.Send"
			applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
		}
		nonLocalizedLabel = label
	}

	@Test
	fun theSharePageListsThePreferredAppsFirstAndSendsTheSavedFileThroughTheFileProvider() {
		val host = host()
		pickFolder(host)
		val send = Intent(Intent.ACTION_SEND).setType("image/*")
		// Registered out of order; the page must show the two preferred apps first, in the Host's
		// order, and then org.other.a before org.other.b.
		for ((pkg, label) in listOf("org.other.b" to "Beta", "com.instagram.android" to "Instagram",
				"org.other.a" to "Alpha", "com.fenleza.square" to "Square")) {
			shadowOf(host.packageManager).addResolveInfoForIntent(send, shareTarget(pkg, label))
		}
		val saved = ImageSaver(host).write(picture(), 1, "IMG_20261215_1100_00")!!
		val page = ShareImageFragment().apply { arguments = Bundle().apply { putParcelable("imgUri", saved) } }
		host.supportFragmentManager.beginTransaction().add(1, page, "SubFragment").commitNow()

		val grid = page.requireView().findViewById<GridView>(com.fenleza.mirror.R.id.share_item_grid)!!
		assertEquals(listOf("com.fenleza.square", "com.instagram.android", "org.other.a", "org.other.b"),
				(0 until grid.adapter.count).map { (grid.adapter.getItem(it) as ResolveInfo).activityInfo.packageName })
		// Position 1 is Instagram in the sorted list.
		grid.performItemClick(grid.adapter.getView(1, null, grid), 1, 0)

		val sent = shadowOf(host).nextStartedActivity
		assertEquals("com.instagram.android", sent.component!!.packageName)
		// The file provider URI names the external root and the path under it rather than the file
		// path itself.
		assertEquals(Uri.parse("content://com.fenleza.mirror.fileprovider/external/Pictures/Edits/IMG_20261215_1100_00.png"),
				sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
		// This flag gives the receiving app read access to the content URI.
		assertTrue(sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
	}
}
