/*
 * Applies a style choice to the current shape. A ShapeBrushFactory, built on first access to
 * adapter, supplies the icons.
 */
package shape

import android.content.res.Resources
import app.drawing.shape.Shape
import app.mirror.ui.BaseStyleSelector
import app.mirror.ui.StyleIconAdapter
import app.mirror.ui.TabsPanel

class ShapeStyleView(tabs: TabsPanel, resources: Resources) :
    BaseStyleSelector(tabs, resources) {
    lateinit var shapeContainer: Shape.Holder

    val lazyBrush = lazy {
        ShapeBrushFactory(resources)
    }

    override val adapter: StyleIconAdapter
        get() = lazyBrush.value

    /**
     * Throws when shapeContainer has no current shape because of the !! operator. Listener must
     * already be set.
     */
    override fun onStyleSelected(index: Int) {
        shapeContainer.currentShape()!!.styleIndex = index
        listener.onStyleChanged()
    }

    interface StyleListener {
        fun onStyleChanged()
    }

    lateinit var listener: StyleListener
}
