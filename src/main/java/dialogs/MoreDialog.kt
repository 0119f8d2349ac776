package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.config.ConsentInfoProvider
import com.fenleza.mirror.R

/**
 * The editor title bar's menu: the app and its copyright year, and the ads type (personalized or
 * not), which it keeps as the consent status ("GDPRConsentStatus", 0 personalized, 1 not).
 */
class MoreDialog : DialogFragment() {
	interface Listener {
		fun getCopyrightYear(): String
		fun isAdsEnabled(): Boolean
		fun onAdsConsentChanged()
	}

	var listener: Listener? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		listener = context as? Listener
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val activity = requireActivity()
		val host = listener
		val title = activity.getString(R.string.app_name__mirror_effect) + " \u00a9 " + (host?.getCopyrightYear() ?: "")
		val choices = arrayOf(activity.getString(R.string.personalized_ads), activity.getString(R.string.non_personalized_ads))
		// With no host the personalized row is preselected, just as it is when the host reports
		// ads enabled.
		val checked = if (host == null || host.isAdsEnabled()) 0 else 1
		return AlertDialog.Builder(activity)
			.setTitle(title)
			.setSingleChoiceItems(choices, checked) { dialog, which ->
				ConsentInfoProvider.instance?.let { gdpr ->
					gdpr.consentStatus = which
					gdpr.prefs.edit().putInt("GDPRConsentStatus", which).apply()
				}
				dialog.dismiss()
				listener?.onAdsConsentChanged()
			}
			.setNegativeButton(R.string.close, null)
			.create()
	}
}
