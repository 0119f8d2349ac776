/*
 * Tells the user that the network connection failed and offers two buttons. Settings hands the
 * activity to WirelessSettingsClickListener, and Cancel uses StickerSwitchClickListener(0). The
 * title and message come from string resources, wrapped in a DialogLayout.
 */
package app.chooser

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.mirror.ui.DialogLayout
import com.fenleza.mirror.R

class NetworkErrorDialogFragment : DialogFragment() {
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val activity = requireActivity()
		val layout = DialogLayout(activity, 0)
		layout.setTitle(R.string.dialog_title__network_connection_fail)
		layout.setMessage(R.string.dialog_message__network_connection_fail)
		return AlertDialog.Builder(activity).apply {
			setView(layout)
			setPositiveButton(R.string.settings, WirelessSettingsClickListener(activity))
			setNegativeButton(R.string.cancel, StickerSwitchClickListener(0))
		}.create()
	}
}
