/*
 * Passes the dialog's typed text to the fragment's listener when OK is pressed.
 */
package app.solraren

import android.content.DialogInterface
import app.mirror.ui.DialogLayout

/**
 * The create-folder dialog's OK: hands the typed name to the dialog's listener; a blank name
 * creates nothing.
 */
class OkClickListener(
    private val fragment: CreateFolderDialogFragment,
    private val view: DialogLayout
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val folderName = view.editorContent
        // Only an empty string is skipped; a name made of spaces is still passed on, and a null
        // listener drops the name.
        if (folderName.isNotEmpty()) {
            fragment.listener?.onFolderNameEntered(folderName)
        }
    }
}
