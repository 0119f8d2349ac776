package com.fenleza.mirror.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.colorpicker.HexHsvPickerFragment
import androidx.core.content.FileProvider
import app.model.ImageDataManager
import editor.AppPrefs
import com.android.providers.media.MediaProvider
import com.fenleza.mirror.R
import com.fenleza.reflection.ui.ReflectionActivityKt
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tryout.TryOutManager
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileInputStream
import javax.imageio.ImageIO

/**
 * The app from its start, as a person goes: home, a card's picker on one folder with one photo,
 * the photo tapped, the editor the picker starts. Each test is a new process: no media folder,
 * folder scan or try-out count is kept (a rule: `@get:Rule val start = AppStart()`).
 */
class AppStart : ExternalResource() {
	companion object {
		/** The test photo's quarters: red, green above; blue, yellow below. */
		val QUADRANTS = intArrayOf(0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00)

		/** Runs the main looper until [done] holds; loading and thumbnails come from other threads. */
		fun settle(done: () -> Boolean) {
			val end = System.currentTimeMillis() + 10_000
			while (true) {
				shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
				if (done() || System.currentTimeMillis() > end) break
				Thread.sleep(10)
			}
			assertTrue(done())
		}

		private fun <T : View> View.first(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
			else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(type) } }

		/**
		 * An editor's open colour bar's 'more': the picker page, HEX chosen in its style dialog, [hex]
		 * typed and applied; the page closes.
		 */
		fun pickColourHex(editor: FragmentActivity, hex: String) {
			val idle = { shadowOf(Looper.getMainLooper()).idle() }
			val sub = { editor.supportFragmentManager.findFragmentByTag("SubFragment") }
			editor.findViewById<View>(R.id.btn_color_picker)!!.performClick()
			idle()
			val picker = sub() as HexHsvPickerFragment
			picker.requireView().findViewById<View>(R.id.drop_down_title)!!.performClick()
			idle()
			val styles = editor.supportFragmentManager.findFragmentByTag("DialogTag") as DialogFragment
			val list = styles.dialog!!.window!!.decorView.first(ListView::class.java)!!
			list.performItemClick(list.getChildAt(1) ?: list, 1, 0)
			idle()
			assertEquals(HexHsvPickerFragment.MODE_HEX, picker.mode)
			val keys = listOf("clear") + hex.lowercase().map { "$it" } + "apply"
			keys.forEach { picker.requireView().findViewById<View>(R.id::class.java.getField("btn_$it").getInt(null))!!.performClick() }
			idle()
			assertTrue(sub() == null)
		}

