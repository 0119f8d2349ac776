/*
 * Abstract base that binds a ColorSwatchAdapter to a TabsPanel's style list. bind installs the
 * colors, marks a selection and shows the picker with a submit button. Swatch selection and select
 * both update the adapter and scroll before calling onIndexChanged. A tab click calls
 * onIndexCommitted only when the selected set changes. Submit sends selected and the adapter's
 * selected color to listener.
 */
package app.colorpicker2

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import app.mirror.ui.TabsPanel

abstract class PaletteController(
    val host: TabsPanel,
    val resources: Resources
) {
    var listener: OnEditActionListener? = null
    val state: ColorSwatchAdapter by lazy { ColorSwatchAdapter(resources) }
    /**
     * Sent as the first argument of onEditAction on submit; it stays -1 until assigned.
     */
    var selected = -1

    abstract fun onIndexChanged(index: Int)

    abstract fun onIndexCommitted(index: Int)

    fun select(index: Int) {
        applyIndex(index)
        onIndexChanged(index)
    }

    /**
     * Updates and scrolls the list without notifying subclasses. A negative adapter position skips
     * the scroll.
     */
    fun applyIndex(index: Int) {
        state.selectedColor = index
        state.refresh()
        val adapterIndex = state.indexOfSelectedColor()
        if (adapterIndex >= 0) {
            host.scrollStylesTo(adapterIndex)
        }
    }

    inner class TagClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // A tag that is not an Int ends the click, and so does reselecting the current set.
            val index = view.tag as? Int ?: return
            if (host.selectedSet == index) return
            host.selectedSet = index
            onIndexCommitted(index)
        }
    }

    val tagClickListener by lazy { TagClickListener() }

    inner class ItemSelectListener : OnSwatchSelectedListener {
        override fun onSwatchSelected(index: Int) {
            applyIndex(index)
            onIndexChanged(index)
        }
    }

    val itemListener by lazy { ItemSelectListener() }

    inner class SubmitClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // The selected color is forwarded as is, including 0.
            listener?.onEditAction(selected, state.selectedColor)
        }
    }

    val submitListener by lazy { SubmitClickListener() }

    fun bind(index: Int, colors: ArrayList<Int>) {
        host.setStylesBackground(Color.WHITE)
        host.showColorPicker(submitListener)

        // The selection index is reset to -1 before the new colors and selected color are
        // assigned.
        state.selectedIndex = -1
        state.listener = itemListener
        state.colors = colors
        state.selectedColor = index

        val current = host.stylesAdapter
        if (state == current)
            state.refresh()
        else
            host.setStylesAdapter(state)

        val adapterIndex = state.indexOfSelectedColor()
        // A negative position is clamped, so -1 scrolls to 0.
        host.scrollStylesTo(Math.max(adapterIndex, 0))
    }
}
