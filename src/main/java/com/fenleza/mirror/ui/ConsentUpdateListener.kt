/*
 * Decides what follows a consent-status update: outside the EEA-or-unknown region the status is
 * forced to 0; a failed update keeps the stored status; a known status posts message 101 to the
 * activity's nonUiHandler; an unknown status opens the consent form, whose callback also posts
 * 101. On every path, refreshConsentState() runs before initAdsSdk().
 */
package com.fenleza.mirror.ui

import android.os.Message

import com.google.ads.consent.ConsentInformation

import app.consent.ConsentManager

class ConsentUpdateListener(
	private val consentManager: ConsentManager,
	private val activity: HomeActivityKt
): ConsentManager.ConsentResultCallback {
	override fun onResult(updateSuccess: Boolean, isStatusUnknown: Boolean) {
		// When isRequestLocationInEeaOrUnknown() on the shared ConsentInformation returns false, status is forced to 0 and no
		// form is shown.
		if (!ConsentInformation.getInstance(activity.context).isRequestLocationInEeaOrUnknown()) {
			consentManager.consentStatus = 0
			activity.refreshConsentState()
			activity.initAdsSdk()
			return
		}

		if (!updateSuccess) {
			val status = consentManager.consentStatus
			// A failed update maps -1 to 1 and keeps any other stored value, so a status of 2
			// stays 2.
			consentManager.consentStatus = if (status == -1) 1 else status
			activity.refreshConsentState()
			activity.initAdsSdk()
			return
		}

		if (!isStatusUnknown) {
			activity.nonUiHandler.sendMessage(Message.obtain(activity.nonUiHandler, 101))
			activity.refreshConsentState()
			activity.initAdsSdk()
			return
		}

		consentManager.showConsentForm(activity.context, ConsentSelectionListener(consentManager, activity))
	}

	private class ConsentSelectionListener(
		private val consentManager: ConsentManager,
		private val activity: HomeActivityKt
	): ConsentManager.ConsentFormCallback {
		override fun onFormFinished(freeAdsPreferred: Boolean) {
			activity.nonUiHandler.sendMessage(Message.obtain(activity.nonUiHandler, 101))

			activity.refreshConsentState()
			activity.initAdsSdk()

			if (freeAdsPreferred) {
				// Preferring free ads is answered by a simulated tap on the upgrade button, after
				// the ads SDK has been started.
				activity.viewBinding.btnUpgrade.performClick()
			}
		}
	}
}
