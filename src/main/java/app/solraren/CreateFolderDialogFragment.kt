/*
 * Builds this fragment's dialog from the integer "DialogId" argument. The value 100 gives an
 * AlertDialog with a titled custom view and OK/Cancel buttons. Any other value, including a
 * missing key (read as -1), falls back to the default DialogFragment dialog. onAttach runs before
 * onCreateDialog and stores the host context as the folder-name listener only when it implements
 * that interface, otherwise null.
 */
package app.solraren

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.mirror.ui.DialogLayout
import com.fenleza.mirror.R

@Suppress("ConstantConditionIf")
class CreateFolderDialogFragment : DialogFragment() {
    interface FolderNameListener {
        fun onFolderNameEntered(folderName: String)
    }

    //constants
    companion object {
        private const val ZERO = 0
    }

    var listener: FolderNameListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if no arguments Bundle was set, so the creator must always
        // supply one holding "DialogId".
        val arguments = requireArguments()
        val activityC = requireActivity()

        //dialog id
        val dialog: Dialog
        when (arguments.getInt("DialogId", -1)) {
            //create folder
            100 -> {//1, create view
                val view        = DialogLayout(
                    activityC, 3
                )

                //2, set title
                view.setTitle(R.string.create_folder)

                //3, create builder
                val builder = AlertDialog.Builder(activityC)

                //4, set view
                builder.setView(view)

                //5, set ok
                builder.setPositiveButton(R.string.ok, OkClickListener(this, view))

                //6, set cancel
                builder.setNegativeButton(R.string.cancel, CancelClickListener())

                //7, return
                dialog = builder.create()
            }
            else                                    -> {
                dialog = super.onCreateDialog(savedInstanceState)
            }
        }

        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? FolderNameListener
    }
}
