/*
 * Connects a palette to the current shape of shapeContainer. onIndexChanged writes the incoming
 * value into the brush, the pen or both, chosen by host.selectedSet, and then notifies mListener.
 * getColorComponent reads the matching colour back, which onIndexCommitted hands to applyIndex.
 * Both lateinit fields must be set before either callback runs.
 */
package shape

import android.content.res.Resources
import android.graphics.Color
import app.colorpicker2.PaletteController
import app.drawing.shape.Shape
import app.mirror.ui.TabsPanel

class ShapeColorPicker(tabs: TabsPanel, resources: Resources) :
    PaletteController(tabs, resources) {
    lateinit var shapeContainer: Shape.Holder

    interface ValueListener {
        fun onValueChanged()
    }

    interface ShapeDataSource {
        fun getValues(): ArrayList<Int>

        fun getNames(): ArrayList<String>
    }

    /**
     * The index picks which colour is read, so index 2 applies the brush colour.
     */
    override fun onIndexCommitted(index: Int) {
        applyIndex(getColorComponent(index))
    }


    /**
     * The argument is stored as the colour itself. Nothing happens when there is no current shape,
     * and a selectedSet outside 0 to 2 changes nothing and sends no notification.
     */
    override fun onIndexChanged(index: Int) {
        val shape = shapeContainer.currentShape()
        if (shape != null) {
            val brush = shape.brush
            when (host.selectedSet) {
                0 -> {
                    brush.color = index
                    // a colour for the brush replaces a dialog box style's gradient
                    brush.shader = null
                    mListener.onValueChanged()
                }

                1 -> {
                    shape.pen.color = index
                    mListener.onValueChanged()
                }

                // Gives pen and brush the same value and clears the brush shader, as set 0 does.
                2 -> {
                    shape.pen.color = index
                    brush.color = index
                    brush.shader = null
                    mListener.onValueChanged()
                }
            }
        }

    }

    lateinit var mListener: ValueListener
    /**
     * Index 2 reports the brush colour, which matches the pen colour right after a set-2 change.
     */
    fun getColorComponent(index: Int): Int {
        val shape = shapeContainer.currentShape() ?: return Color.BLACK
        val brush = shape.brush
        when (index) {
            0 -> {
                return brush.color
            }

            1 -> {
                return shape.pen.color
            }

            2 -> {
                return brush.color
            }
        }
        // Default to black if there is no shape or the index is unknown
        return Color.BLACK
    }
}
