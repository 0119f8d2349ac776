/*
 * Style selector that serves icons from a ShaderCache. When a set is picked, it resets that cache
 * and pushes the new set's styles to the host's styles bar. The manager supplies the style list
 * and the style index to select, and size changes go to the listener. Both lateinit properties
 * must be assigned before any callback runs.
 */
package app.shader

import android.content.res.Resources
import app.mirror.ui.BaseChoiceSelector
import app.mirror.ui.StyleIconAdapter
import app.mirror.ui.TabsPanel

class StyleAdapter (tabsPanel: TabsPanel, res: Resources) : BaseChoiceSelector(tabsPanel, res) {
    lateinit var listener: StyleListener
    lateinit var manager: StyleManager
    private val shaderCache by lazy { ShaderCache(resources) }

    override fun onExclusiveClick() {}

    override fun onStyleChanged(w: Int, h: Int) {
        listener.onSizeChanged(w, h)
    }

    override val adapter: StyleIconAdapter
        get() = shaderCache

    override fun onSelected(shaderIndex: Int) {
        val bmIndex = manager.getStyleIndex(shaderIndex)
        exclusiveIds = null
        // The index is set before release so that icons re-rendered after the clear use the new
        // set.
        shaderCache.selectedIndex = shaderIndex
        shaderCache.release()
        val styles = manager.getStyles(shaderIndex)
        // Read after getStyles, so it holds whatever exclusiveIds is after being nulled above.
        val highlighted = exclusiveIds

        val c = host
        c.selectedSet = shaderIndex
        // Refresh the icons of the styles bar with the new set
        val adapter = c.stylesAdapter as? StyleIconAdapter
        if (adapter != null) {
            adapter.styles = styles
            adapter.highlighted = highlighted
            // Clearing the icon list makes the styles bar rebuild its icons for the new set.
            adapter.icons.clear()
        }
        // Selection comes last, after the styles and icons have been refreshed.
        c.selectStyle(bmIndex)
    }

    interface StyleManager {
        fun getStyleIndex(i: Int): Int
        fun getStyles(i: Int): ArrayList<Int>
    }

    interface StyleListener {
        fun onSizeChanged(w: Int, h: Int)
    }
}
