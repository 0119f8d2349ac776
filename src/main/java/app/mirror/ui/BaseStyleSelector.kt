/*
 * Lets a subclass fill a TabsPanel host with a list of styles and hear about style clicks, with
 * the set tabs hidden. updateStyles hands its adapter, the styles and the default id to the host
 * with no patterns, together with the lazily built click listener. The listener calls
 * onStyleSelected only after the host has selected the clicked id.
 */
package app.mirror.ui

import android.content.res.Resources
import android.view.View

import java.util.ArrayList

abstract class BaseStyleSelector(
    protected val host: TabsPanel,
    protected val resources: Resources
) {
    abstract val adapter: StyleIconAdapter
    protected val clickListener = lazy { TagClickListener() }

    /**
     * True only while the host's container is visible and its styles adapter is this selector's
     * adapter, so another selector sharing the host reports false.
     */
    fun hasSelection(): Boolean =
        host.isContainerVisible && adapter == host.stylesAdapter

    protected abstract fun onStyleSelected(id: Int)

    fun updateStyles(styles: ArrayList<Int>, defaultId: Int) {
        val adapter = adapter
        // The flag is true only when this call swaps in a different adapter, which it attaches, so
        // the same adapter is only refreshed.
        host.setStyles(
            baseStyleAdapter = adapter,
            styles = styles,
            patterns = null,
            selectedStyle = defaultId,
            onItemClickListener = clickListener.value,
            hideColorPicker = (adapter != host.stylesAdapter)
        )
        host.hideTabs()
    }

    inner class TagClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val tag = view.tag
            if (tag is Int) {
                val currentId = (host.stylesAdapter as? StyleIconAdapter)?.selectedStyle ?: -1
                // Compared with the host's current id, which is -1 when the host adapter is not a
                // StyleIconAdapter; clicking the selected style does nothing.
                if (currentId != tag) {
                    host.selectStyle(tag)
                    onStyleSelected(tag)
                }
            }
        }
    }
}
