/*
 * Builds a list dialog whose rows and row clicks both come from the host activity through
 * ContactDialogListener. The "infoFor" argument is passed as the type to both getAdapter and
 * getItemClickListener, so one host can serve several lists.
 */
package app.chooser

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.mirror.ui.DialogLayout
import com.fenleza.mirror.R

class ContactDialogFragment : DialogFragment() {
	companion object {
		@Suppress("unused")
		const val DEFAULT_REQUEST_CODE = 0
	}

	interface ContactDialogListener {
		fun getAdapter(type: Int): ItemListAdapter?
		fun getItemClickListener(type: Int): AdapterView.OnItemClickListener?
	}

	var listener: ContactDialogListener? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// listener is set only when the host implements ContactDialogListener, and onCreateDialog
		// needs it to be non-null.
		this.listener = context as? ContactDialogListener
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val activity = requireActivity()
		// type is -1 when the fragment has no arguments or no "infoFor" key.
		val type = arguments?.getInt("infoFor", -1) ?: -1
		val layout = DialogLayout(activity, 4)
		layout.setTitle(R.string.contact_via)
		layout.setAdapter(listener!!.getAdapter(type))

		return AlertDialog.Builder(activity).apply {
			setView(layout)
			setPositiveButton(R.string.close, SwitchDismissListener(1))
		}.create().also {
			// The click listener is attached after create() because setOnListItemClickListener
			// takes the built dialog.
			layout.setOnListItemClickListener(it, listener!!.getItemClickListener(type)!!)
		}
	}
}
