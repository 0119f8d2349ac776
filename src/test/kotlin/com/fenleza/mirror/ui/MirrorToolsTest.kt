/*
 * Drives the mirror editor's own footer tools in a Robolectric run with native graphics, and
 * checks each tool by reading colours from a screenshot at fractions of the grids container. Every
 * test opens the editor through the AppStart rule, and `open()` stores the activity in `editor`,
 * so the `fragment` getter and all helpers need that call first. The helpers click footer
 * children, list rows or the seek bar, then advance the main looper so posted layout and drawing
 * finish before the next step. The tests depend on the order of the footer's children and on list
 * positions, so a reordered bar breaks them.
 */
package com.fenleza.mirror.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.colorpicker.HexHsvPickerFragment
import app.feedback.FilterFragment
import com.fenleza.color.widget.SvColorMapKt
import com.fenleza.common.widget.SeekBar1DirIntKt
import com.fenleza.mirror.R
import dialogs.ExitDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The mirror editor's own tools from the start (home, picker, photo, editor), each judged by what
 * the canvas draws. The quadrants photo opens in layout 2: its middle third (red | green over
 * blue | yellow) in the right cell, the mirror of it in the left one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MirrorToolsTest {
	@get:Rule
	val start = AppStart()

	/**
	 * Taken from AppStart.QUADRANTS by index; index 2, blue, is never sampled here.
	 */
	private val red = AppStart.QUADRANTS[0]
	private val green = AppStart.QUADRANTS[1]
	private val yellow = AppStart.QUADRANTS[3]
	/**
	 * Set by open(), or directly in the zoom test; any helper that reaches `fragment` before that
	 * throws UninitializedPropertyAccessException.
	 */
	private lateinit var editor: MirrorGridsActivityKt
	/**
	 * A getter rather than a stored value, so it always reads mainFragment from the editor opened
	 * last.
	 */
	private val fragment get() = editor.mainFragment

	private fun open(): MirrorGridsActivityKt = start.mirrorEditor().also { editor = it }

	/**
	 * Moves the paused main looper's clock 500 ms forward and runs every task due by then, so
	 * delayed posts run as well as ones already queued.
	 */
	private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

	/**
	 * One timestamp serves as the down time and event time of every action; the events go out in
	 * the order given and idle() runs once after the last one.
	 */
	private fun touch(view: View, x: Float, y: Float, vararg actions: Int) {
		val t = SystemClock.uptimeMillis()
		// Each event is recycled right after dispatch, so no view may keep it; touch(v, x, y,
		// DOWN, UP) is a tap at a single point.
		for (action in actions) MotionEvent.obtain(t, t, action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
		idle()
	}

	/**
	 * The index is the tool's position among the main bar's children, for example 3 and 4 for the
	 * two flips below.
	 */
	private fun mainTool(index: Int) = fragment.mFooterBar.mainBar.contentLayout.getChildAt(index).performClick().also { idle() }

	private fun subTool(index: Int) = fragment.mFooterBar.subBar.contentLayout.getChildAt(index).performClick().also { idle() }

	/**
	 * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the !!
	 * fails the test when the position is off screen.
	 */
	private fun pick(list: Int, position: Int) =
		editor.findViewById<RecyclerView>(list)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick().also { idle() }

	/**
	 * Sets the value in code rather than by dragging the slider.
	 */
	private fun seekTo(value: Int) {
		editor.findViewById<View>(R.id.seek_bar_1d_layer)!!.findViewById<SeekBar1DirIntKt>(R.id.seek_bar)!!.value = value
		idle()
	}

	/** The photo's cell tapped: the edit photo bar. */
	private fun selectPhotoCell() = fragment.mTouchView.let { touch(it, it.width * 0.75f, it.height * 0.5f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP) }

	/**
	 * The returned Bitmap is the whole screen, which Bitmap.at below turns into canvas
	 * coordinates.
	 */
	private fun shot(name: String) = AppStart.screen(editor, name)

	/** The canvas's colour at (fx, fy) of its width and height. */
	private fun Bitmap.at(fx: Float, fy: Float): Int {
		val grids = fragment.mGridsContainerView
		// The container's offset in the window, because the screenshot covers the whole window and
		// not only the canvas.
		val at = IntArray(2).also { grids.getLocationInWindow(it) }
		// The mask drops alpha so results compare against plain RGB; for a container at (0, 120)
		// that is 1000 x 800, at(0.6f, 0.3f) reads pixel (600, 360).
		return getPixel(at[0] + (grids.width * fx).toInt(), at[1] + (grids.height * fy).toInt()) and 0xFFFFFF
	}

	@Test
	fun flipHAndFlipVTurnEveryCell() {
		open()
		mainTool(3)
		var shot = shot("tools-flip-h")
		// Before the flip the right cell shows red | green and the left its mirror, green | red;
		// after it, x 0.6 and 0.9 read green and red, and x 0.1 and 0.4 read red and green.
		assertEquals(listOf(green, red, red, green), listOf(0.6f, 0.9f, 0.1f, 0.4f).map { shot.at(it, 0.3f) })
		mainTool(4)
		shot = shot("tools-flip-hv")
		// The vertical flip brings the bottom row up: both cells' columns beside the middle now
		// show yellow.
		assertEquals(listOf(yellow, yellow), listOf(0.6f, 0.4f).map { shot.at(it, 0.3f) })
	}

	@Test
	fun theEditPhotoFlipTurnsOnlyTheSelectedCell() {
		open()
		selectPhotoCell()
		// Checked before the sub bar is used, so a tap that missed the photo's cell fails here
		// rather than at a later step.
		assertEquals(6, fragment.mController.touchMode)
		subTool(0)
		(editor.findViewById<ViewGroup>(R.id.actions_bar)!!.getChildAt(0)).performClick()
		// Needed because the actions bar click above is not followed by an idle of its own.
		idle()
		val shot = shot("tools-cell-flip")
		// the photo's cell turned; its mirror on the left kept red beside the middle, green outside
		assertEquals(listOf(green, red, red, green), listOf(0.6f, 0.9f, 0.4f, 0.1f).map { shot.at(it, 0.3f) })
	}

	@Test
	fun aFilterPickedForACellChangesThatCellsPixels() {
		open()
		selectPhotoCell()
		subTool(1)
		// Every sub page is added under the tag "SubFragment", and tool 1 of the edit photo bar
		// puts the filter page there.
		assertTrue(editor.supportFragmentManager.findFragmentByTag("SubFragment") is FilterFragment)
		pick(R.id.filter_list, 1)
		editor.findViewById<View>(R.id.main_title_bar_btn_apply)!!.performClick()
		idle()
		// Apply must remove the sub page, and the later shot must show its result.
		assertTrue(editor.supportFragmentManager.findFragmentByTag("SubFragment") == null)
		val shot = shot("tools-filter")
		// 0.6 lies in the selected right cell and 0.4 in its mirror, so only the right one may
		// change.
		assertNotEquals(red, shot.at(0.6f, 0.3f))
		assertEquals(red, shot.at(0.4f, 0.3f))
	}

	@Test
	fun anotherFilterPickedKeepsTheAdjustmentsOfTheFilterThePageOpenedOn() {
		open()
		selectPhotoCell()
		// the cell's filter 1 with its saturation at the bottom
		val cell = fragment.mGridsContainerView.gridsContainer.selectedImgInfo!!
		cell.filterType = 1
		// The first channel is given -10; the filter page must bring this value back when filter 1
		// is picked again.
		cell.colorMatrix.set(-10, 0, 0)
		val apply = { editor.findViewById<View>(R.id.main_title_bar_btn_apply)!!.performClick().also { idle() } }
		subTool(1)
		// Picking filter 2 and then filter 1 again must not reset filter 1's adjustment to a
		// default.
		pick(R.id.filter_list, 2)
		pick(R.id.filter_list, 1)
		apply()
		assertEquals(-10, cell.colorMatrix.firstChannel.value)
		// and past the original
		subTool(1)
		// The original button is clicked between opening the page and picking filter 1, and the
		// adjustment must still survive.
		editor.findViewById<View>(R.id.btn_original)!!.performClick()
		idle()
		pick(R.id.filter_list, 1)
		apply()
		assertEquals(-10, cell.colorMatrix.firstChannel.value)
	}

	@Test
	fun theVignetteDarkensTheSelectedCellsEdges() {
		open()
		selectPhotoCell()
		subTool(2)
		seekTo(255)
		val shot = shot("tools-vignette")
		// 0.93, 0.1 lies in the right cell's outer top corner, where the photo is green, so a
		// green channel under 0x80 means the corner was darkened.
		assertTrue(Color.green(shot.at(0.93f, 0.1f)) < 0x80)
		// The mirror's matching outer corner keeps pure green, so the vignette reached only the
		// selected cell.
		assertEquals(green, shot.at(0.07f, 0.1f))
	}

	@Test
	fun zoomEnlargesTheSelectedCellsPhoto() {
		// the photo's top fifth is white: a zoom to the middle crops it away
		val photo = start.quadrantsPhoto().apply { for (x in 0 until 300) for (y in 0 until 40) setRGB(x, y, 0xFFFFFF) }
		start.mirrorEditor(photo).also { editor = it }
		// Without zoom the top of the photo's cell shows the white rows.
		assertEquals(0xFFFFFF, shot("tools-zoom0").at(0.75f, 0.05f))
		selectPhotoCell()
		// The back button leaves the edit photo bar, so mainTool indexes the main bar again.
		fragment.mFooterBar.subBar.btnBack.performClick()
		idle()
		mainTool(6)
		seekTo(100)
		val shot = shot("tools-zoom")
		// After zoom, the top of both cells, the photo's and its mirror, reads red: the white rows
		// lie outside the enlarged view.
		assertEquals(red, shot.at(0.6f, 0.05f))
		assertEquals(red, shot.at(0.4f, 0.05f))
	}

	@Test
	fun areaDragsTheGridsRegionInside() {
		open()
		mainTool(1)
		// The area tool must switch the controller's touch mode before the drag, or the drag would
		// act on the cells instead.
		assertEquals(17, fragment.mController.touchMode)
		val region = fragment.mGridsContainerView.gridsArea.region
		val y = region.centerY().toFloat()
		// DOWN at the region's right edge on its centre line, then MOVE and UP at 70% of that x,
		// so the edge is dragged left.
		touch(fragment.mTouchView, region.right.toFloat(), y, MotionEvent.ACTION_DOWN)
		touch(fragment.mTouchView, region.right * 0.7f, y, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
		val shot = shot("tools-area")
		// The canvas's right end now shows white while its left end still shows the photo.
		assertEquals(0xFFFFFF, shot.at(0.9f, 0.3f))
		assertNotEquals(0xFFFFFF, shot.at(0.1f, 0.3f))
	}

	@Test
	fun aSecondTapClosesTheRatioSeekBarAndARatioPickResizesEveryLayerToIt() {
		open()
		mainTool(2)
		val seekBar = editor.findViewById<View>(R.id.seek_bar_1d_layer)!!
		// The first tap shows the ratio seek bar, the second hides it, and the third opens the bar
		// again for the ratio list.
		assertTrue(seekBar.isShown)
		mainTool(2)
		assertFalse(seekBar.isShown)
		mainTool(2)
		pick(R.id.options_bar, 0)   // the page of listed ratios
		pick(R.id.actions_list, 3)  // 2:3
		shot("tools-ratio")
		val layers = listOf(fragment.mBkgView, fragment.mInnerAreaView, fragment.mGridsContainerView,
			fragment.mSbItemsContainerView, fragment.mTouchView)
		// distinct().single() throws unless all five layers have the same size.
		val size = layers.map { it.width to it.height }.distinct().single()
		// 2:3 as width over height, within 0.01.
		assertEquals(2f / 3f, size.first.toFloat() / size.second, 0.01f)
		assertEquals(size.first, fragment.mController.viewSize.width)
	}

	@Test
	fun theBackgroundTakesASwatchAPickedColourAGradientAndATile() {
		open()
		mainTool(7)
		pick(R.id.styles_bar, 4)
		// Swatch 4 of the styles bar gives black; x 0.01 lies outside the cells, where only the
		// background shows.
		assertEquals(0, shot("tools-bkg-black").at(0.01f, 0.5f))
		// 'more': the colour picker page; its pick comes back to the background
		editor.findViewById<View>(R.id.btn_color_picker)!!.performClick()
		idle()
		val picker = editor.supportFragmentManager.findFragmentByTag("SubFragment") as HexHsvPickerFragment
		val map = picker.requireView().findViewById<SvColorMapKt>(R.id.sv_map)!!
		// A tap at the colour map's top right corner, x = width and y = 0, chooses the colour that
		// is then applied.
		touch(map, map.width.toFloat(), 0f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
		picker.requireView().findViewById<View>(R.id.btn_apply)!!.performClick()
		idle()
		// The applied colour must reach the background and equal the quadrants' red.
		assertEquals(red, shot("tools-bkg-picked").at(0.01f, 0.5f))
		pick(R.id.tabs_bar, 1)   // gradation
		pick(R.id.styles_bar, 1)
		val gradient = shot("tools-bkg-gradient")
		// A gradient has a different colour at the top and bottom of the canvas's left edge.
		assertNotEquals(gradient.at(0.01f, 0.05f), gradient.at(0.01f, 0.95f))
		subTool(1)
		pick(R.id.styles_bar, 2)
		val shot = shot("tools-bkg-tile")
		// 20 samples from x 0 to 0.095 at mid height; a tile gives more than one distinct colour,
		// where a plain fill would give one.
		assertTrue((0 until 20).map { shot.at(it / 200f, 0.5f) }.distinct().size > 1)
	}

	@Test
	fun pastTheTrialTheBackgroundOpensItsColourBarAtOnce() {
		// Written and committed before open() so that the editor reads it as it starts; commit()
		// writes synchronously.
		RuntimeEnvironment.getApplication().getSharedPreferences("ReflectionPrefs", Context.MODE_PRIVATE).edit()
			.putInt("fullFunctionsTryOutTimesV0", 10).commit()
		open()
		mainTool(2)
		// Child 0 of the footer is kept, rather than a change to another bar.
		assertEquals(0, fragment.mFooterBar.displayedChild)
		pick(R.id.styles_bar, 4)
		// Swatch 4 fills the background black, as in the full tool set.
		assertEquals(0, shot("tools-bkg-reduced").at(0.01f, 0.5f))
	}

	@Test
	fun theInnerBackgroundFillsTheInnerArea() {
		open()
		mainTool(8)
		pick(R.id.styles_bar, 3)
		// The mask drops alpha for comparison with at(); the chosen inner colour must differ from
		// white.
		val color = fragment.mInnerAreaView.color and 0xFFFFFF
		assertNotEquals(0xFFFFFF, color)
		// between the frame and the cells
		val x = (fragment.mInnerAreaView.innerAreaFrame.left + fragment.mGridsContainerView.gridsArea.region.left) / 2f
		assertEquals(color, shot("tools-inner").at(x / fragment.mGridsContainerView.width, 0.5f))
	}

	@Test
	fun theBorderStylesWidenTheFrameAndRoundTheCorners() {
		open()
		mainTool(9)
		val before = shot("tools-border0")
		// Before any border change x 0.08 lies in the left cell, which reads green there.
		assertEquals(green, before.at(0.08f, 0.3f))
		pick(R.id.options_bar, 1)   // outer width
		seekTo(100)
		// A wider outer border pushes the cells inward, so x 0.08 now lies in the white frame.
		assertEquals(0xFFFFFF, shot("tools-border-outer").at(0.08f, 0.3f))
		pick(R.id.options_bar, 2)   // inner width: a gap between the cells
		seekTo(100)
		// The inner width opens a white gap at the middle between the two cells.
		assertEquals(0xFFFFFF, shot("tools-border-inner").at(0.5f, 0.3f))
		val corner = fragment.mGridsContainerView.gridsContainer.cells[0].clipBounds
		val region = fragment.mGridsContainerView.gridsArea.region
		// Two pixels in from the top right corner of the first cell's clip bounds, turned into
		// fractions of the container.
		val fx = (region.left + corner.right - 2f) / fragment.mGridsContainerView.width
		val fy = (region.top + corner.top + 2f) / fragment.mGridsContainerView.height
		// With square corners that point is still inside the photo.
		assertNotEquals(0xFFFFFF, shot("tools-border-square").at(fx, fy))
		pick(R.id.options_bar, 3)   // corner radius
		seekTo(100)
		// The corner radius cuts the corner away, so the same point now shows white.
		assertEquals(0xFFFFFF, shot("tools-border-round").at(fx, fy))
	}

	@Test
	fun backClosesTheToolsBarThenItsSubBarThenAsksToExit() {
		open()
		mainTool(7)
		editor.onBackPressed()
		idle()
		// The first back closes the background styles bar but keeps the tool's sub bar with its
		// two children.
		assertFalse(editor.findViewById<View>(R.id.action_tabs_styles_selection_bar)!!.isShown)
		assertEquals(1, fragment.mFooterBar.displayedChild)
		assertEquals(2, fragment.mFooterBar.subBar.contentLayout.childCount)
		editor.onBackPressed()
		idle()
		// The second back returns to the main bar and leaves the title bar's edit mode.
		assertEquals(0, fragment.mFooterBar.displayedChild)
		assertFalse(fragment.mTitleBar.isInEditMode())
		editor.onBackPressed()
		idle()
		// The third back shows the exit dialog instead of closing the activity.
		assertTrue(editor.supportFragmentManager.fragments.any { it is ExitDialog })
	}
}
