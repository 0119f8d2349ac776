/*
 * Shows a progress view with the loading-data message in an AlertDialog that has no buttons. It
 * closes only when code dismisses it or the user cancels it.
 */
package app.chooser

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.mirror.ui.MessageProgressDialog
import com.fenleza.mirror.R

class LoadingDialogFragment : DialogFragment() {

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val activity = requireActivity()
		val msg = activity.resources.getString(R.string.loading_data)

		val layout = MessageProgressDialog(activity)
		layout.setMessage(msg)

		return AlertDialog.Builder(activity).apply {
			setView(layout)
		}.create()
	}
}
