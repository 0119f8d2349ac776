/*
 * Serves only as a namespace for a listener that adds cell picking to the widget's flip callback.
 */
package grids.view

import com.fenleza.common.widget.ActionLayerController

interface GridFlipHost {
    /** Told of a flip button (0 horizontal, 1 vertical) and of a cell picked by index. */
    interface OnFlipClickListener : ActionLayerController.OnFlipClickListener {
        fun onGridSelected(index: Int)
    }
}
