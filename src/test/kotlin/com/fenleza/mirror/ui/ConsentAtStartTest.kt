/*
 * Starts the home activity with the consent region and status taken from the consent.eea and
 * consent.status system properties. It then checks the consent status, whether ads are
 * personalized, the stored value and whether a form appears. Each test starts with a fresh consent
 * provider and clears both properties afterwards. startWith drains both the main looper and the
 * home's non-UI handler looper, because the status is written on the latter.
 */
package com.fenleza.mirror.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import app.config.ConsentInfoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ConsentAtStartTest {
	@Before
	fun freshConsentManager() {
		// Nulling the singleton means each start builds a new provider, which then sees that
		// test's properties.
		ConsentInfoProvider.instance = null
	}

	@After
	fun clearSettings() {
		System.clearProperty("consent.eea")
		System.clearProperty("consent.status")
	}

	private fun startWith(eea: Boolean, status: String): HomeActivityKt {
		System.setProperty("consent.eea", eea.toString())
		System.setProperty("consent.status", status)
		val home = Robolectric.buildActivity(HomeActivityKt::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
		shadowOf(Looper.getMainLooper()).idle()
		// The stored status is written through this handler, so its looper must run before
		// stored() can see the value.
		shadowOf(home.nonUiHandler.looper).idle()
		return home
	}

	/**
	 * -2 is the default returned when nothing is stored under the key.
	 */
	private fun stored(home: HomeActivityKt) =
		home.getSharedPreferences("MirrorEffectPrefs", 0).getInt("GDPRConsentStatus", -2)

	@Test
	fun outsideTheEeaAdsArePersonalizedWithoutAForm() {
		val home = startWith(false, "unknown")
		// Across these tests, status 0 goes with personalized ads and 1 with non-personalized
		// ones.
		assertEquals(0, home.gdprManager.consentStatus)
		assertTrue(home.adsPersonalized)
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
	}

	@Test
	fun aKnownStatusIsStoredOnTheBackgroundHandler() {
		val home = startWith(true, "non_personalized")
		// A known non-personalized status is written as 1 without any form.
		assertEquals(1, stored(home))
		assertFalse(home.adsPersonalized)
	}

	@Test
	fun anUnknownStatusAsksWithTheFormAndStoresTheChoice() {
		val home = startWith(true, "unknown")
		val form = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
		assertTrue(form.isShowing)
		// The positive button chooses personalized ads, stored as 0 once both loopers have run.
		form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		shadowOf(Looper.getMainLooper()).idle()
		shadowOf(home.nonUiHandler.looper).idle()
		// Both loopers are drained again because the choice is saved on the background handler.
		assertEquals(0, stored(home))
		assertTrue(home.adsPersonalized)
	}

	@Test
	fun aFailedUpdateFallsBackToNonPersonalizedAds() {
		val home = startWith(true, "error")
		assertEquals(1, home.gdprManager.consentStatus)
		assertFalse(home.adsPersonalized)
		// The failure leaves storage untouched, so the default -2 comes back.
		assertEquals(-2, stored(home))
	}
}
