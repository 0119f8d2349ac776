/*
 * Drives the reflection editor through its real views under Robolectric. Helpers click the
 * footer's add button and the grid pages it opens, send a down and up pair to the touch view's
 * centre, read the sub bar's labels and confirm the delete dialog. Each test adds one item and
 * taps it, then checks the labels its bar shows. It sends a picked colour or an edit back and
 * checks that it landed on that item. It then deletes the item and checks that the controller's
 * touch mode and the footer both return to 0. The pixel counter measures an item on a screenshot
 * by counting pixels of one colour.
 */
package com.fenleza.reflection.ui

import android.content.DialogInterface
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
import app.addnew.TextContentFragment
import app.colorpicker.HexHsvPickerFragment
import app.drawing.shape.IconShape
import com.fenleza.mirror.R
import com.fenleza.mirror.ui.AppStart
import items.DecoItem
import items.ShapeItem
import items.TextItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Items in the reflection editor from the app's start: a tapped item shows its kind's bar (the
 * mirror editor's), its colour comes back from the colour picker page, delete removes it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReflectionItemsTest {
	/**
	 * Every test sets editor from start.reflectionEditor() before anything else, so all the
	 * getters below read the editor this rule started.
	 */
	@get:Rule
	val start = AppStart()

	/**
	 * Reading it before a test assigns it throws UninitializedPropertyAccessException; the getters
	 * that follow all go through it.
	 */
	private lateinit var editor: ReflectionActivityKt
	/**
	 * These are getters, not stored values, so each use reads the current fragment, item list and
	 * view size again.
	 */
	private val fragment get() = editor.mMainFragment
	private val items get() = fragment.mSbItemsContainerView.sbItemsContainer.items
	/**
	 * Half the touch view's size: a 1080x1200 view gives (540, 600), where a newly added item is
	 * expected to sit.
	 */
	private val centre get() = PointF(fragment.mTouchView.width / 2f, fragment.mTouchView.height / 2f)

	/**
	 * Runs every task posted to the main looper, so fragment transactions, dialogs and posted
	 * callbacks started by a click finish before the test asserts.
	 */
	private fun idle() = shadowOf(Looper.getMainLooper()).idle()
	/**
	 * Gives null when no page is shown, which the tests use to check that apply closed the page.
	 */
	private fun sub() = editor.supportFragmentManager.findFragmentByTag("SubFragment")

	/**
	 * Each child of the sub bar row is a ViewGroup whose second child (index 1) is its label; the
	 * labels come back in on-screen order.
	 */
	private fun subBar(): List<String> {
		val row = fragment.mFooterBar.subBar.contentLayout
		return (0 until row.childCount).map { ((row.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() }
	}

	private fun press(label: String) {
		// A label that is not shown gives index -1, and getChildAt(-1) returns null, so the click
		// fails with a NullPointerException.
		fragment.mFooterBar.subBar.contentLayout.getChildAt(subBar().indexOf(label)).performClick()
		idle()
	}

	/** Add, the category at [position], then (a style page) its style at [style]. */
	private fun add(position: Int, style: Int = -1) {
		val row = fragment.mFooterBar.mainBar.contentLayout
		// The add button is the last child of the main bar.
		row.getChildAt(row.childCount - 1).performClick()
		idle()
		// The filter drops the default -1, so add(0) clicks only the category, while add(2, 3)
		// clicks category 2 and then style 3 on the page that opens.
		for (p in listOf(position, style).filter { it >= 0 }) {
			// The grid is looked up again after each idle because the click may replace the shown
			// page; the grid itself stands as the clicked view, with id 0.
			sub()!!.requireView().findViewById<GridView>(R.id.grid)!!.let { it.performItemClick(it, p, 0) }
			idle()
		}
	}

	private fun tap(p: PointF) {
		// Down and up share one timestamp, so the touch view sees a zero-length tap with no
		// movement and meta state 0.
		val t = SystemClock.uptimeMillis()
		for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
			fragment.mTouchView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p.x, p.y, 0))
		idle()
	}

	private fun delete() {
		press("Delete")
		// The confirmation opens as a dialog fragment; its positive button is what removes the
		// item.
		val dialog = editor.supportFragmentManager.findFragmentByTag("RemoveConfirmDialog") as DialogFragment
		(dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		idle()
		assertTrue(items.isEmpty())
		// After a delete, both the touch mode and the footer's displayed child go back to 0, and
		// comparing them as one pair shows both values if the check fails.
		assertEquals(0 to 0, fragment.mController.touchMode to fragment.mFooterBar.displayedChild)
	}

	/** The canvas written to target/[name].png; its pixels of [rgb]. */
	private fun count(name: String, rgb: Int): Int {
		val shot = AppStart.screen(editor, name)
		val view = fragment.mTouchView
		// The touch view's offset in the window locates its rectangle in the screenshot.
		val at = IntArray(2).also { view.getLocationInWindow(it) }
		// Copies only the touch view's rectangle, using its width as the row stride, so pixels
		// outside the canvas never count.
		val pixels = IntArray(view.width * view.height).also { shot.getPixels(it, 0, view.width, at[0], at[1], view.width, view.height) }
		// Masking with 0xFFFFFF drops alpha, so opaque cyan 0xFF00FFFF counts for 0x00FFFF;
		// blended edge pixels miss the exact match, hence the loose thresholds used by the tests.
		return pixels.count { it and 0xFFFFFF == rgb }
	}

	@Test
	fun aTextAndAShapeAreTappedRecolouredAndDeleted() {
		editor = start.reflectionEditor()
		// Starts from zero cyan, so any cyan counted later comes from the item.
		assertEquals(0, count("reflection-items-0", 0x00FFFF))

		add(0)
		(sub() as TextContentFragment).binding!!.run { text.setText("Hello"); titleBar.btnApply.performClick() }
		idle()
		val text = items.single() as TextItem
		assertTrue(sub() == null)
		tap(centre)
		// Tapping the text switches the controller to touch mode 7.
		assertEquals(7, fragment.mController.touchMode)
		assertEquals(listOf("Delete", "Adjust", "Edit", "Color", "Border", "Shadow", "Spacing", "Align", "Underline", "Copy", "Order"), subBar())
		// the text bar's colour (request 100) comes back to the text, not to the background
		press("Color")
		AppStart.pickColourHex(editor, "00FFFF")
		// The 0xFF00FFFF literal is a Long; toInt() wraps it to the negative Int that Android
		// stores for that colour.
		assertEquals(0xFF00FFFF.toInt(), text.textContent.color)
		assertTrue(count("reflection-items-text", 0x00FFFF) > 20)
		delete()
		assertEquals(0, count("reflection-items-1", 0x00FFFF))

		// Category 2 with style 3 places a ShapeItem directly, with no text page to apply.
		add(2, 3)
		val circle = items.single() as ShapeItem
		tap(centre)
		assertEquals(listOf("Delete", "Adjust", "Style", "Color", "Transparency", "Flip", "Order"), subBar())
		// the shape bar's colour (request 107) comes back to its body
		press("Color")
		AppStart.pickColourHex(editor, "00FFFF")
		assertEquals(0xFF00FFFF.toInt(), circle.style.brush.color)
		assertTrue(count("reflection-items-shape", 0x00FFFF) > 100)
		delete()
		assertEquals(0, count("reflection-items-2", 0x00FFFF))
	}

	@Test
	fun aDecorationsColourAndATextsEditComeBackToTheirItems() {
		editor = start.reflectionEditor()
		// the decoration bar's colour (request 101) goes to the decoration's body
		add(3, 0)
		val deco = items.single() as DecoItem
		tap(centre)
		press("Color")
		AppStart.pickColourHex(editor, "FF00FF")
		assertEquals(0xFFFF00FF.toInt(), deco.bodyStyle.color)
		delete()

		// the text bar's edit opens the text page on its text (request 102); apply changes it and closes the page
		add(0)
		(sub() as TextContentFragment).binding!!.run { text.setText("Hi"); titleBar.btnApply.performClick() }
		idle()
		tap(centre)
		press("Edit")
		val page = sub() as TextContentFragment
		// The page opened by Edit starts from the item's current text and carries request code
		// 102.
		assertEquals("Hi" to 102, page.binding!!.text.text.toString() to page.requestCode)
		page.binding!!.run { text.setText("Bye"); titleBar.btnApply.performClick() }
		idle()
		// Apply writes the new text into the same single item and closes the page.
		assertEquals("Bye" to null, (items.single() as TextItem).text to sub())
	}

	@Test
	fun aPickedStickerComesBackThroughItsResultAndIsPlaced() {
		editor = start.reflectionEditor()
		// Category 1 starts the sticker pick instead of opening a grid page.
		add(1)
		// the reflection editor takes the pick through the activity result API
		val intent = AppStart.pickSticker(editor, 5, 7)
		// The extra's default is true, so reading false shows that the intent really carries
		// false.
		assertEquals("com.fenleza.mirror.ui.sticker_selection" to false, intent.action to intent.getBooleanExtra("CommonExtraName_isPro", true))
		val sticker = items.single() as IconShape
		// The picked type 5 and id 7 end up on the sticker, placed at the canvas centre.
		assertEquals(Triple(5, 7, centre), Triple(sticker.iconType, sticker.iconId, sticker.center))
		AppStart.screen(editor, "reflection-items-sticker")
		tap(centre)
		// A sticker's bar offers only Delete, Adjust and Order.
		assertEquals(listOf("Delete", "Adjust", "Order"), subBar())
		delete()
	}
}
