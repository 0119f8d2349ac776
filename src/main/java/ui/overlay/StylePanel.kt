/*
 * Lets the user pick overlay styles within a set. onSelected loads the styles of the chosen set
 * into the host's adapter, and onStyleChanged applies the chosen style to the overlay container
 * and notifies the listener. Because manager, listener and overlayContainer are lateinit,
 * ToolbarController assigns them before setData so that both callbacks can read them.
 */
package ui.overlay

import android.content.res.Resources
import androidx.lifecycle.f0_2
import app.drawing.shape.StyledItem
import app.mirror.ui.BaseChoiceSelector
import app.mirror.ui.BaseStyleIconAdapter
import app.mirror.ui.TabsPanel

class StylePanel(host: TabsPanel, res: Resources) : BaseChoiceSelector(host, res) {
    // Interfaces
    interface StyleManager {
        val overlaySets: ArrayList<Int>

        val styleNames: ArrayList<String>

        fun refresh2()

        fun getStylesFor(set: Int): ArrayList<Int>

        fun reset()
    }

    interface OverlayListener {
        fun onOverlayAdded()
    }

    lateinit var manager: StyleManager
    lateinit var listener: OverlayListener
    lateinit var overlayContainer: StyledItem.ItemOwner

    private val mAdapterLazy = lazy { StyleIconAdapter(resources) }

    override val adapter: StyleIconAdapter
        get() = mAdapterLazy.value

    override fun onSelected(set: Int) {
        val overlayItem = overlayContainer.styledItem
        // 101 becomes the selected style when the container has no item, which is the same default
        // ToolbarController uses.
        val style = overlayItem?.getLayerCount() ?: 101

        manager.reset()
        exclusiveIds = null
        val styles = manager.getStylesFor(set)
        // exclusiveIds is cleared before getStylesFor and read after it, so the highlight stays
        // null unless that call sets it.
        val highlightStyleId = exclusiveIds
        host.run {
            selectedSet = set
            val adapter = stylesAdapter as? BaseStyleIconAdapter
            adapter?.run {
                this.styles = styles
                highlighted = highlightStyleId
                // Clearing the cached icons makes them rebuild for the new styles before
                // selectStyle runs. If stylesAdapter is not a BaseStyleIconAdapter, this block is
                // skipped but the style is still selected.
                icons.clear()
            }
            selectStyle(style)
        }
    }

    override fun onStyleChanged(selectedIndex: Int, selectorId: Int) {
        // The chosen index is stored as the item's styleIndex, and ToolbarController later reads
        // that value back as the set.
        val item = f0_2.b(selectorId).apply { this.styleIndex = selectedIndex }
        overlayContainer.setItem(item)
        listener.onOverlayAdded()
    }

    override fun onExclusiveClick() = Unit
}
