/*
 * Holds the lazily created palette adapter and click listener for the styleIndex bar. It also
 * holds the container and listener that TextBarPresenter assigns before showing the bar, and both
 * lateinit fields must be set before any click.
 */
package app.textstyle

import android.view.View
import app.drawing.shape.ShapeItem
import com.fenleza.common.widget.SeekBarPanelController

class TextBarStyleHolder(val widget: SeekBarPanelController) {
	interface ChangeListener {
		fun onChanged()
	}

	lateinit var mListener: ChangeListener
	lateinit var mTextContainer: ShapeItem.ItemHolder

	val itemsHolder = lazy { ColorPaletteAdapter() }
	val adapterHolder = lazy { ItemClickListener() }

	inner class ItemClickListener : View.OnClickListener {
		/**
		 * A click on a view tagged with an Int that differs from the current item's styleIndex
		 * stores it and invalidates the content. It then moves the palette highlight, redraws the
		 * bar and calls onChanged; repeat clicks and untagged views do nothing.
		 */
		override fun onClick(clickedButton: View) {
			val tag = clickedButton.tag
			if (tag is Int) {
				val styleIndex = tag

				val container = mTextContainer
				val item = container.getCurrentItem()
				if (item != null) {
					val content = item.textContent
					if (content.styleIndex != styleIndex) {
						content.styleIndex = styleIndex
						content.invalidate()
						val adapter = itemsHolder.value
						adapter.selectedIndex = styleIndex
						widget.mBinding.actionsBar.notifyDataSetChanged()
						mListener.onChanged()
					}
				}
			}
		}
	}
}
