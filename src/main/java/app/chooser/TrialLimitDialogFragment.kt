/*
 * Announces that the trial limit has been reached and offers Upgrade or Cancel. Upgrade hands this
 * fragment to ConfirmCallbackListener, and Cancel uses FolderDismissListener. The host is kept as
 * listener only when it implements TrialLimitListener.
 */
package app.chooser

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.mirror.ui.DialogLayout
import app.upgrade.TrialLimitListener
import com.fenleza.mirror.R

@Suppress("SpellCheckingInspection")
class TrialLimitDialogFragment : DialogFragment() {
	companion object {
		@Suppress("unused")
		const val DEFAULT_REQUEST_CODE = 0
	}

	var listener: TrialLimitListener? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		this.listener = context as? TrialLimitListener
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val activity = requireActivity()
		val layout = DialogLayout(activity, 0)
		layout.setTitle(R.string.trial_limit_reached_title_v0)
		layout.setMessage(R.string.trial_limit_reached_msg_v0)
		// The anonymous subclass empties onBackPressed so the back key does nothing, and touches
		// outside are disabled too. The two buttons are left as the only way to close the dialog.
		return object : AlertDialog(activity, 0) {
			override fun onBackPressed() {
				return
			}
		}.apply {
			setView(layout)
			setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.upgrade), ConfirmCallbackListener(this@TrialLimitDialogFragment))
			setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), FolderDismissListener())
			setCancelable(false)
			setCanceledOnTouchOutside(false)
		}
	}
}
