/*
 * Reacts to clicks on views tagged with an Int index. When the tag differs from the styles
 * adapter's current selection, it moves the selection there, refreshes and scrolls the list, and
 * reports the new index to the listener.
 */
package app.grid

import android.content.res.Resources
import android.view.View
import app.mirror.ui.BaseIconAdapter
import app.mirror.ui.TabsPanel

class GridClickBinder(
    val recyclerHost: TabsPanel,
    val resources: Resources,
) {

    /**
     * This must be assigned before any click that carries a new index, or onClick throws.
     */
    lateinit var listener: TagSelectionListener

    internal var handler: GridItemFactory? = null

    var clickListener: TagClickListener? = null

    inner class TagClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val tagObj = view.getTag()
            if (tagObj != null && tagObj is Int) {
                // This is -1 when the adapter is not a BaseIconAdapter, so any non-negative tag
                // then counts as a change. The listener is still called even with no adapter to
                // update.
                val preIndex = (recyclerHost.stylesAdapter as? BaseIconAdapter)?.selectedIndex ?: -1
                if (tagObj != preIndex) {
                    val newIndex = tagObj
                    val adapter = recyclerHost.stylesAdapter as? BaseIconAdapter
                    if (adapter != null) {
                        adapter.selectedIndex = newIndex
                        adapter.notifyDataSetChanged()
                        val index = adapter.selectedIndex
                        // A negative selection scrolls to position 0.
                        recyclerHost.scrollStylesTo(if (index < 0) 0 else index)
                    }
                    listener.onTagSelected(newIndex)
                }
            }
        }
    }

    interface TagSelectionListener {
        fun onTagSelected(index: Int)
    }
}
