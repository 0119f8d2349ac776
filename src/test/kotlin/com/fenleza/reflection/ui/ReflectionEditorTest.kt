/*
 * Runs the reflection editor in Robolectric with native graphics and checks its tool list,
 * drawing, save path, clip sharing, mask and trial rules. Each test opens the editor through the
 * AppStart rule, acts through the main fragment's footer bar and sub pages, and calls idle() after
 * clicks so posted work is done before a check. Pictures are judged by screenshots: `at` reads one
 * pixel at a fraction of the grids area, and `canvas` samples a 16 x 16 grid over the whole
 * container to detect any change. The save test points external storage at a temporary folder and
 * completes the folder picker flow by hand.
 */
package com.fenleza.reflection.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.provider.DocumentsContract
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.addnew.SbItemCategoryFragment
import app.rectclip.RectClipFragment
import app.solraren.DoneFragment
import com.fenleza.common.widget.SeekBar1DirIntKt
import com.fenleza.mirror.R
import com.fenleza.mirror.ui.AppStart
import masks.ReflectionMask
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import reflection.ArPromptFragment
import reflection.BorderPromptFragment
import reflection.LayoutPromptFragment
import reflection.PosPromptFragment
import reflection.ScalePromptFragment
import widgets.TitleBarRight
import java.awt.image.BufferedImage
import java.io.File
import kotlin.math.abs

