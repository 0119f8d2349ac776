package app.upgrade

import androidx.fragment.app.Fragment

/**
 * The host of the upgrade pages (trial-limit dialog, ads-or-upgrade prompt, upgrade page): told
 * which way the person went.
 */
interface TrialLimitListener {
	/** 'Upgrade' in the trial-limit dialog (or the ads-or-upgrade prompt): open the upgrade page. */
	fun onTrialLimitConfirmed(fragment: Fragment)

	/** The upgrade page's close (or 'Show ads') button. */
	fun onUserDismissedDialog()

	/** The upgrade page's 'Upgrade' button, after the purchase was asked for. */
	fun onUserBecomePaid()
}
