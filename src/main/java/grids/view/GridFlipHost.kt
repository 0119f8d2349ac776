package grids.view

interface GridFlipHost {
    /** Told of a flip button (0 horizontal, 1 vertical) and of a cell picked by index. */
    interface OnFlipClickListener {
        fun onFlipClicked(order: Int)
        fun onGridSelected(index: Int)
    }
}
