package com.fenleza.mirror.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.solraren.DoneFragment
import dialogs.ExitDialog
import dialogs.MoreDialog
import tryout.TryOutManager
import widgets.TitleBarLeft
import widgets.TitleBarRight
import android.widget.GridView
import android.widget.ListView
import app.model.ImageDataManager
import com.android.providers.media.MediaProvider
import com.fenleza.mirror.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.FileInputStream
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MirrorEditorTest {
	companion object {
		/** The photo's quarters: red, green above; blue, yellow below. */
		val QUADRANTS = intArrayOf(0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00)
	}

	@get:Rule
	val storage = TemporaryFolder()

	private lateinit var picker: MirrorEffectSingleImagePickerActivityKt

	/** Each start is a new process: no media folder, folder scan or try-out count kept. */
	@Before
	@After
	fun endTheProcess() {
		System.clearProperty("mediastore.dir")
		ImageDataManager.instance = null
		TryOutManager.instance = null
	}

	private fun settle(done: () -> Boolean) {
		val end = System.currentTimeMillis() + 10_000
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
			if (done() || System.currentTimeMillis() > end) break
			Thread.sleep(10)
		}
		assertTrue(done())
	}

	/** Home's mirror card, the picker on one folder with one photo (top red, bottom blue), the photo tapped. */
	private fun editorFromStart(): MirrorGridsActivityKt {
		val folder = storage.newFolder("Photos")
		val image = BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB)
		for (x in 0 until 300) for (y in 0 until 200) image.setRGB(x, y, QUADRANTS[(if (y < 100) 0 else 2) + (if (x < 150) 0 else 1)])
		val photo = File(folder, "photo.png")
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
		home.findViewById<View>(R.id.diagram_img2mirror)!!.findViewById<View>(R.id.btn_go)!!.performClick()
		picker = Robolectric.buildActivity(MirrorEffectSingleImagePickerActivityKt::class.java,
			shadowOf(home).nextStartedActivityForResult.intent).setup().also { it.windowFocusChanged(true) }.get()
		settle { picker.findViewById<ListView>(R.id.folder_list_view)?.childCount == 1 }
		val folders = picker.findViewById<ListView>(R.id.folder_list_view)!!
		folders.performItemClick(folders.getChildAt(0), 0, 0)
		settle { picker.findViewById<GridView>(R.id.image_grid_view)?.childCount == 1 }
		val grid = picker.findViewById<GridView>(R.id.image_grid_view)!!
		grid.performItemClick(grid.getChildAt(0), 0, 0)
		val intent = shadowOf(picker).nextStartedActivity
		val resolved = picker.packageManager.resolveActivity(intent, 0)!!
		assertEquals(MirrorGridsActivityKt::class.java.name, resolved.activityInfo.name)
		val editor = Robolectric.buildActivity(MirrorGridsActivityKt::class.java, Intent(intent)).setup().get()
		settle { editor.mainFragment.mAreViewsVisible }
		return editor
	}

	private fun screen(activity: android.app.Activity, name: String): Bitmap {
		val view = activity.window.decorView
		val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
		view.draw(Canvas(bitmap))
		File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
		return bitmap
	}

	/** The canvas's pixel at (fx, fy) of its width and height. */
	private fun canvasAt(editor: MirrorGridsActivityKt, shot: Bitmap, fx: Float, fy: Float): Int {
		val grids = editor.mainFragment.mGridsContainerView
		val at = IntArray(2).also { grids.getLocationInWindow(it) }
		return shot.getPixel(at[0] + (grids.width * fx).toInt(), at[1] + (grids.height * fy).toInt()) and 0xFFFFFF
	}

	private fun mainBarLabels(editor: MirrorGridsActivityKt): List<String> {
		val row = editor.mainFragment.mFooterBar.mainBar.contentLayout
		return (0 until row.childCount).map { ((row.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() }
	}

	@Test
	fun thePickedPhotoOpensMirroredAndTheLayoutBarReSplitsIt() {
		val editor = editorFromStart()
		// in the free trial: the full tool set
		assertEquals(listOf("Layout", "Area", "Ratio", "Flip H", "Flip V", "Clip", "Zoom", "Background",
			"Inner bkg", "Border", "Add"), mainBarLabels(editor))
		// a landscape photo opens in layout 2: the photo on the right, its mirror on the left
		var shot = screen(editor, "mirror-editor")
		assertEquals(QUADRANTS[0], canvasAt(editor, shot, 0.6f, 0.3f))
		assertEquals(QUADRANTS[1], canvasAt(editor, shot, 0.9f, 0.3f))
		assertEquals(QUADRANTS[0], canvasAt(editor, shot, 0.4f, 0.3f))
		assertEquals(QUADRANTS[1], canvasAt(editor, shot, 0.1f, 0.3f))
		assertEquals(QUADRANTS[3], canvasAt(editor, shot, 0.1f, 0.7f))

		val fragment = editor.mainFragment
		fragment.mFooterBar.mainBar.contentLayout.getChildAt(0).performClick()
		shadowOf(Looper.getMainLooper()).idle()
		val layouts = editor.findViewById<RecyclerView>(R.id.styles_bar)!!
		assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.action_tabs_styles_selection_bar)!!.visibility)
		assertEquals(3, layouts.adapter!!.itemCount)

		// layout 0: the photo above, its mirror below
		layouts.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
		shadowOf(Looper.getMainLooper()).idle()
		shot = screen(editor, "mirror-editor-layout0")
		assertEquals(0, fragment.mGridsContainerView.gridsContainer.layoutIndex)
		assertEquals(canvasAt(editor, shot, 0.5f, 0.3f), canvasAt(editor, shot, 0.5f, 0.7f))
		assertEquals(canvasAt(editor, shot, 0.5f, 0.45f), canvasAt(editor, shot, 0.5f, 0.55f))

		// layout 1: the photo on the left, its mirror on the right
		layouts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
		shadowOf(Looper.getMainLooper()).idle()
		shot = screen(editor, "mirror-editor-layout1")
		assertEquals(1, fragment.mGridsContainerView.gridsContainer.layoutIndex)
		assertEquals(canvasAt(editor, shot, 0.1f, 0.5f), canvasAt(editor, shot, 0.9f, 0.5f))
		assertEquals(canvasAt(editor, shot, 0.45f, 0.5f), canvasAt(editor, shot, 0.55f, 0.5f))
	}

	@Test
	fun backLeavesTheToolThenAsksToExitAndReturnsToThePicker() {
		val editor = editorFromStart()
		val fragment = editor.mainFragment
		fragment.mFooterBar.mainBar.contentLayout.getChildAt(0).performClick()
		shadowOf(Looper.getMainLooper()).idle()
		assertTrue(fragment.mTitleBar.isInEditMode())

		// first back: the layout tool is left, the main title comes back
		editor.onBackPressed()
		shadowOf(Looper.getMainLooper()).idle()
		assertFalse(fragment.mTitleBar.isInEditMode())
		assertEquals(-1, fragment.mGridsContainerView.drawMode)
		assertTrue(editor.supportFragmentManager.fragments.none { it is ExitDialog })

		// second back: the exit dialog; yes ends the editor with the pro flag for the picker
		editor.onBackPressed()
		shadowOf(Looper.getMainLooper()).idle()
		val exit = editor.supportFragmentManager.fragments.filterIsInstance<ExitDialog>().single()
		(exit.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		shadowOf(Looper.getMainLooper()).idle()
		assertTrue(editor.isFinishing)
		assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
		val result = shadowOf(editor).resultIntent
		assertFalse(result.getBooleanExtra("CommonExtraName_isPro", true))

		// the picker shows its photos again
		shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(1, picker.findViewById<GridView>(R.id.image_grid_view)!!.adapter.count)
	}

	@Test
	fun pastTheTrialTheEditorOffersTheReducedToolSet() {
		RuntimeEnvironment.getApplication().getSharedPreferences("ReflectionPrefs", Context.MODE_PRIVATE).edit()
			.putInt("fullFunctionsTryOutTimesV0", 10).commit()
		val editor = editorFromStart()
		assertFalse(editor.isFullVersion())
		assertEquals(listOf("Layout", "Ratio", "Background", "Inner bkg", "Border", "Add"), mainBarLabels(editor))
	}

	@Test
	fun theTitleBarsButtonsOpenTheExitDialogTheMoreDialogAndTheDonePage() {
		val editor = editorFromStart()
		val titleBar = editor.mainFragment.mTitleBar
		(titleBar.left as TitleBarLeft).binding.btnBack.performClick()
		shadowOf(Looper.getMainLooper()).idle()
		assertTrue(editor.supportFragmentManager.findFragmentByTag("DialogTag") is ExitDialog)
		(titleBar.left as TitleBarLeft).binding.btnMenu.performClick()
		shadowOf(Looper.getMainLooper()).idle()
		assertTrue(editor.supportFragmentManager.findFragmentByTag("DialogTag") is MoreDialog)
		(titleBar.right as TitleBarRight).binding.btnAction.performClick()
		shadowOf(Looper.getMainLooper()).idle()
		assertTrue(editor.supportFragmentManager.findFragmentByTag("SubFragment") is DoneFragment)
	}
}
