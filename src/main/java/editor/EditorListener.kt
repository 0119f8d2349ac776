/*
 * Callbacks the editor fragment makes into its host. The show calls pass only what the next page
 * opens with, such as a colour or a filter id and index. The on and refresh calls report changes,
 * among them item selection and grid updates.
 */
package editor

import android.graphics.Typeface

/**
 * What the mirror editor's main fragment asks of its activity: the title bar's dialogs and save
 * page, and the pages its tools open (text, colour picker, filters, clip, items).
 */
interface EditorListener {
	fun showExitDialog()
	fun showMoreDialog()
	fun showSaveOptions()
	/** The selected text item is to be edited: its content, alignment and typeface. */
	fun onTextConfirmed(content: String?, alignment: Int, typeface: Typeface)
	fun onColorPickerClosed()
	/** A colour bar's colour is to be picked: the colour picker opens on it. */
	fun showHexPicker(color: Int)
	/** The edit-photo bar of a selected cell is shown (full version). */
	fun onPhotoEditShown()
	fun showFilterSettings(filterId: Int, filterIndex: Int)
	fun showRectClipEditor()
	/** The Add tool: the item kinds to offer. */
	fun showStylesSelection(ids: IntArray)
	fun refreshSbItems()
	fun onSbItemSelected()
	fun onSbItemDeselected()
	fun onGridsUpdated()
}
