/*
 * Shows a row of color swatches in a TabsPanel and relays the user's choice. setup must run before
 * anything else: it stores the listeners, fills the ColorSwatchAdapter, and installs that adapter
 * in the panel. The edit button appears only when an edit listener is given. A swatch tap goes
 * through ColorSelectionListener, which highlights the color through setSelectedColor and then
 * calls mListener.
 */
package app.colorpicker2

import android.content.res.Resources
import android.view.View
import app.mirror.ui.TabsPanel

class ColorPanel(
        private val adapter: TabsPanel,
        private val resources: Resources
) {
    private var selectedColor = -1

    //listeners
    lateinit var mListener: OnColorChangedListener

    private var listener: OnEditActionListener? = null

    //swatches
    private val adapterLazy = lazy { ColorSwatchAdapter(resources) }
    val adapter2: ColorSwatchAdapter
        get() = adapterLazy.value

    /**
     * True only when the panel container is visible, this panel's adapter is the one installed,
     * and its selectedIndex equals index.
     */
    fun isSelected(index: Int): Boolean {
        if (!adapter.isContainerVisible)
            return false

        val a = adapter2
        return a == adapter.stylesAdapter && a.selectedIndex == index
    }

    /**
     * Redraws every swatch so the toggle moves to c, then scrolls to c's first position; a color
     * not in the list leaves the scroll where it is.
     */
    fun setSelectedColor(c: Int) {
        adapter2.selectedColor = c
        adapter2.notifyDataSetChanged()

        val i = adapter2.indexOfSelectedColor()
        if (i >= 0)
            adapter.scrollStylesTo(i)
    }

    //working lazys
    private val colorSelectLazy = lazy { ColorSelectionListener() }
    private val clickLazy = lazy { EditClickListener() }


    //
    // inner class
    //
    private inner class ColorSelectionListener : OnSwatchSelectedListener {
        override fun onSwatchSelected(color: Int) {
            setSelectedColor(color)

            mListener.onColorChanged(color)
        }
    }

    private inner class EditClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            if (listener != null)
                // An initial color of 0 reaches onEditAction as -1; any other value, such as
                // 0xFF00FF00, passes unchanged.
                listener!!.onEditAction(selectedColor, adapter2.selectedColor.let{
                    if (it == 0)
                        -1 // 0 is passed on as -1
                    else
                        it
                })
        }
    }

    fun setup(
            colorListener: OnColorChangedListener, editListener: OnEditActionListener?,
            color: Int, swatches: ArrayList<Int>?, selectedIndex: Int
    ) {
        mListener = colorListener
        listener = editListener

        selectedColor = color

        adapter.setStylesBackground(-1)
        if (listener == null)
            adapter.hideColorPicker()
        else
            adapter.showColorPicker(clickLazy.value)

        adapter2.apply {
            listener = colorSelectLazy.value
            colors = swatches
            selectedColor = selectedIndex
            this.selectedIndex = this@ColorPanel.selectedColor
        }
        //setAdapter
        if (adapter2 == adapter.stylesAdapter)
            adapter2.notifyDataSetChanged()
        else
            adapter.setStylesAdapter(adapter2)

        // With no matching swatch (-1) the list scrolls to position 0.
        adapter.scrollStylesTo(adapter2.indexOfSelectedColor().let { if (it < 0) 0 else it })

        adapter.hideTabs()
    }
}
