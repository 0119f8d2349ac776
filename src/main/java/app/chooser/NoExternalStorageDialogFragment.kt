/*
 * Builds a one-button alert whose custom title view carries both the no-storage title and the
 * insert-card message. It ties the close button, a key listener and cancelling to the host
 * activity.
 */
package app.chooser

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fenleza.mirror.R
import app.mirror.ui.DialogLayout

/**
 * Tells the user no external storage is available. Closing it, or pressing any key, finishes the
 * host activity.
 */
class NoExternalStorageDialogFragment : DialogFragment() {
	companion object {
		const val VERSION = 0
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val activity = requireActivity()

		val customTitle = DialogLayout(activity, 0).apply {
			setTitle(R.string.dialog_title__no_external_storage)
			setMessage(R.string.dialog_message__insert_sd_card)
		}

		val builder = AlertDialog.Builder(activity)
		builder.apply {
			setCustomTitle(customTitle)
			setPositiveButton(R.string.close, CloseClickListener(activity))
			setOnKeyListener(FinishActivityKeyListener(activity))
		}

		return builder.create()
	}

	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		// DialogFragment takes over the dialog's cancel callback, so cancelling arrives here, and
		// the dismiss listener is called by hand to finish the activity.
		DismissListener(requireActivity()).onDismiss(dialog)
	}

	/**
	 * Both listeners cast their context to Activity, so they depend on being given the fragment's
	 * activity.
	 */
	private class CloseClickListener(private val context: Context) : DialogInterface.OnClickListener {

		override fun onClick(dialog: DialogInterface, which: Int) {
			dialog.dismiss()
			(context as Activity).finish()
		}
	}

	private class DismissListener(private val context: Context) : DialogInterface.OnDismissListener {

		override fun onDismiss(dialog: DialogInterface) {
			(context as Activity).finish()
		}
	}
}
