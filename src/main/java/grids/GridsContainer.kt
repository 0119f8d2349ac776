/*
 * Exposes a settable, nullable listener. Implementers report the outcome of each cell touch
 * through its three callbacks.
 */
package grids

/** The editors' name for the grids container (app.grid.GridController) and its listener. */
interface GridsContainer {
    var listener: Listener?

    /** Told when a touch selects a cell, misses every cell, or puts a second finger down. */
    interface Listener {
        fun showPhotoEditBar()
        fun onBarDismissed()
        fun dismissZoomBar()
    }
}
