/*
 * Shows a modal alert whose DialogLayout content holds the too-old title and message. Its update
 * and cancel buttons get click listeners that receive the fragment itself. The back key, touches
 * outside the dialog and cancelling are all turned off, so only the buttons close it.
 */
package app.chooser

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fenleza.mirror.R
import app.mirror.ui.DialogLayout

class AppTooOldDialogFragment : DialogFragment() {
	companion object {
		const val VERSION = 0
	}

	var listener: AppTooOldListener? = null

	interface AppTooOldListener {
		fun onUpdateClicked()
		fun onCancelClicked()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val activity = requireActivity()

		val contentView = DialogLayout(activity, 0).apply {
			setTitle(R.string.dialog_title__app_too_old_to_use)
			setMessage(R.string.dialog_message__app_too_old_to_use)
		}

		// The dialog subclass is built and returned directly, not through a Builder, so its
		// back-key override belongs to the dialog actually shown.
		val builder = AppTooOldDialog(activity)
		builder.apply {
			setView(contentView)
			setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.update), GalleryClickListener(this@AppTooOldDialogFragment))
			setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), ShareClickListener(this@AppTooOldDialogFragment))
			setCancelable(false)
			setCanceledOnTouchOutside(false)
		}
		return builder
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The as? cast leaves listener null, instead of throwing, when the host does not implement
		// AppTooOldListener.
		listener = context as? AppTooOldListener
	}

	class AppTooOldDialog(activity: FragmentActivity) : AlertDialog(activity, 0) {
		override fun onBackPressed() {
			//don't dismiss on back key
		}
	}
}
