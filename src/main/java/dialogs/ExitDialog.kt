/*
 * Shows a yes-or-no exit question built on DialogLayout. A Yes goes to a listener taken from the
 * host context when the dialog is attached.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.mirror.ui.DialogLayout
import com.fenleza.mirror.R

/** Asks before an editor closes: Yes finishes it through the host, No stays. */
class ExitDialog : DialogFragment() {
	interface Listener {
		fun onFinishRequested()
	}

	var listener: Listener? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// A host that does not implement Listener leaves the listener null, and Yes then only
		// closes the dialog.
		listener = context as? Listener
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val activity = requireActivity()
		val layout = DialogLayout(activity, DialogLayout.DEFAULT_STYLE)
		layout.setTitle(R.string.app_name__mirror_effect)
		layout.setMessage(R.string.dialog_message__exit_editor)
		// No has no handler, so it only dismisses the dialog.
		return AlertDialog.Builder(activity)
			.setView(layout)
			.setPositiveButton(R.string.yes) { _, _ -> listener?.onFinishRequested() }
			.setNegativeButton(R.string.no, null)
			.create()
	}
}
