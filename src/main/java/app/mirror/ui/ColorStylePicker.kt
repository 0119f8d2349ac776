/*
 * Supplies a ColorStyleAdapter to BaseStyleSelector and forwards onStyleSelected to a listener.
 * setStyles must run before any selection because listener is lateinit. It offers styles 0 through
 * 5 and passes the preselected style on to updateStyles.
 */
package app.mirror.ui

import android.content.res.Resources

class ColorStylePicker(host: ColorPanelWidget, res: Resources) : BaseStyleSelector(host, res) {
    //listener
    interface OnStyleSelectedListener {
        fun onStyleSelected(style: Int)
    }

    private val styleFactory = lazy { ColorStyleAdapter(resources) }

    override val adapter: ColorStyleAdapter
        get() = styleFactory.value

    override fun onStyleSelected(style: Int) {
        listener.onStyleSelected(style)
    }

    private lateinit var listener: OnStyleSelectedListener

    fun setStyles(selectedStyle: Int, listener: OnStyleSelectedListener) {
        this.listener = listener

        val styles = ArrayList<Int>()
        for (coroner in 0..5)
            styles.add(coroner)
        updateStyles(styles, selectedStyle)
    }
}
