/*
 * Tells the user that the save folder does not exist, with a single OK button. That button passes
 * this fragment and the requestCode argument to IndexedClickListener. requestCode is -1 when there
 * are no arguments or no key, while DEFAULT_REQUEST_CODE is 0. The listener is taken from the host
 * in onAttach, and it is null if the host lacks SaveDirListener.
 */
package app.chooser

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.mirror.ui.DialogLayout
import com.fenleza.mirror.R

class SaveDirDialogFragment : DialogFragment() {
	interface SaveDirListener {
		fun onOkClicked(requestCode: Int)
	}

	var listener: SaveDirListener? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		this.listener = context as? SaveDirListener
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val requestCode = arguments?.getInt("requestCode", -1) ?: -1
		val activity = requireActivity()
		val layout = DialogLayout(activity, 0)
		layout.setTitle(R.string.dialog_title__save_dir_not_existing)
		layout.setMessage(R.string.dialog_message__save_dir_not_existing)
		return AlertDialog.Builder(activity).apply {
			setView(layout)
			setPositiveButton(
				R.string.ok,
				IndexedClickListener(this@SaveDirDialogFragment, requestCode)
			)
		}.create()
	}

	companion object {
		const val DEFAULT_REQUEST_CODE = 0
	}
}
