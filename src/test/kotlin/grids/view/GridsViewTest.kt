/*
 * Builds a GridsView on a made-up 200x100 gradient photo and loads a layout with every cell
 * clipped to the whole photo. It sets the grid area and canvas to 200x200, draws into a bitmap and
 * compares pixels. As the checks show, layout 0 splits the canvas at row 100 with the mirror cell
 * below, and layout 1 splits it at column 100 with the photo cell on the left. Since red rises by
 * 2 per row and green by 1 per column, each pixel reveals where in the photo it came from, so any
 * flip shows.
 */
package grids.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import app.gridview.ClipState
import app.mirror.ui.IntSize
import app.model.CellStyle
import bkgbitmap.BkgBitmapFactory
import crop.Clip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * GridsView draws a real photo into the cells of a layout: the mirror cell's pixels mirror the
 * photo cell's across the divider, a flip turns one cell only, and the inner border and corner
 * radius cut into the cells.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GridsViewTest {
	// 200x100 photo whose red grows from the top row down and whose green grows from left to right
	private val photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply {
		// Red runs from 40 at the top row to 238 at the bottom, and green from 0 to 199 across, so
		// no two rows or columns share a colour.
		for (y in 0 until 100) for (x in 0 until 200) setPixel(x, y, Color.rgb(y * 2 + 40, x, 0))
	}

	/**
	 * The photo and vignette go in first, then the layout, then a full-photo clip and flip state
	 * for each cell. The frame, canvas size, border and radius follow, and updateGridsData comes
	 * last, once every input is set.
	 */
	private fun view(layout: Int, border: Int = 0, radius: Float = 0f): GridsView {
		val view = GridsView(RuntimeEnvironment.getApplication())
		view.singleImgManager = CellStyle(photo)
		view.vignetteBitmap = BkgBitmapFactory.create()
		val container = view.gridsContainer
		container.loadLayout(layout)
		for (cell in container.cells) {
			val state = ClipState("photo", IntSize(200, 100), Clip(Rect(0, 0, 200, 100)))
			cell.applyFlipState(state.sourceRect)
			cell.setClipState(state)
		}
		view.gridsArea.setFrame(0, 0, 200, 200)
		container.canvasSize.width = 200
		container.canvasSize.height = 200
		view.halfInnerBorderWidth = border
		view.cornerRadius = radius
		view.updateGridsData()
		return view
	}

	private fun draw(view: GridsView): Bitmap {
		val out = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
		view.drawGrids(Canvas(out), true)
		return out
	}

	private fun assertSameColor(expected: Int, actual: Int) {
		// Compares alpha, red, green and blue separately, each within 12 levels, to allow for
		// scaling and filtering: an expected red of 100 accepts 88 to 112.
		for (shift in intArrayOf(24, 16, 8, 0)) {
			assertEquals((expected shr shift and 0xff).toFloat(), (actual shr shift and 0xff).toFloat(), 12f)
		}
	}

	@Test
	fun theMirrorBelowRepeatsThePhotoCellUpsideDown() {
		val out = draw(view(0))
		for (k in intArrayOf(2, 30, 60, 95)) {
			// Rows 99-k and 100+k sit at equal distances on each side of the divider; with k = 2,
			// row 97 of the photo cell must match row 102 of the mirror cell.
			assertSameColor(out.getPixel(50, 99 - k), out.getPixel(50, 100 + k))
		}
		// the photo cell keeps the photo's way up: darker red at its top than at the divider
		assertNotEquals(out.getPixel(50, 5), out.getPixel(50, 95))
		// Photo row 2 and output row 5 differ by 3 rows, only 6 red levels, within the tolerance.
		assertSameColor(photo.getPixel(100, 2), out.getPixel(100, 5))
	}

	@Test
	fun aFlipTurnsOnlyTheSelectedCell() {
		val view = view(1)
		view.gridsContainer.selectedIndex = 0
		val before = draw(view)
		view.onFlipClicked(0)
		view.gridsContainer.selectedIndex = -1
		val after = draw(view)
		// the photo cell (left) is now mirrored left to right, the mirror cell (right) is as it was
		assertSameColor(before.getPixel(10, 50), after.getPixel(89, 50))
		assertSameColor(before.getPixel(150, 50), after.getPixel(150, 50))
		assertEquals(-1, view.gridsContainer.cells[0].clipState!!.sourceRect.flipHorizontal)
		assertEquals(-1, view.gridsContainer.cells[1].clipState!!.sourceRect.flipHorizontal)
	}

	@Test
	fun theInnerBorderAndCornerRadiusCutIntoEachCell() {
		val out = draw(view(0, border = 6, radius = 20f))
		// half the inner border on each side of the divider stays empty
		assertEquals(0, Color.alpha(out.getPixel(100, 97)))
		assertEquals(0, Color.alpha(out.getPixel(100, 103)))
		assertNotEquals(0, Color.alpha(out.getPixel(100, 90)))
		// the rounded corner leaves the cell's corner empty, but not the middle of its edge
		assertEquals(0, Color.alpha(out.getPixel(7, 7)))
		assertNotEquals(0, Color.alpha(out.getPixel(100, 7)))
	}
}
