/*
 * Exercises items in the mirror editor, reached through the AppStart rule. That rule resets the
 * app's singletons for each test and walks from home through the picker to the editor. Private
 * helpers wrap the editor's main fragment. add opens the Add page and picks a category, and press
 * clicks a footer sub-bar button by its label. tap and drag send raw MotionEvents to the touch
 * view, idling the main looper after each event, and canvas screenshots the window and crops the
 * touch view's pixels. Tests compare those pixel arrays before and after an action, and check the
 * items list, the controller's touch mode and the labels shown for the selected item.
 */
package com.fenleza.mirror.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.addnew.TextContentFragment
import app.colorpicker.HexHsvPickerFragment
import app.drawing.shape.IconShape
import app.drawing.shape.TransformableItem
import com.fenleza.common.ui.SolraRenActivityKt
import com.fenleza.common.widget.SeekBar1DirIntKt
import com.fenleza.mirror.R
import com.google.android.gms.ads.AdView
import items.DecoItem
import items.ShapeItem
import items.TextItem
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Items in the mirror editor from the app's start: the Add page, the text page, the sticker
 * screen and the style pages place them; a tap selects one and shows its bar; a drag moves it;
 * its colour comes back from the colour picker page; delete removes it after the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MirrorItemsTest {
	/**
	 * As a rule, AppStart's before and after run around each test, so each one starts with fresh
	 * preferences, managers and media folder.
	 */
	@get:Rule
	val start = AppStart()
	/**
	 * Holds the fonts folder that one test copies a font into.
	 */
	@get:Rule
	val tmp = TemporaryFolder()

	private lateinit var editor: MirrorGridsActivityKt
	/**
	 * Getters re-read the fragment and its views on each use, so they follow whatever editor the
	 * test has built.
	 */
	private val fragment get() = editor.mainFragment
	private val items get() = fragment.mSbItemsContainerView.sbItemsContainer.items
	/**
	 * Tests tap here expecting a newly added item under it, and measure moves from it.
	 */
	private val centre get() = PointF(fragment.mTouchView.width / 2f, fragment.mTouchView.height / 2f)

	private fun idle() = shadowOf(Looper.getMainLooper()).idle()
	private fun sub() = editor.supportFragmentManager.findFragmentByTag("SubFragment")

	/**
	 * Each button of a bar is a ViewGroup whose child 1 is its TextView label; labels and press
	 * rely on that layout.
	 */
	private fun labels(row: ViewGroup) = (0 until row.childCount).map { ((row.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() }
	private fun subBar() = labels(fragment.mFooterBar.subBar.contentLayout)
	private fun press(label: String) {
		val row = fragment.mFooterBar.subBar.contentLayout
		// A label that is not shown gives indexOf -1, and getChildAt(-1) returns null, so the
		// click throws and the test fails there.
		row.getChildAt(labels(row).indexOf(label)).performClick()
		idle()
	}

	/** The main footer's Add, then the category at [position] of the Add page. */
	private fun add(position: Int) {
		val row = fragment.mFooterBar.mainBar.contentLayout
		// Add is the main footer's last button.
		row.getChildAt(row.childCount - 1).performClick()
		idle()
		val grid = sub()!!.requireView().findViewById<GridView>(R.id.grid)!!
		// The grid itself stands in as the clicked view; only the position selects the category.
		grid.performItemClick(grid, position, 0)
		idle()
	}

	/** Add > Text: [text] typed and applied, then the text item tapped. */
	private fun addTextAndSelectIt(text: String) {
		add(0)
		(sub() as TextContentFragment).binding!!.run { this.text.setText(text); titleBar.btnApply.performClick() }
		idle()
		tap(centre)
	}

	private fun touch(action: Int, p: PointF) {
		val t = SystemClock.uptimeMillis()
		// Down time and event time are both t, and idling after each event lets the handlers that
		// the touch view posts run before the next event arrives.
		fragment.mTouchView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p.x, p.y, 0))
		idle()
	}

	private fun tap(p: PointF) {
		touch(MotionEvent.ACTION_DOWN, p)
		touch(MotionEvent.ACTION_UP, p)
	}

	private fun drag(from: PointF, to: PointF) {
		touch(MotionEvent.ACTION_DOWN, from)
		touch(MotionEvent.ACTION_MOVE, to)
		touch(MotionEvent.ACTION_UP, to)
	}

	private fun delete() {
		press("Delete")
		// Delete only asks; the item is removed once the dialog's positive button is clicked.
		val dialog = editor.supportFragmentManager.findFragmentByTag("RemoveConfirmDialog") as DialogFragment
		(dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		idle()
	}

	/** The canvas's pixels of the screen, in its window place. */
	private fun canvas(name: String): IntArray {
		val shot = AppStart.screen(editor, name)
		val view = fragment.mTouchView
		// The screenshot covers the whole window, so the touch view's window offset is needed to
		// crop its own pixels.
		val at = IntArray(2).also { view.getLocationInWindow(it) }
		// Stride view.width packs the crop row by row; pixel (x, y) is at y * width + x.
		return IntArray(view.width * view.height).also { shot.getPixels(it, 0, view.width, at[0], at[1], view.width, view.height) }
	}

	/** The views of [type] that show now. */
	private fun <T : View> shown(type: Class<T>, v: View = editor.window.decorView): List<T> =
		listOfNotNull(type.takeIf { it.isInstance(v) && v.isShown }?.cast(v)) +
			((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(type, g.getChildAt(it)) } } ?: emptyList())

	/**
	 * Masks alpha off so only the colour is compared.
	 */
	private fun count(pixels: IntArray, rgb: Int) = pixels.count { it and 0xFFFFFF == rgb }
	private fun differ(a: IntArray, b: IntArray) = a.indices.count { a[it] != b[it] }
	/**
	 * PointF equality is exact: a drag from centre by (-40, +60) must leave the item's center at
	 * exactly centre plus that offset.
	 */
	private fun moved(item: TransformableItem, to: PointF) = assertEquals(to, item.center)

	@Test
	fun aTextIsAddedMovedRecolouredAndDeleted() {
		editor = start.mirrorEditor()
		val empty = canvas("items-text-0")
		add(0)
		val page = sub() as TextContentFragment
		// A new text page is opened with request code 111.
		assertEquals(111, page.requestCode)
		// an empty new text is refused with the code's warning; the page stays
		page.binding!!.titleBar.btnApply.performClick()
		// ShadowToast keeps the latest toast text, so the refusal can be checked without a window.
		assertEquals("Type some text before adding it.", ShadowToast.getTextOfLatestToast())
		assertTrue(items.isEmpty() && sub() === page)
		page.binding!!.text.setText("Hello")
		page.binding!!.titleBar.btnApply.performClick()
		idle()
		val text = items.single() as TextItem
		assertEquals("Hello", text.text)
		// More than 100 changed pixels shows the text was drawn, not just added to the list.
		assertTrue(sub() == null && differ(empty, canvas("items-text-1")) > 100)

		tap(centre)
		// Selecting the text puts the controller in touch mode 7, and the text sub-bar replaces
		// the main one.
		assertEquals(7, fragment.mController.touchMode)
		assertEquals(listOf("Delete", "Adjust", "Edit", "Color", "Border", "Shadow", "Spacing", "Align", "Underline", "Copy", "Order"), subBar())
		drag(centre, PointF(centre.x - 40, centre.y + 60))
		moved(text, PointF(centre.x - 40, centre.y + 60))

		press("Color")
		AppStart.pickColourHex(editor, "00FFFF")
		// Typed hex 00FFFF comes back with full alpha, 0xFF00FFFF.
		assertEquals(0xFF00FFFF.toInt(), text.textContent.color)
		assertTrue(count(canvas("items-text-2"), 0x00FFFF) > 20)

		delete()
		assertTrue(items.isEmpty())
		assertEquals(0, fragment.mController.touchMode)
		// Zero differing pixels: after delete the canvas is exactly as it was before the text was
		// added.
		assertEquals(0, differ(empty, canvas("items-text-3")))
	}

	@Test
	fun theTextPageClosedByBackTakesItsBannerWithIt() {
		// Ads fill from the first try, so the page's banner has a child to lose.
		AdView.setFailuresBeforeFillForTest(0)
		editor = start.mirrorEditor()
		add(0)
		val banner = sub()!!.requireView().findViewById<ViewGroup>(R.id.ad_view_container)!!
		assertEquals(1, banner.childCount)
		editor.onBackPressed()
		idle()
		// Comparing a pair checks that the page is gone and the banner is emptied in one
		// assertion.
		assertEquals(null to 0, sub() to banner.childCount)
	}

	@Test
	fun aPickedStickerIsPlacedMovedAndDeleted() {
		editor = start.mirrorEditor()
		val empty = canvas("items-sticker-0")
		add(1)
		// Category 5 and sticker 7 must reach the item as iconType and iconId.
		val intent = AppStart.pickSticker(editor, 5, 7)
		assertEquals("com.fenleza.mirror.ui.sticker_selection", intent.action)
		// a free user without the companion apps: the sticker screen keeps its gate
		for (extra in listOf("hasSquarePhotoInstalled", "hasPinstaPhotoInstalled", "CommonExtraName_isPro"))
			assertEquals(false, intent.getBooleanExtra(extra, true))
		val sticker = items.single() as IconShape
		assertEquals(5 to 7, sticker.iconType to sticker.iconId)
		assertTrue(differ(empty, canvas("items-sticker-1")) > 100)

		tap(centre)
		// the sticker bar has no colour: delete, adjust, order
		assertEquals(listOf("Delete", "Adjust", "Order"), subBar())
		drag(centre, PointF(centre.x + 50, centre.y - 50))
		moved(sticker, PointF(centre.x + 50, centre.y - 50))
		// its top right handle turns it
		val b = sticker.iconBounds
		// The handle is found from the icon's bounds, which are taken relative to the center.
		// Dragging from the top right corner straight down to center height must turn the sticker.
		drag(PointF(sticker.center.x + b.right, sticker.center.y + b.top), PointF(sticker.center.x + b.right, sticker.center.y))
		assertTrue(sticker.rotation > 0)
		canvas("items-sticker-2")

		delete()
		assertTrue(items.isEmpty())
		assertEquals(0, differ(empty, canvas("items-sticker-3")))
	}

	@Test
	fun aShapeIsPlacedMovedRecolouredAndDeleted() {
		editor = start.mirrorEditor()
		add(2)
		val styles = sub()!!.requireView().findViewById<GridView>(R.id.grid)!!
		assertEquals(7, styles.adapter.count)
		styles.performItemClick(styles, 3, 0)
		idle()
		val circle = items.single() as ShapeItem
		assertTrue(sub() == null && circle.styleId == 3)
		canvas("items-shape-0")

		tap(centre)
		assertEquals(listOf("Delete", "Adjust", "Style", "Color", "Transparency", "Flip", "Order"), subBar())
		val to = PointF(centre.x + 60, centre.y + 40)
		drag(centre, to)
		moved(circle, to)
		// its bottom right handle scales it
		val b = circle.getBounds()
		// Dragging the bottom right corner out to 1.5 times its offset from the center should
		// scale the shape by more than 1.2.
		drag(PointF(to.x + b.right, to.y + b.bottom), PointF(to.x + b.right * 1.5f, to.y + b.bottom * 1.5f))
		assertTrue(circle.userScale > 1.2f)

		// the shape bar's colour request (107) comes back to its body
		press("Color")
		AppStart.pickColourHex(editor, "00FFFF")
		assertEquals(0xFF00FFFF.toInt(), circle.style.brush.color)
		val pixels = canvas("items-shape-1")
		// Reads the single pixel at the shape's new center, at row-major index to.y * width +
		// to.x.
		assertEquals(0x00FFFF, pixels[to.y.toInt() * fragment.mTouchView.width + to.x.toInt()] and 0xFFFFFF)

		delete()
		// No cyan left anywhere shows the recoloured shape is no longer drawn.
		assertTrue(items.isEmpty() && count(canvas("items-shape-2"), 0x00FFFF) == 0)

		// a speech box of the Dialog Box page is a shape body too, drawn in its style's colour
		add(4)
		val boxes = sub()!!.requireView().findViewById<GridView>(R.id.grid)!!
		boxes.performItemClick(boxes, 1, 0)
		idle()
		// Speech box 1 of the Dialog Box page becomes a ShapeItem with styleId 100.
		assertEquals(100, (items.single() as ShapeItem).styleId)
		// Counts pixels in that style's colour, 0xFFD54F.
		assertTrue(count(canvas("items-shape-3"), 0xFFD54F) > 100)
	}

	@Test
	fun aDecorationsColourComesBackToItsBody() {
		editor = start.mirrorEditor()
		add(3)
		sub()!!.requireView().findViewById<GridView>(R.id.grid)!!.let { it.performItemClick(it, 0, 0) }
		idle()
		val deco = items.single() as DecoItem
		tap(centre)
		press("Color")
		AppStart.pickColourHex(editor, "FF00FF")
		assertEquals(0xFFFF00FF.toInt(), deco.bodyStyle.color)
	}

	@Test
	fun aTextsEditOpensItsPageAndAFontFromTheChosenFolderIsOffered() {
		editor = start.mirrorEditor()
		add(0)
		var page = sub() as TextContentFragment
		page.binding!!.text.setText("Hi")
		// the fonts folder tab's pick row starts the folder picker (request 105)
		page.binding!!.extFontsTab.performClick()
		page.binding!!.pickFonts.container.performClick()
		idle()
		val pick = shadowOf(editor).nextStartedActivityForResult.intent
		assertEquals(SolraRenActivityKt::class.java.name, pick.component!!.className)
		val dir = tmp.newFolder("fonts")
		File("src/main/assets/fonts/DejaVuSans.ttf").copyTo(File(dir, "Mine.ttf"))
		// DefaultDirPath points the folder picker at the new folder, and btn_ok returns it as the
		// result that the editor receives.
		val picker = Robolectric.buildActivity(SolraRenActivityKt::class.java, Intent(pick).putExtra("DefaultDirPath", dir.path)).setup().get()
		picker.findViewById<View>(R.id.btn_ok)!!.performClick()
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).resultIntent)
		// The font list refills off the main thread, so settle waits for two entries: the built-in
		// one and Mine.ttf.
		AppStart.settle { page.binding!!.fontList.adapter?.count == 2 }
		assertEquals(listOf("Mine.ttf"), editor.fontManager.extFontNames)
		// Position 1 is the folder's font, after the built-in one.
		page.binding!!.fontList.let { it.performItemClick(it, 1, 0) }
		page.binding!!.titleBar.btnApply.performClick()
		idle()
		val text = items.single() as TextItem
		assertEquals(editor.fontManager.getExtTypeface(0), text.typeface)

		// the text bar's edit opens the page with the item's text (request 102); apply changes it
		tap(centre)
		press("Edit")
		page = sub() as TextContentFragment
		// The edit page is opened with the item's text and request 102.
		assertEquals("Hi" to 102, page.binding!!.text.text.toString() to page.requestCode)
		page.binding!!.text.setText("Bye")
		page.binding!!.titleBar.btnApply.performClick()
		idle()
		// The text changes in place: still one item, and the page has closed.
		assertEquals(Triple("Bye", 1, null), Triple(text.text, items.size, sub()))
	}

	@Test
	fun aCopyAndItsTextAreGroupedByARegionAndUngrouped() {
		editor = start.mirrorEditor()
		addTextAndSelectIt("Hello")
		press("Copy")
		assertEquals(2, items.size)
		// Leaving edit mode and clearing the selection means no item is selected when Add is
		// opened again.
		fragment.exitEditMode()
		fragment.mSbItemsContainerView.clearSelection()

		// Add > Group: a region drawn over both, OK makes one group with its bar
		add(5)
		// Group mode is touch mode 18, with only Cancel and OK on the bar.
		assertEquals(18 to listOf("Cancel", "OK"), fragment.mController.touchMode to subBar())
		// Corner to corner, 5 px inside the touch view, so the region covers both texts wherever
		// they sit.
		drag(PointF(5f, 5f), PointF(fragment.mTouchView.width - 5f, fragment.mTouchView.height - 5f))
		press("OK")
		assertEquals(listOf("Delete", "Adjust", "Ungroup", "Order"), subBar())
		assertEquals(2, (items.single() as app.drawing.shape.GroupItem).children.size)
		canvas("items-group")

		press("Ungroup")
		assertEquals(2, items.count { it is TextItem })
		assertEquals(0, fragment.mController.touchMode)
	}

	@Test
	fun pastTheTrialTheAddPageOffersOnlyText() {
		// The count is written before the editor is built; AppStart has nulled the preference
		// singletons, so it is read when the editor starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("ReflectionPrefs", Context.MODE_PRIVATE).edit()
			.putInt("fullFunctionsTryOutTimesV0", 10).commit()
		editor = start.mirrorEditor()
		val row = fragment.mFooterBar.mainBar.contentLayout
		row.getChildAt(row.childCount - 1).performClick()
		idle()
		val grid = sub()!!.requireView().findViewById<GridView>(R.id.grid)!!
		assertEquals(1, grid.adapter.count)
		assertEquals("Text", grid.adapter.getView(0, null, grid).findViewById<TextView>(R.id.label)!!.text.toString())
	}

	@Test
	fun aBarControlThatDoesNotApplyWarnsAndOpensNothing() {
		editor = start.mirrorEditor()
		// line spacing is for a text of several lines
		addTextAndSelectIt("Hello")
		press("Spacing")
		// The warning comes from the single-line text, and no seek bar is shown.
		assertEquals(editor.getString(R.string.warning_toast__for_multiple_lines_only), ShadowToast.getTextOfLatestToast())
		assertTrue(shown(SeekBar1DirIntKt::class.java).isEmpty())
		delete()

		// an outlined shape has no body to make transparent; a filled one has
		add(2)
		sub()!!.requireView().findViewById<GridView>(R.id.grid)!!.let { it.performItemClick(it, 3, 0) }
		idle()
		val circle = items.single() as ShapeItem
		tap(centre)
		// Style 1 (outlined) must warn and show no seek bar; style 0 (filled) must show one and
		// not warn.
		for ((style, warned) in listOf(1 to true, 0 to false)) {
			press("Style")
			shown(RecyclerView::class.java).single { it.id == R.id.styles_bar }.getChildAt(style).performClick()
			idle()
			// Reset after the style change so a toast from an earlier step is not mistaken for
			// this press's warning.
			ShadowToast.reset()
			press("Transparency")
			assertEquals(warned, ShadowToast.getTextOfLatestToast() == editor.getString(R.string.warning_toast__for_body_only))
			assertEquals(!warned, shown(SeekBar1DirIntKt::class.java).isNotEmpty())
		}
		val bar = shown(SeekBar1DirIntKt::class.java).single()
		val t = SystemClock.uptimeMillis()
		for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
			// A down and up at a tenth of the bar's width set the transparency from that point,
			// which must leave bodyAlpha below 64.
			bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, bar.width * 0.1f, bar.height / 2f, 0))
		assertTrue(circle.bodyAlpha < 64)
	}
}
