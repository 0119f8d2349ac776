/*
 * Connects a TabsPanel's style list to two pickers: mode 0 shows a ColorSwatchAdapter filled from
 * the manager's mono colors, and mode 2 shows a GridColorAdapter filled from its grid colors.
 * Clicking a set tab whose view tag is an Int switches the mode. Picking a swatch selects and
 * scrolls to that color, then notifies monoListener. Clicking a grid item selects that style and
 * notifies lgListener, and the apply button reports index with the selected color to callback. The
 * lateinit listeners, containers and manager must be assigned before switchMode or any handler
 * runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package app.colorpicker2

import android.content.res.Resources
import android.view.View
import app.mirror.ui.StyleIconAdapter
import app.mirror.ui.TabsPanel

class ColorPickerController(private val host: TabsPanel, private val resources: Resources) {
    val state: ColorSwatchAdapter by lazy { ColorSwatchAdapter(resources) }
    private val lgAdapter by lazy { GridColorAdapter(resources) }

    /**
     * Passed unchanged as the first argument of onEditAction when apply is clicked; it stays -1
     * until a caller assigns it.
     */
    var index = -1

    lateinit var monoListener: OnColorChangedListener
    lateinit var lgListener: OnValueListener
    var callback: OnEditActionListener? = null
    lateinit var monoContainer: MonoContainer
    lateinit var lgContainer: LgContainer
    lateinit var manager: ColorManager

    /**
     * Views whose tag is not an Int are ignored. Clicking the set that is already selected does
     * nothing, so switchMode runs only when the set actually changes.
     */
    inner class SwatchClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val tag = view.tag
            if (tag != null && tag is Int) {
                val index = tag

                if (host.selectedSet != index) {
                    host.selectedSet = index
                    switchMode(index)
                }
            }
        }
    }

    /**
     * Each listener property is built lazily on first read, and every later read returns that same
     * instance.
     */
    val swatchClickListener by lazy { SwatchClickListener() }

    /**
     * Marks index as the adapter's selected color and refreshes the adapter. It then scrolls the
     * host to the adapter position of that color. A negative position skips the scroll, so the
     * view stays where it was.
     */
    fun selectLg(index: Int) {
        state.selectedColor = index
        state.refresh()
        val adapterIndex = state.indexOfSelectedColor()
        if (adapterIndex >= 0) {
            host.scrollStylesTo(adapterIndex)
        }
    }

    inner class LgSwatchClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val tag = view.tag
            if (tag != null && tag is Int) {
                val style = tag

                // If the host's adapter is not a StyleIconAdapter, the current style counts as -1,
                // so any other tag triggers a selection.
                val adapter = host.stylesAdapter as? StyleIconAdapter
                val currentStyle = adapter?.selectedStyle ?: -1
                if (style != currentStyle) {
                    host.selectStyle(style)
                    lgListener.onValueChanged(style)
                }
            }
        }
    }

    val lgClickListener by lazy { LgSwatchClickListener() }

    /**
     * The list is updated and scrolled first, and only then is monoListener told the same index.
     */
    inner class MonoItemSelectListener : OnSwatchSelectedListener {
        override fun onSwatchSelected(index: Int) {
            selectLg(index)
            monoListener.onColorChanged(index)
        }
    }

    val monoClickListener by lazy { MonoItemSelectListener() }

    inner class ApplyClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val value = state.selectedColor
            // A selected color of 0 is reported as -1, while any other value passes through; for
            // example, 5 becomes onEditAction(index, 5). If callback is null, nothing is sent.
            callback?.onEditAction(index, if (value == 0) -1 else value)
        }
    }

    val submitClickListener by lazy { ApplyClickListener() }

    /**
     * Only modes 0 and 2 do anything; any other value leaves the panel untouched.
     */
    fun switchMode(mode: Int) {
        when (mode) {
            0 -> {
                // The picker's apply button is shown only when a callback exists to receive the
                // result.
                if (callback == null)
                    host.hideColorPicker()
                else
                    host.showColorPicker(submitClickListener)

                state.listener = monoClickListener
                // The colors are read before clearMono is called, and the selection is taken from
                // the mono container only after clearing.
                state.colors = manager.getMonoColors()
                val container = monoContainer
                manager.clearMono()
                val target = container.monoIndexOf(0)
                state.selectedColor = target

                val current = host.stylesAdapter
                // If the adapter is already attached, it is only refreshed; otherwise it is
                // installed on the host.
                if (state == current)
                    state.refresh()
                else
                    host.setStylesAdapter(state)

                val adapterIndex = state.indexOfSelectedColor()
                // A negative position is clamped to the top, so -1 scrolls to 0.
                host.scrollStylesTo(if (adapterIndex < 0) 0 else adapterIndex)
            }
            2 -> {
                // Scroll to the top only when switching from another adapter; returning to a grid
                // that is already shown keeps its scroll position.
                var scrollTop = false
                if (lgAdapter != host.stylesAdapter)
                    scrollTop = true
                val container = lgContainer
                manager.clearLg()
                // The result of resolveIndex(-1), read after clearLg, is passed as the target to
                // setStyles along with the grid colors and lgClickListener.
                val target = container.resolveIndex(-1)
                host.setStyles(lgAdapter, manager.getLgColors(),
                        null,
                        target, lgClickListener, scrollTop)
            }
        }
    }
}
