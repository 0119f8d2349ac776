/*
 * Applies palette picks to the current text item: the selected tab set decides whether the text,
 * border or shadow color changes, and mListener hears each change. getColorForType reads the same
 * three colors back, and onIndexCommitted passes its result to applyIndex. Both lateinit fields
 * must be assigned before either path runs.
 */
package app.textstyle

import android.content.res.Resources
import app.colorpicker2.PaletteController
import app.drawing.shape.ShapeItem
import app.mirror.ui.TabsPanel

class TextStyleController(tabs: TabsPanel, resources: Resources) : PaletteController(tabs, resources) {
	interface StyleChangeListener {
		fun onStyleChanged()
	}

	lateinit var mListener: StyleChangeListener

	lateinit var mTextContainer: ShapeItem.ItemHolder

	/**
	 * Callers call onEditingStarted before reading getTextTabIds and getTextTabLabels.
	 */
	interface TextStyleSource {
		fun getTextTabIds(): ArrayList<Int>
		fun onEditingStarted()
		fun onEditingFinished()
		fun getTextTabLabels(): ArrayList<String>
	}

	/**
	 * Sets other than 0 to 2, or no current item, leave every color unchanged and notify no one.
	 */
	override fun onIndexChanged(color: Int) {
		val container = mTextContainer
		val item = container.getCurrentItem()
		if (item != null) {
			// The selected set tells which part of the text gets the color
			when (host.selectedSet) {
				0 -> {
					item.textContent.color = color
					mListener.onStyleChanged()
				}
				1 -> {
					item.borderStyle.color = color
					mListener.onStyleChanged()
				}
				2 -> {
					item.shadow.color = color
					mListener.onStyleChanged()
				}
			}
		}
	}

	/**
	 * The committed index is read as a color type, so index 1 reapplies the current border color.
	 */
	override fun onIndexCommitted(index: Int) {
		val color = getColorForType(index)
		applyIndex(color)
	}

	/**
	 * Types outside 0 to 2 also return the default, for example getColorForType(5) even when an
	 * item is selected.
	 */
	fun getColorForType(type: Int): Int {
		// Opaque black when there is no current item
		var color = -16777216
		val container = mTextContainer
		val item = container.getCurrentItem()
		if (item != null) {
			when (type) {
				0 -> {
					color = item.textContent.color
				}
				1 -> {
					color = item.borderStyle.color
				}
				2 -> {
					color = item.shadow.color
				}
			}
		}
		return color
	}
}