		/**
		 * The sticker screen that [editor] started: [category]'s sticker [index] picked and handed
		 * back as the screen's result. Returns the intent that started the screen.
		 */
		fun pickSticker(editor: Activity, category: Int, index: Int): Intent {
			val intent = shadowOf(editor).nextStartedActivityForResult.intent
			val stickers = Robolectric.buildActivity(StickerSelectionActivityKt::class.java, Intent(intent)).setup().get()
			stickers.findViewById<GridView>(R.id.sticker_menus_grid)!!.let { it.performItemClick(it, category, 0) }
			stickers.findViewById<GridView>(R.id.sticker_grid)!!.let { it.performItemClick(it, index, 0) }
			shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, shadowOf(stickers).resultIntent)
			shadowOf(Looper.getMainLooper()).idle()
			return intent
		}

		/** The activity's window drawn, and written to target/[name].png. */
		fun screen(activity: Activity, name: String): Bitmap {
			val view = activity.window.decorView
			val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
			view.draw(Canvas(bitmap))
			File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
			return bitmap
		}
	}

	private val storage = TemporaryFolder()
	lateinit var picker: MirrorEffectSingleImagePickerActivityKt

	override fun before() {
		storage.create()
		newProcess()
	}

	override fun after() {
		newProcess()
		storage.delete()
	}

	private fun newProcess() {
		System.clearProperty("mediastore.dir")
		AdView.setFailuresBeforeFillForTest(Int.MAX_VALUE)
		ImageDataManager.instance = null
		TryOutManager.instance = null
		// the editors' preferences (the tips' and the trial prompt's flags) are read anew
		AppPrefs.instance = null
		MirrorGridsActivityKt.MirrorGridsPrefs.instance = null
		// the file provider works its roots out anew from the storage folder of the test
		FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
	}

	/** A 300x200 photo in [QUADRANTS]. */
	fun quadrantsPhoto(): BufferedImage {
		val image = BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB)
		for (x in 0 until 300) for (y in 0 until 200) image.setRGB(x, y, QUADRANTS[(if (y < 100) 0 else 2) + (if (x < 150) 0 else 1)])
		return image
	}

	/** From home's [card] to the picker's photo tapped; the intent the picker starts. */
	fun pickPhoto(card: Int, image: BufferedImage = quadrantsPhoto()): Intent {
		val photo = File(storage.newFolder("Photos"), "photo.png")
		ImageIO.write(image, "png", photo)
		// Decoding through a file descriptor on the test's thread first sets up the native graphics
		// runtime's JNI class table before the picker's and the editor's loader threads decode.
		FileInputStream(photo).use { BitmapFactory.decodeFileDescriptor(it.fd) }
		System.setProperty("mediastore.dir", storage.root.path)
		Robolectric.buildContentProvider(MediaProvider::class.java).create("media")
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

		val home = Robolectric.buildActivity(HomeActivityKt::class.java,
			Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
		shadowOf(Looper.getMainLooper()).idle()
		home.findViewById<View>(card)!!.findViewById<View>(R.id.btn_go)!!.performClick()
		picker = Robolectric.buildActivity(MirrorEffectSingleImagePickerActivityKt::class.java,
			shadowOf(home).nextStartedActivityForResult.intent).setup().also { it.windowFocusChanged(true) }.get()
		settle { picker.findViewById<ListView>(R.id.folder_list_view)?.childCount == 1 }
		val folders = picker.findViewById<ListView>(R.id.folder_list_view)!!
		folders.performItemClick(folders.getChildAt(0), 0, 0)
		settle { picker.findViewById<GridView>(R.id.image_grid_view)?.childCount == 1 }
		val grid = picker.findViewById<GridView>(R.id.image_grid_view)!!
		grid.performItemClick(grid.getChildAt(0), 0, 0)
		return shadowOf(picker).nextStartedActivity
	}

	/** The mirror editor's lifecycle, for a test that leaves it and comes back. */
	lateinit var mirrorEditorLife: ActivityController<MirrorGridsActivityKt>

	/** The mirror card's photo opens the mirror editor, its layers shown. */
	fun mirrorEditor(image: BufferedImage = quadrantsPhoto()): MirrorGridsActivityKt {
		val intent = pickPhoto(R.id.diagram_img2mirror, image)
		assertEquals(MirrorGridsActivityKt::class.java.name, picker.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
		mirrorEditorLife = Robolectric.buildActivity(MirrorGridsActivityKt::class.java, Intent(intent)).setup()
		val editor = mirrorEditorLife.get()
		settle { editor.mainFragment.mAreViewsVisible }
		return editor
	}

	/** The reflection card's photo opens the reflection editor, its layers shown. */
	fun reflectionEditor(image: BufferedImage = quadrantsPhoto()): ReflectionActivityKt {
		// the reflection's tips and trial prompt flags are read anew
		ReflectionActivityKt.ReflectionPrefs.instance = null
		val intent = pickPhoto(R.id.diagram_img2reflection, image)
		assertEquals(ReflectionActivityKt::class.java.name, picker.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
		val editor = Robolectric.buildActivity(ReflectionActivityKt::class.java, Intent(intent)).setup().get()
		settle { editor.mMainFragment.mViewsShown }
		return editor
	}
}