/** The reflection editor from the home screen's Reflection card: its screen, tools, save and rules. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReflectionEditorTest {
	@get:Rule
	val start = AppStart()

	@get:Rule
	val storage = TemporaryFolder()

	/**
	 * Runs only the tasks already due on the main looper, without moving its clock forward.
	 */
	private fun idle() = shadowOf(Looper.getMainLooper()).idle()

	/**
	 * Every sub page shares this tag, so this returns whichever page is open, or null when none
	 * is.
	 */
	private fun sub(editor: ReflectionActivityKt) = editor.supportFragmentManager.findFragmentByTag("SubFragment")

	/**
	 * The index is the tool's place in the main bar, matching the order returned by labels().
	 */
	private fun tool(editor: ReflectionActivityKt, index: Int) {
		editor.mMainFragment.mFooterBar.mainBar.contentLayout.getChildAt(index).performClick()
		idle()
	}

	private fun labels(editor: ReflectionActivityKt): List<String> {
		val row = editor.mMainFragment.mFooterBar.mainBar.contentLayout
		// Each tool is a ViewGroup whose child 1 is its TextView label; another layout makes the
		// casts throw.
		return (0 until row.childCount).map { ((row.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() }
	}

	private fun drag(view: View, x: Float, y: Float, toX: Float, toY: Float) {
		val t = SystemClock.uptimeMillis()
		// DOWN, a single MOVE and UP, 10 ms apart; with one MOVE the full distance arrives in one
		// event.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0))
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0))
		idle()
	}

	private fun pick(grid: GridView, position: Int) {
		// getView builds a fresh item view that is passed as the clicked view; the listener
		// receives the position.
		grid.performItemClick(grid.adapter.getView(position, null, grid), position, 0)
		idle()
	}

	/** The pixel at (fx, fy) of the picture (the grids area: the photo above, its reflection below). */
	private fun at(editor: ReflectionActivityKt, shot: Bitmap, fx: Float, fy: Float): Int {
		val grids = editor.mMainFragment.mGridsContainerView
		val region = grids.gridsArea.region
		val xy = IntArray(2).also { grids.getLocationInWindow(it) }
		// Unlike the canvas sampler, the fractions are of gridsArea.region, so 0 and 1 are the
		// picture's edges and not the container's; alpha is masked off.
		return shot.getPixel(xy[0] + region.left + (region.width() * fx).toInt(), xy[1] + region.top + (region.height() * fy).toInt()) and 0xFFFFFF
	}

	/** The canvas (the four layers) written to target/[name].png, as 16 x 16 samples. */
	private fun canvas(editor: ReflectionActivityKt, name: String): IntArray {
		val shot = AppStart.screen(editor, name)
		val grids = editor.mMainFragment.mGridsContainerView
		val xy = IntArray(2).also { grids.getLocationInWindow(it) }
		// Entry i samples column i % 16 and row i / 16, for example i = 35 gives x = width * 3 /
		// 16 and y = height * 2 / 16; alpha is kept.
		return IntArray(256) { shot.getPixel(xy[0] + grids.width * (it % 16) / 16, xy[1] + grids.height * (it / 16) / 16) }
	}

	/**
	 * The sum of the three channels, from 0 to 765.
	 */
	private fun brightness(color: Int) = Color.red(color) + Color.green(color) + Color.blue(color)

	@Test
	fun thePickedPhotoOpensWholeAboveItsFadingReflection() {
		// a 240 x 360 portrait of six colour bands, top to bottom
		val bands = intArrayOf(0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0xFF00FF, 0x00FFFF)
		val photo = BufferedImage(240, 360, BufferedImage.TYPE_INT_RGB)
		// y / 60 maps rows 0 to 359 to the six bands, 60 rows each.
		for (x in 0 until 240) for (y in 0 until 360) photo.setRGB(x, y, bands[y / 60])
		val editor = start.reflectionEditor(photo)
		assertEquals(listOf("Layout", "Border", "Ratio", "Scale", "Position", "Filters", "Clip", "Background", "Add"), labels(editor))
		val shot = AppStart.screen(editor, "reflection-editor")
		// the photo's cell shows it whole: its top band at the cell's top, its bottom band at the divider
		val divider = editor.mMainFragment.mGridsContainerView.gridsContainer.cells[0].bottomLine.position.y
		assertEquals(bands[0], at(editor, shot, 0.5f, 0.01f))
		assertEquals(bands[5], at(editor, shot, 0.5f, divider - 0.01f))
		// below it the reflection: upside down (its bottom band first), dimmed, fading into the black background
		val near = at(editor, shot, 0.5f, divider + 0.02f)
		// Just below the divider the reflection starts with the last band, cyan: green and blue
		// dimmed into 40..220, red nearly zero.
		assertTrue(Color.green(near) in 40..220 && Color.blue(near) in 40..220 && Color.red(near) < 30)
		// The picture's bottom must have under half the brightness found next to the divider.
		assertTrue(brightness(at(editor, shot, 0.5f, 0.99f)) < brightness(near) / 2)
	}

	@Test
	fun eachToolChangesThePicture() {
		val editor = start.reflectionEditor()
		val fragment = editor.mMainFragment
		var before = canvas(editor, "reflection-tools0")
		// Compares with the previous step's samples and not with the first, so each tool must
		// change something by itself.
		fun changed(name: String) {
			val after = canvas(editor, name)
			assertFalse(name, after.contentEquals(before))
			before = after
		}
		// Looked up on each call, since the seek bar shown depends on the tool that is open.
		val seekBar = { editor.findViewById<SeekBar1DirIntKt>(R.id.seek_bar)!! }

		// Layout: the reflection on the right
		tool(editor, 0)
		val layouts = editor.findViewById<RecyclerView>(R.id.styles_bar)!!
		layouts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
		idle()
		// Style 1 of the layout bar sets layoutIndex 1.
		assertEquals(1, fragment.mGridsContainerView.gridsContainer.layoutIndex)
		changed("reflection-layout")
		// Position: the picture dragged up in its frame
		tool(editor, 4)
		val region = fragment.mGridsContainerView.gridsArea.region
		// The drag runs from the picture's centre 100 px straight up.
		drag(fragment.mTouchView, region.exactCenterX(), region.exactCenterY(), region.exactCenterX(), region.exactCenterY() - 100f)
		changed("reflection-position")
		// Border, Scale and Ratio: their bars' sliders
		tool(editor, 1)
		// The same value is given to the border and scale sliders.
		seekBar().value = 1000
		changed("reflection-border")
		tool(editor, 3)
		seekBar().value = 1000
		changed("reflection-scale")
		tool(editor, 2)
		seekBar().value = 60
		changed("reflection-ratio")
		// Filters: the page's first filter (grey) applied
		tool(editor, 5)
		editor.findViewById<RecyclerView>(R.id.filter_list)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
		editor.findViewById<View>(R.id.main_title_bar_btn_apply)!!.performClick()
		idle()
		changed("reflection-filters")
		// Clip: the clip page's frame moved to the photo's top
		tool(editor, 6)
		val clipView = (sub(editor) as RectClipFragment).rectClipView
		// The frame is dragged 5000 px up, far past the photo's top.
		drag(clipView, clipView.width / 2f, clipView.height / 2f, clipView.width / 2f, clipView.height / 2f - 5000f)
		editor.findViewById<View>(R.id.btn_ok)!!.performClick()
		idle()
		changed("reflection-clip")
		// Background: a colour of its bar
		tool(editor, 7)
		editor.findViewById<RecyclerView>(R.id.styles_bar)!!.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
		idle()
		changed("reflection-background")
		// Add: a geometric shape
		tool(editor, 8)
		// Position 2 is clicked first and then position 0, and exactly one item must be added.
		pick(editor.findViewById(R.id.grid)!!, 2)
		pick(editor.findViewById(R.id.grid)!!, 0)
		assertEquals(1, fragment.mSbItemsContainerView.sbItemsContainer.items.size)
		changed("reflection-add")
	}

	@Test
	fun saveWritesThePicture() {
		// Saves go under the temporary folder, so listFiles below sees only this run's output.
		ShadowEnvironment.setExternalStorageDirectory(storage.root.toPath())
		val editor = start.reflectionEditor()
		val shot = AppStart.screen(editor, "reflection-saved")
		(editor.mMainFragment.mTitleBar.right as TitleBarRight).binding.btnAction.performClick()
		idle()
		val done = sub(editor) as DoneFragment
		// no folder yet: the warning's OK opens the folder picker
		done.doneOptions.binding.firstPanel.root.performClick()
		idle()
		((editor.supportFragmentManager.findFragmentByTag("DialogTag") as DialogFragment).dialog as AlertDialog)
			.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		idle()
		// The next activity started for a result must ask for a document tree.
		val asked = shadowOf(editor).nextStartedActivityForResult.intent
		assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.action)
		val tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Pictures/Edits")
		// The test supplies the folder picker's answer: a tree URI for Pictures/Edits on primary
		// storage, with read and write grants.
		shadowOf(editor).receiveResult(asked, Activity.RESULT_OK, Intent().setData(tree)
			.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
		idle()
		// The second click on the same panel saves into the chosen folder.
		done.doneOptions.binding.firstPanel.root.performClick()
		// settle is given the condition that a sub page is open and is no longer the DoneFragment.
		AppStart.settle { sub(editor).let { it != null && it !is DoneFragment } }

		// one JPEG of the canvas: the photo and its reflection where the screen shows them
		val file = File(storage.root, "Pictures/Edits").listFiles()!!.single()
		assertTrue(file.name.endsWith(".jpg"))
		val saved = BitmapFactory.decodeFile(file.path)
		val grids = editor.mMainFragment.mGridsContainerView
		// The file must keep the container's width to height ratio within 0.02.
		assertEquals(grids.width.toFloat() / grids.height, saved.width.toFloat() / saved.height, 0.02f)
		val region = grids.gridsArea.region
		for (f in listOf(0.25f to 0.1f, 0.75f to 0.4f, 0.25f to 0.55f, 0.75f to 0.9f)) {
			val x = region.left + region.width() * f.first
			val y = region.top + region.height() * f.second
			// The container position is scaled to the file's size, since the JPEG need not match
			// the screen's pixel size.
			val inFile = saved.getPixel((saved.width * x / grids.width).toInt(), (saved.height * y / grids.height).toInt())
			val onScreen = at(editor, shot, f.first, f.second)
			// Each 8-bit channel at shifts 0, 8 and 16 may differ by less than 16 to allow for
			// JPEG loss, for example 0x80FF10 against 0x78F818 differs by 8, 7 and 8.
			for (shift in intArrayOf(0, 8, 16)) assertTrue(abs((onScreen shr shift and 255) - (inFile shr shift and 255)) < 16)
		}
	}

	@Test
	fun theReflectionSharesThePhotosClipAndFollowsAClipChange() {
		val editor = start.reflectionEditor()
		val cells = editor.mMainFragment.mGridsContainerView.gridsContainer.cells
		// the reflection shows the photo's part that meets the divider
		fun meetsTheDivider() {
			val (photo, reflected) = cells[0].imgRect to cells[1].imgRect
			// The reflection uses the photo's left, right and bottom edges with a shorter height.
			assertTrue(reflected.left == photo.left && reflected.right == photo.right && reflected.bottom == photo.bottom)
			assertTrue(reflected.height() < photo.height())
		}
		// A copy, because the cell's imgRect may change in place after the clip.
		val first = android.graphics.Rect(cells[0].imgRect)
		meetsTheDivider()
		tool(editor, 6)
		editor.findViewById<View>(R.id.btn_11)!!.performClick()
		editor.findViewById<View>(R.id.btn_ok)!!.performClick()
		idle()
		// the photo's cell shows the square clip, and its reflection the part of it that meets the divider
		assertEquals(android.graphics.Rect(50, 0, 250, 200), cells[0].clipState!!.clip.rect)
		assertNotEquals(first, cells[0].imgRect)
		// The reflection follows the changed clip and still meets the divider.
		meetsTheDivider()
	}

	@Test
	fun theMaskFadesFromItsTopAndTheFilterPagesMaskValueDrawsIt() {
		val mask = ReflectionMask.createGradientMask()
		assertTrue(Color.alpha(mask.getPixel(0, 0)) > 240)
		// The mask's top row is almost opaque and its bottom row almost clear.
		assertTrue(Color.alpha(mask.getPixel(0, mask.height - 1)) < 16)

		val editor = start.reflectionEditor()
		var shot = AppStart.screen(editor, "reflection-mask0")
		val top = at(editor, shot, 0.25f, 0.02f)
		val divider = editor.mMainFragment.mGridsContainerView.gridsContainer.cells[0].bottomLine.position.y
		val bottom = at(editor, shot, 0.25f, divider - 0.02f)
		tool(editor, 5)
		// The value is read back after being set, since the bar may keep a different one.
		val maskValue = editor.findViewById<SeekBar1DirIntKt>(R.id.vignette_seek_bar)!!.apply { value = 255 }.value
		editor.findViewById<View>(R.id.main_title_bar_btn_apply)!!.performClick()
		idle()
		// every cell, the reflection too, takes the page's mask value
		assertTrue(maskValue > 200)
		// Cell 1 is the reflection; its source adjustment must equal the mask value set on the
		// page.
		assertEquals(maskValue, editor.mMainFragment.mGridsContainerView.gridsContainer.cells[1].clipState!!.sourceRect.adjustment)
		shot = AppStart.screen(editor, "reflection-mask255")
		// over the photo the mask darkens its top and leaves its bottom
		assertTrue(brightness(at(editor, shot, 0.25f, 0.02f)) < brightness(top) / 2)
		// The photo's bottom, next to the divider, keeps at least 90% of its former brightness.
		assertTrue(brightness(at(editor, shot, 0.25f, divider - 0.02f)) > brightness(bottom) * 0.9f)
	}

	@Test
	fun pastTheTrialTheEditorOffersTheReducedToolsAndOnlyText() {
		RuntimeEnvironment.getApplication().getSharedPreferences("ReflectionPrefs", Context.MODE_PRIVATE).edit()
			.putInt("fullFunctionsTryOutTimesV0", 10).commit()
		val editor = start.reflectionEditor()
		// With the stored count the editor starts with isActive false.
		assertFalse(editor.isActive)
		assertEquals(listOf("Layout", "Border", "Ratio", "Scale", "Background", "Add"), labels(editor))
		tool(editor, 5)
		// In the reduced set, tool 5 opens the add page limited to the single category 1.
		assertArrayEquals(intArrayOf(1), (sub(editor) as SbItemCategoryFragment).requireArguments().getIntArray("newSbItemCategories"))
	}

	@Test
	fun theTipsFollowTheTrialPromptInTheCodesOrder() {
		val editor = start.reflectionEditor()
		((editor.supportFragmentManager.findFragmentByTag("DialogTag") as DialogFragment).dialog as AlertDialog)
			.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
		// The trial prompt's negative button is clicked first; the tips then follow one by one.
		idle()
		for (tip in listOf(LayoutPromptFragment::class, BorderPromptFragment::class, ArPromptFragment::class,
				ScalePromptFragment::class, PosPromptFragment::class)) {
			// Each tip must be the open sub page, in this order, and is closed with its own close
			// button.
			assertEquals(tip, sub(editor)!!::class)
			sub(editor)!!.requireView().findViewById<View>(R.id.btn_close)!!.performClick()
			idle()
		}
		assertEquals(null, sub(editor))
		// After the last tip no sub page is left, and a fragment is again found under "DialogTag".
		assertTrue(editor.supportFragmentManager.findFragmentByTag("DialogTag") != null)
	}
}
