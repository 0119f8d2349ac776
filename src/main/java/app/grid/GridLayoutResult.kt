/*
 * Holds a grid layout's cells together with its dividing guidelines.
 */
package app.grid

import guide.Guideline

class GridLayoutResult(
    val cells: ArrayList<GridCell>,
    val lines: ArrayList<Guideline>
)
