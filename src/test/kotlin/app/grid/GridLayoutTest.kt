/*
 * Builds a GridController for a layout mode with every cell showing the same 400x300 photo, then
 * checks how each layout cuts a 400x300 canvas and which part of the photo each cell shows. The
 * helper fills the cells only after loadLayout has made them. It sets the canvas size before
 * refreshCells, which derives each cell's clip bounds, crop rect and visible rect from that size.
 * The last test reloads a layout on a filled controller and checks that the clip states stay while
 * each cell's flip changes.
 */
package app.grid

import android.graphics.Rect
import org.robolectric.RuntimeEnvironment
import app.gridview.ClipState
import app.mirror.ui.IntSize
import crop.Clip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A layout splits the canvas into the photo's cell and its mirror; the mirror cell is flipped and
 * shows the strip of the photo next to the divider.
 */
@RunWith(RobolectricTestRunner::class)
class GridLayoutTest {
	private fun controller(mode: Int, width: Int, height: Int): GridController {
		val controller = GridController(RuntimeEnvironment.getApplication().resources)
		controller.loadLayout(mode)
		for (cell in controller.cells) {
			// Every cell gets the same clip over the whole photo, so any difference between the
			// cells comes from the layout alone.
			val state = ClipState("photo", IntSize(400, 300), Clip(Rect(0, 0, 400, 300)))
			cell.applyFlipState(state.sourceRect)
			cell.setClipState(state)
		}
		controller.canvasSize.width = width
		controller.canvasSize.height = height
		controller.refreshCells()
		return controller
	}

	@Test
	fun mirrorBelowIsFlippedVerticallyAndShowsTheBottomOfThePhotosCrop() {
		val cells = controller(0, 400, 300).cells
		assertEquals(Rect(0, 0, 400, 150), cells[0].clipBounds)
		assertEquals(Rect(0, 150, 400, 300), cells[1].clipBounds)
		val photo = cells[0].clipState!!.sourceRect
		val mirror = cells[1].clipState!!.sourceRect
		assertFalse(photo.isFlippedHorizontal || photo.isFlippedVertical)
		assertTrue(mirror.isFlippedVertical && !mirror.isFlippedHorizontal)
		// the photo cell (ratio 400:150) crops the middle of the 400x300 photo
		assertEquals(Rect(0, 75, 400, 225), cells[0].imgRect)
		// Worked: a 400:150 cell on a 400x300 photo keeps the full width and 150 rows, starting at
		// (300 - 150) / 2 = 75. The mirror crops the same rows, and flipping y turns its cell rows
		// 150..300 into -300..-150.
		assertEquals(Rect(0, 75, 400, 225), cells[1].imgRect)
		// drawn on a canvas flipped upside down, the mirror's rect lands on its cell
		assertEquals(Rect(0, -300, 400, -150), cells[1].visibleRect)
	}

	@Test
	fun sideMirrorsAreFlippedHorizontallyOnTheirSideOfThePhoto() {
		val right = controller(1, 400, 300).cells
		assertEquals(Rect(0, 0, 200, 300), right[0].clipBounds)
		assertEquals(Rect(200, 0, 400, 300), right[1].clipBounds)
		assertTrue(right[1].clipState!!.sourceRect.isFlippedHorizontal)
		// Mode 1 puts the mirror on the right; under a horizontal flip its columns 200..400 become
		// -400..-200.
		assertEquals(Rect(-400, 0, -200, 300), right[1].visibleRect)

		// Mode 2 swaps the sides, so the photo takes the right half and the mirror the left.
		val left = controller(2, 400, 300).cells
		assertEquals(Rect(200, 0, 400, 300), left[0].clipBounds)
		assertEquals(Rect(0, 0, 200, 300), left[1].clipBounds)
		assertTrue(left[1].clipState!!.sourceRect.isFlippedHorizontal)
		// the left mirror takes the left strip of the photo's crop
		assertEquals(left[0].imgRect.left, left[1].imgRect.left)
	}

	@Test
	fun aNewLayoutKeepsTheClipsAndSetsEachCellsOwnFlip() {
		val controller = controller(0, 400, 300)
		val clips = controller.cells.map { it.clipState }
		// Loading mode 1 over mode 0 leaves the cells' clip states equal to before, so only
		// refreshCells is needed to recompute the rects.
		controller.loadLayout(1)
		controller.refreshCells()
		assertEquals(clips, controller.cells.map { it.clipState })
		val mirror = controller.cells[1].clipState!!.sourceRect
		assertTrue(mirror.isFlippedHorizontal && !mirror.isFlippedVertical)
		assertEquals(Rect(200, 0, 400, 300), controller.cells[1].clipBounds)
	}
}
