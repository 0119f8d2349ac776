/*
 * Builds the two-cell mirror layouts the layout bar offers, by mode. Every mode shares four edge
 * guidelines at 0 and 1 and adds one middle divider. Each cell is a rectangle given by four of
 * these guideline objects plus a cell mode, and the result returns the cells with all five
 * guidelines. toCellLayout is the same call written on the mode number.
 */
package app.chooser

import app.grid.GridCell
import app.grid.GridLayoutResult
import guide.Guideline

/** How many layout modes createGridLayout knows (the layout bar's items). */
const val GRID_LAYOUT_COUNT = 3

/**
 * The cells of a layout mode. Cell 0 shows the photo as it is (mode 0); cell 1 is its mirror,
 * split from it by a divider at the middle: mode 0 the mirror below (cell mode 1, flipped
 * vertically), mode 1 on the right (cell mode 3), mode 2 on the left (cell mode 2), both flipped
 * horizontally. Any other mode gives mode 0's cells.
 */
fun createGridLayout(mode: Int): GridLayoutResult {
    // The four outer edges sit at 0 and 1. Both cells hold these same objects, and the divider
    // too, rather than copies of their values.
    val left = Guideline(0, 0f, 0f)
    val top = Guideline(0, 0f, 0f)
    val right = Guideline(0, 1f, 1f)
    val bottom = Guideline(0, 1f, 1f)
    val cells = ArrayList<GridCell>()
    val divider: Guideline
    // Mode 2 in full: cell 0 spans from the divider at 0.5 to the right edge at 1, so the
    // unflipped photo is the right half. Cell 1 spans 0 to 0.5 with cell mode 2.
    when (mode) {
        1 -> {
            // The divider's first argument is 2 where it splits left from right (modes 1 and 2)
            // and 1 where it splits top from bottom (the default).
            divider = Guideline(2, 0.5f, 0.5f)
            cells.add(GridCell(left, top, divider, bottom, 0))
            cells.add(GridCell(divider, top, right, bottom, 3))
        }
        2 -> {
            divider = Guideline(2, 0.5f, 0.5f)
            cells.add(GridCell(divider, top, right, bottom, 0))
            cells.add(GridCell(left, top, divider, bottom, 2))
        }
        else -> {
            divider = Guideline(1, 0.5f, 0.5f)
            cells.add(GridCell(left, top, right, divider, 0))
            cells.add(GridCell(left, divider, right, bottom, 1))
        }
    }
    // The guidelines are listed left, top, right, bottom, then the divider.
    return GridLayoutResult(cells, arrayListOf(left, top, right, bottom, divider))
}

fun Int.toCellLayout(): GridLayoutResult = createGridLayout(this)
