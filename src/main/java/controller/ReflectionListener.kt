/*
 * Callbacks the fragment makes on its activity. Every one returns nothing, so each is a one-way
 * request. onEditText takes content that may be null but always takes a non-null typeface.
 */
package controller

import android.graphics.Typeface

/**
 * What the reflection editor's main fragment asks of its activity: the title bar's exit and save
 * page, and the pages its tools open.
 */
interface ReflectionListener {
	fun onExitRequested()

	/** The save page (done). */
	fun onDoneClick()

	/** The filter page on the photo's filter and its mask strength. */
	fun showFilter(alpha: Int, contrast: Int)

	/** The clip page. */
	fun show()

	/** The Add tool: the item kinds to offer. */
	fun setSelection(imgPaths: IntArray)

	/** A colour bar's colour is to be picked: the colour picker opens on it. */
	fun showColorPicker(color: Int)

	/** The selected text item is to be edited: its content, colour and typeface. */
	fun onEditText(content: String?, color: Int, typeface: Typeface)

	fun onTextStyleChanged()
}
