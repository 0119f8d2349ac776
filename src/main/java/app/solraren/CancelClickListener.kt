/*
 * Closes the create-folder dialog on Cancel, whatever button index arrives, with no other effect.
 */
package app.solraren

import android.content.DialogInterface

/**
 * The create-folder dialog's Cancel: only closes the dialog.
 */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
