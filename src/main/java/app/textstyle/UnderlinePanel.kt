/*
 * Supplies the underline style choices. When one is picked, it replaces the current text shape's
 * underline with a new glyph style that keeps the old size and stroke base, then refreshes the
 * shape and notifies mListener.
 */
package app.textstyle

import android.content.res.Resources
import app.drawing.shape.TextShape
import app.indicator.style.DoubleLineGlyphStyle
import app.indicator.style.GlyphStyle
import app.indicator.style.SingleLineGlyphStyle
import app.indicator.style.TextGlyphStyle
import app.mirror.ui.BaseStyleSelector
import app.mirror.ui.StyleIconAdapter
import app.mirror.ui.TabsPanel
import iconfactory.IconFactory
import java.util.ArrayList

class UnderlinePanel(
        panelInteraction: TabsPanel, resources: Resources
): BaseStyleSelector(panelInteraction, resources) {

	override val adapter: StyleIconAdapter get() {
		return panelProvider.value
	}



	lateinit var mTextContainer: TextShape.Provider


	override fun onStyleSelected(i: Int) {
		// Throws if no text shape is current.
		val text = mTextContainer.get()!!
		// Index 0 and any unknown index both give TextGlyphStyle.
		val style: GlyphStyle = when (i) {
			0 -> TextGlyphStyle()
			1 -> SingleLineGlyphStyle()
			2 -> DoubleLineGlyphStyle()
			else -> TextGlyphStyle()
		}
		// Positions are computed from the copied size before strokeBase is copied, then computed
		// again with both in place.
		style.size = text.underline.size
		style.computePositionsFromSize()
		style.strokeBase = text.underline.strokeBase
		style.computePositions()
		text.underline = style

		text.refresh(changeOrder = false)

		mListener.onUnderlineStyleChanged()
	}


	lateinit var mListener: OnUnderlineChangedListener


	interface OnUnderlineChangedListener {
		fun onUnderlineStyleChanged()
	}


	private val panelProvider = lazy { IconFactory(this.resources) }


	interface IntListProvider {
		fun getShadowStyleIds(): ArrayList<Int>
	}
}
