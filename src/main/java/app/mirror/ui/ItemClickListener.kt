/*
 * Wraps a dialog list's item listener and passes all four arguments on unchanged.
 */
package app.mirror.ui

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog

/**
 * A pick in a dialog's list closes the dialog, then tells [listener].
 */
class ItemClickListener(private val dialog: AlertDialog, private val listener: AdapterView.OnItemClickListener) : AdapterView.OnItemClickListener {
	override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
		// Dismissal comes first, so the dialog is already closing when the listener runs.
		dialog.dismiss()
		listener.onItemClick(parent, view, position, id)
	}
}
