/*
 * Connects a tabbed palette panel to the decoration shape in mDecoContainer, writing the chosen
 * colors into it and notifying mListener after each write. Both lateinit fields must be assigned
 * before the panel fires a callback, or Kotlin throws on first access.
 */
package app.deco.toolbar

import android.content.res.Resources
import app.colorpicker2.PaletteController
import app.drawing.shape.ShapeItem
import app.mirror.ui.TabsPanel

class DecoColorBar(panel: TabsPanel, res: Resources) : PaletteController(panel, res) {
    interface DecoValueSource {
        fun prepare()
        val labels: ArrayList<String>
        val sets: ArrayList<Int>
        fun reload()
    }

    interface ColorChangeListener {
        fun onColorChanged()
    }

    lateinit var mDecoContainer: ShapeItem.ItemHolder
    lateinit var mListener: ColorChangeListener

    /**
     * host.selectedSet picks the target: 0 is the body and 1 the background. With no shape, or
     * with any other set, nothing is written and mListener is not called.
     */
    override fun onIndexChanged(i: Int) {
        val shapeItem = mDecoContainer.shape
        if (shapeItem != null) {
            when (host.selectedSet) {
                0 -> {
                    shapeItem.bodyStyle.color = i
                    mListener.onColorChanged()
                }

                1 -> {
                    shapeItem.bkgStyle.color = i
                    mListener.onColorChanged()
                }
            }
        }
    }

    /**
     * Passes the color that colorAt reads for set i on to applyIndex.
     */
    override fun onIndexCommitted(i: Int) {
        applyIndex(colorAt(i))
    }

    // Opaque black when there is no shape or the set is unknown
    fun colorAt(i: Int): Int {
        return mDecoContainer.shape?.let {
            when (i) {
                0 -> it.bodyStyle.color
                1 -> it.bkgStyle.color
                else -> null
            }
        } ?: -0x1000000
    }
}
