/*
 * Part picker. The adapter's icons are built lazily on first use, and choosing an entry stores its
 * index as the shape's partIndex and then calls mListener.onDecoChanged. Both lateinit fields and
 * a present shape are needed before any selection arrives.
 */
package app.deco.toolbar

import android.content.res.Resources
import app.drawing.shape.ShapeItem
import app.mirror.ui.BaseStyleSelector
import app.mirror.ui.StyleIconAdapter
import app.mirror.ui.TabsPanel

class DecoSizeController(panel: TabsPanel, res: Resources) : BaseStyleSelector(panel, res) {
    override val adapter: StyleIconAdapter get() = sizeLazy.value
    lateinit var mListener: DecoChangeListener
    lateinit var mDecoContainer: ShapeItem.ItemHolder

    private val sizeLazy = lazy { DecoItemFactory(res) }

    override fun onStyleSelected(i: Int) {
        val shapeItem = mDecoContainer.shape!!
        shapeItem.partIndex = i
        mListener.onDecoChanged()
    }

    interface DecoChangeListener {
        fun onDecoChanged()
    }
}
