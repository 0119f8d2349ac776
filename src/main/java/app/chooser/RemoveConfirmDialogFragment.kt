/*
 * Asks the user to confirm removing an item. Yes hands this fragment to CallbackClickListener, and
 * No uses ScreenDismissListener. The host is kept as listener in onAttach only when it implements
 * RemoveListener. Otherwise listener stays null.
 */
package app.chooser

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.mirror.ui.DialogLayout
import com.fenleza.mirror.R

class RemoveConfirmDialogFragment : DialogFragment() {
	companion object {
		@Suppress("unused")
		const val DEFAULT_REQUEST_CODE = 0
	}

	interface RemoveListener {
		fun onRemoveConfirmed()
	}

	var listener: RemoveListener? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		this.listener = context as? RemoveListener
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val activity = requireActivity()
		val layout = DialogLayout(activity, 0)
		layout.setTitle(R.string.dialog_title__remove_item_confirm)
		layout.setMessage(R.string.dialog_message__remove_item_confirm)
		return AlertDialog.Builder(activity).apply {
			setView(layout)
			setPositiveButton(R.string.yes, CallbackClickListener(this@RemoveConfirmDialogFragment))
			setNegativeButton(R.string.no, ScreenDismissListener())
		}.create()
	}
}
