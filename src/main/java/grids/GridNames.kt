/*
 * These are aliases only: each editor name refers directly to the same class, with nothing in
 * between.
 */
package grids

/** The editors' names for the cell, the view of the cells and the layout bar's adapter. */
typealias Grid = app.grid.GridCell
typealias GridsContainerView = grids.view.GridsView
internal typealias LayoutAdapter = grids.view.GridDecorationFactory
