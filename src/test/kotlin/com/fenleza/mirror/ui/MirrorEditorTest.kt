/*
 * Drives the mirror editor that AppStart opens and checks it through its views and through
 * screenshots. canvasAt turns a fraction of the grid container's size into a window pixel of a
 * screenshot, so the same spot can be compared across layouts. mainBarLabels reads the names of
 * the footer's tools. Every click is followed by idling the main looper, so the editor's posted
 * work is done before an assertion reads the views.
 */
package com.fenleza.mirror.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.solraren.DoneFragment
import com.fenleza.mirror.R
import dialogs.ExitDialog
import dialogs.MoreDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import widgets.TitleBarLeft
import widgets.TitleBarRight

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MirrorEditorTest {
	@get:Rule
	val start = AppStart()

	/** The canvas's pixel at (fx, fy) of its width and height. */
	private fun canvasAt(editor: MirrorGridsActivityKt, shot: Bitmap, fx: Float, fy: Float): Int {
		val grids = editor.mainFragment.mGridsContainerView
		val at = IntArray(2).also { grids.getLocationInWindow(it) }
		// The container's window offset is added to the fraction of its size, and alpha is masked
		// off so only RGB is compared; with the container at (0, 100), 1000 wide and 800 high,
		// (0.6, 0.3) reads pixel (600, 340).
		return shot.getPixel(at[0] + (grids.width * fx).toInt(), at[1] + (grids.height * fy).toInt()) and 0xFFFFFF
	}

	private fun mainBarLabels(editor: MirrorGridsActivityKt): List<String> {
		val row = editor.mainFragment.mFooterBar.mainBar.contentLayout
		// Each footer button is a ViewGroup whose second child is its label TextView; a button
		// built differently fails the cast.
		return (0 until row.childCount).map { ((row.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() }
	}

	@Test
	fun thePickedPhotoOpensMirroredAndTheLayoutBarReSplitsIt() {
		val editor = start.mirrorEditor()
		// in the free trial: the full tool set
		assertEquals(listOf("Layout", "Area", "Ratio", "Flip H", "Flip V", "Clip", "Zoom", "Background",
			"Inner bkg", "Border", "Add"), mainBarLabels(editor))
		// a landscape photo opens in layout 2: the photo on the right, its mirror on the left
		var shot = AppStart.screen(editor, "mirror-editor")
		// The right cell shows the photo unchanged, so 0.6 meets the colour of its left side and
		// 0.9 that of its right side; the left cell mirrors it, so 0.4 repeats the colour at 0.6
		// across the seam and 0.1 repeats the colour at 0.9.
		assertEquals(AppStart.QUADRANTS[0], canvasAt(editor, shot, 0.6f, 0.3f))
		assertEquals(AppStart.QUADRANTS[1], canvasAt(editor, shot, 0.9f, 0.3f))
		assertEquals(AppStart.QUADRANTS[0], canvasAt(editor, shot, 0.4f, 0.3f))
		assertEquals(AppStart.QUADRANTS[1], canvasAt(editor, shot, 0.1f, 0.3f))
		assertEquals(AppStart.QUADRANTS[3], canvasAt(editor, shot, 0.1f, 0.7f))

		val fragment = editor.mainFragment
		// Child 0 of the main bar is Layout, the first label in the list checked above.
		fragment.mFooterBar.mainBar.contentLayout.getChildAt(0).performClick()
		shadowOf(Looper.getMainLooper()).idle()
		val layouts = editor.findViewById<RecyclerView>(R.id.styles_bar)!!
		assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.action_tabs_styles_selection_bar)!!.visibility)
		// The layout bar offers exactly three layouts, positions 0 to 2, and the editor opened in
		// 2.
		assertEquals(3, layouts.adapter!!.itemCount)

		// layout 0: the photo above, its mirror below
		layouts.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
		shadowOf(Looper.getMainLooper()).idle()
		shot = AppStart.screen(editor, "mirror-editor-layout0")
		assertEquals(0, fragment.mGridsContainerView.gridsContainer.layoutIndex)
		// Points at 0.3 and 0.7 lie at the same distance above and below the seam at 0.5, so equal
		// colours mean the lower cell mirrors the upper; 0.45 and 0.55 make the same check right
		// next to the seam.
		assertEquals(canvasAt(editor, shot, 0.5f, 0.3f), canvasAt(editor, shot, 0.5f, 0.7f))
		assertEquals(canvasAt(editor, shot, 0.5f, 0.45f), canvasAt(editor, shot, 0.5f, 0.55f))

		// layout 1: the photo on the left, its mirror on the right
		layouts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
		shadowOf(Looper.getMainLooper()).idle()
		shot = AppStart.screen(editor, "mirror-editor-layout1")
		assertEquals(1, fragment.mGridsContainerView.gridsContainer.layoutIndex)
		// The same check across a vertical seam: 0.1 and 0.9 are equally far from the middle, as
		// are 0.45 and 0.55.
		assertEquals(canvasAt(editor, shot, 0.1f, 0.5f), canvasAt(editor, shot, 0.9f, 0.5f))
		assertEquals(canvasAt(editor, shot, 0.45f, 0.5f), canvasAt(editor, shot, 0.55f, 0.5f))
	}

	@Test
	fun backLeavesTheToolThenAsksToExitAndReturnsToThePicker() {
		val editor = start.mirrorEditor()
		val fragment = editor.mainFragment
		fragment.mFooterBar.mainBar.contentLayout.getChildAt(0).performClick()
		shadowOf(Looper.getMainLooper()).idle()
		// Opening a tool puts the title bar in edit mode, which the first back must undo before
		// any exit dialog can show.
		assertTrue(fragment.mTitleBar.isInEditMode())

		// first back: the layout tool is left, the main title comes back
		editor.onBackPressed()
		shadowOf(Looper.getMainLooper()).idle()
		assertFalse(fragment.mTitleBar.isInEditMode())
		// Leaving the tool puts the grid container's drawMode back to -1.
		assertEquals(-1, fragment.mGridsContainerView.drawMode)
		// No ExitDialog yet, because the first back only leaves the tool.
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
		// The default is true, so an absent extra fails this check instead of passing it.
		assertFalse(result.getBooleanExtra("CommonExtraName_isPro", true))

		// the picker shows its photos again
		shadowOf(start.picker).receiveResult(shadowOf(start.picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
		shadowOf(Looper.getMainLooper()).idle()
		// The picker's grid holds the one photo again.
		assertEquals(1, start.picker.findViewById<GridView>(R.id.image_grid_view)!!.adapter.count)
	}

	@Test
	fun pastTheTrialTheEditorOffersTheReducedToolSet() {
		// commit writes at once, so the count of 10 is stored before the editor reads it on start,
		// and the editor then reports no full version.
		RuntimeEnvironment.getApplication().getSharedPreferences("ReflectionPrefs", Context.MODE_PRIVATE).edit()
			.putInt("fullFunctionsTryOutTimesV0", 10).commit()
		val editor = start.mirrorEditor()
		assertFalse(editor.isFullVersion())
		// Compared with the trial list, Area, Flip H, Flip V, Clip and Zoom are gone, and the rest
		// keep their order.
		assertEquals(listOf("Layout", "Ratio", "Background", "Inner bkg", "Border", "Add"), mainBarLabels(editor))
	}

	@Test
	fun theTitleBarsButtonsOpenTheExitDialogTheMoreDialogAndTheDonePage() {
		val editor = start.mirrorEditor()
		val titleBar = editor.mainFragment.mTitleBar
		(titleBar.left as TitleBarLeft).binding.btnBack.performClick()
		shadowOf(Looper.getMainLooper()).idle()
		// Both dialogs are looked up under the shared "DialogTag", so each check reads what the
		// last click put there; Done's page is under the "SubFragment" tag instead.
		assertTrue(editor.supportFragmentManager.findFragmentByTag("DialogTag") is ExitDialog)
		(titleBar.left as TitleBarLeft).binding.btnMenu.performClick()
		shadowOf(Looper.getMainLooper()).idle()
		assertTrue(editor.supportFragmentManager.findFragmentByTag("DialogTag") is MoreDialog)
		(titleBar.right as TitleBarRight).binding.btnAction.performClick()
		shadowOf(Looper.getMainLooper()).idle()
		assertTrue(editor.supportFragmentManager.findFragmentByTag("SubFragment") is DoneFragment)
	}
}
