/*
 * Shows a title, a message and one close button, all built from arguments, in one of two modes.
 * Without a RequestCode argument, or without a host that implements PromptListener, it is an
 * ordinary dialog that back can cancel. Otherwise it is a modal dialog whose button passes this
 * fragment and the request code to DialogIndexListener.
 */
package app.chooser

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.mirror.ui.DialogLayout
import com.fenleza.mirror.R

class PromptDialogFragment : DialogFragment() {
	companion object {
		@Suppress("unused")
		const val DEFAULT_REQUEST_CODE = 0
	}

	interface PromptListener {
		fun onPromptClosed(requestCode: Int)
	}

	var listener: PromptListener? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		this.listener = context as? PromptListener
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val activity = requireActivity()
		val title = arguments?.getString("PromptTitle", "") ?: ""
		val msg = arguments?.getString("PromptMsg", "") ?: ""
		// If arguments or the key are missing, the result is the sentinel or null, and both are
		// replaced by the close string resource.
		val btnLabel = arguments?.getString("BtnCloseLabel", "DefaultCloseLabel").takeUnless { it == "DefaultCloseLabel" } ?: activity.getString(R.string.close)
		val requestCode = arguments?.getInt("RequestCode", -1) ?: -1

		val layout = DialogLayout(activity, 0)
		layout.setTitle(title)
		layout.setMessage(msg)
		return if (requestCode == -1 || listener == null) {
			AlertDialog.Builder(activity).apply {
				setView(layout)
				setNegativeButton(btnLabel, SettingsDismissListener())
			}.create().also {
				// A touch outside does not close it, but back still cancels it without any button
				// callback.
				it.setCanceledOnTouchOutside(false)
			}
		} else {
			// An empty onBackPressed makes the back key do nothing, and touches outside are
			// disabled. The button is left as the only way out, and it reports requestCode.
			object : AlertDialog(activity, 0) {
				override fun onBackPressed() {
					return
				}
			}.apply {
				setView(layout)
				setButton(DialogInterface.BUTTON_NEGATIVE, btnLabel, DialogIndexListener(this@PromptDialogFragment, requestCode))
				setCancelable(false)
				setCanceledOnTouchOutside(false)
			}
		}
	}
}
