/*
 * Builds the exit confirmation dialog. It takes its listener from the host context when attached,
 * so the host must implement ActionListener for Yes to reach it.
 */
package app.chooser

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.mirror.ui.DialogLayout
import com.fenleza.mirror.R

/**
 * The editors' exit confirmation: Yes tells the host to leave, No only closes the dialog.
 */
class ActionDialogFragment : DialogFragment() {
	companion object {
		@Suppress("unused")
		const val DEFAULT_REQUEST_CODE = 0
	}

	interface ActionListener {
		fun onActionClicked()
	}

	@JvmField
	var linstener: ActionListener? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The safe cast leaves linstener null, without throwing, when the host does not implement
		// ActionListener.
		this.linstener = context as? ActionListener
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val activity = requireActivity()
		val layout = DialogLayout(activity, 0)
		layout.setTitle(R.string.dialog_title__exit_confirm)
		layout.setMessage(R.string.dialog_message__exit_confirm)
		return AlertDialog.Builder(activity).apply {
			setView(layout)
			// The positive button is handed this fragment, so its click handler can reach
			// linstener.
			setPositiveButton(R.string.yes, ActionClickListener(this@ActionDialogFragment))
			setNegativeButton(R.string.no, SwitchDismissListener(0))
		}.create()
	}
}
