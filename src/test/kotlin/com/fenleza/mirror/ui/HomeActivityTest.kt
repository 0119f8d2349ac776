/*
 * Exercises the home activity under Robolectric. It covers the fragments the home adds, the picker
 * intents its cards start, store links that open only on a usable connection, the outdated-app
 * dialog and the pro state taken from billing. launch builds a fresh activity and drains the main
 * looper. setNetwork reshapes the shadow connectivity manager so the home's network check sees
 * Wi-Fi, Ethernet or no network. Started activities are popped from the shadow's queue, and
 * dialogs are found under the DialogTag fragment tag.
 */
package com.fenleza.mirror.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chooser.AppTooOldDialogFragment
import app.chooser.NetworkErrorDialogFragment
import app.collage.MirrorEffectPage
import app.reflection.ReflectionEffectPage
import app.solraren.RecommendedAppsFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.fenleza.mirror.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
	private fun launch(): HomeActivityKt {
		val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
		val home = Robolectric.buildActivity(HomeActivityKt::class.java, intent).setup().get()
		shadowOf(Looper.getMainLooper()).idle()
		return home
	}

	private fun setNetwork(home: HomeActivityKt, transport: Int?) {
		val manager = home.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		if (transport == null) {
			// With a null transport there is no active network info and the default network is
			// inactive.
			shadowOf(manager).setDefaultNetworkActive(false)
			shadowOf(manager).setActiveNetworkInfo(null)
			return
		}
		val capabilities = ShadowNetworkCapabilities.newInstance()
		shadowOf(capabilities).addTransportType(transport)
		// Replaces the active network's capabilities with ones that carry only this transport.
		shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
	}

	private fun HomeActivityKt.find(id: Int): View = findViewById(id)!!
	private fun View.find(id: Int): View = findViewById(id)!!

	private fun dialog(home: HomeActivityKt) = home.supportFragmentManager.findFragmentByTag("DialogTag")

	@Test
	fun launcherShowsTheEffectCardsAndTheRecommendedApps() {
		val home = launch()
		val fragments = home.supportFragmentManager
		assertTrue(fragments.findFragmentByTag("img2Mirror") is MirrorEffectPage)
		assertTrue(fragments.findFragmentByTag("img2Reflection") is ReflectionEffectPage)
		assertTrue(fragments.findFragmentByTag("recommendedApps") is RecommendedAppsFragment)
		assertNotNull(home.find(R.id.diagram_img2mirror).find(R.id.btn_go))
		assertNotNull(home.find(R.id.diagram_recommended_apps).find(R.id.btn_app0))
		assertNotNull((home.find(R.id.btn_menu) as ImageView).drawable)
		// a free user, today, is not blocked by the expiry check
		assertFalse(dialog(home) is AppTooOldDialogFragment)
		assertFalse(home.isFinishing)
	}

	@Test
	fun eachCardOpensThePickerForItsEffect() {
		val home = launch()
		val cards = mapOf(R.id.diagram_img2mirror to "com.fenleza.mirror.ui.mirror_grids",
			R.id.diagram_img2reflection to "com.fenleza.mirror.ui.reflection")
		for ((card, target) in cards) {
			home.find(card).find(R.id.btn_go).performClick()
			// Reading the intent pops it, so the next card's start is the next one read.
			val started = shadowOf(home).nextStartedActivityForResult
			assertEquals("com.fenleza.mirror.ui.single_image_picker", started.intent.action)
			assertEquals(target, started.intent.getStringExtra("targetActivityAction"))
			// Both cards send the same PickImageFor value, so only targetActivityAction tells the
			// effects apart.
			assertEquals(102, started.intent.getIntExtra("PickImageFor", 0))
		}
	}

	@Test
	fun recommendedAppsOpenTheirStorePagesOnlineAndTheNetworkDialogOffline() {
		val home = launch()
		val card = home.find(R.id.diagram_recommended_apps)
		setNetwork(home, NetworkCapabilities.TRANSPORT_WIFI)
		card.find(R.id.btn_app0).performClick()
		assertEquals("https://play.google.com/store/apps/details?id=com.fenleza.pinstaphoto",
			shadowOf(home).nextStartedActivity.dataString)
		card.find(R.id.btn_app1).performClick()
		assertEquals("https://play.google.com/store/apps/details?id=com.fenleza.assistant",
			shadowOf(home).nextStartedActivity.dataString)
		card.find(R.id.btn_more_apps).performClick()
		// The more-apps link comes from a string resource, not from a built store URL.
		assertEquals(home.getString(R.string.fancielife), shadowOf(home).nextStartedActivity.dataString)

		// Ethernet does not count as connected; no network at all neither
		for (transport in listOf(NetworkCapabilities.TRANSPORT_ETHERNET, null)) {
			setNetwork(home, transport)
			card.find(R.id.btn_app0).performClick()
			shadowOf(Looper.getMainLooper()).idle()
			// Offline, no activity starts and the network dialog shows instead.
			assertNull(shadowOf(home).nextStartedActivity)
			val offline = (dialog(home) as NetworkErrorDialogFragment).dialog as androidx.appcompat.app.AlertDialog
			// Settings opens the wireless settings and closes the dialog
			offline.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
			shadowOf(Looper.getMainLooper()).idle()
			// The settings intent names its component explicitly, so its class name can be
			// compared.
			assertEquals("com.android.settings.WirelessSettings", shadowOf(home).nextStartedActivity.component!!.className)
			assertFalse(offline.isShowing)
		}
	}

	@Test
	fun appTooOldDialogUpdatesFromTheStoreOrCloses() {
		// A new activity is launched for each branch because either button finishes the home.
		for (update in listOf(true, false)) {
			val home = launch()
			home.showDialogFragment2(AppTooOldDialogFragment())
			shadowOf(Looper.getMainLooper()).idle()
			val dialog = (dialog(home) as AppTooOldDialogFragment).dialog as androidx.appcompat.app.AlertDialog
			assertTrue(dialog.isShowing)
			dialog.getButton(if (update) android.content.DialogInterface.BUTTON_POSITIVE else android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
			shadowOf(Looper.getMainLooper()).idle()
			val started = shadowOf(home).nextStartedActivity
			if (update) {
				assertEquals("https://play.google.com/store/apps/details?id=" + home.packageName, started.dataString)
			} else {
				assertNull(started)
			}
			// Both Update and Close finish the activity, and only Update opens the store page.
			assertTrue(home.isFinishing)
		}
	}

	@Test
	fun aProUserSeesTheProRowAndThePickerIsToldSo() {
		// Seeds the billing client with one purchase of the pro product, in purchase state 0.
		BillingClient.setPurchasesForTest(listOf(Purchase("{\"productId\":\"mirror_effect_pro\",\"purchaseState\":0}", "")))
		try {
			// the first start asks the store; the next one starts as pro
			assertEquals(View.GONE, launch().find(R.id.btn_upgrade).visibility)
			val home = launch()
			assertEquals(View.VISIBLE, home.find(R.id.btn_upgrade).visibility)
			assertEquals(home.getString(R.string.capital_pro), (home.find(R.id.label_upgrade) as TextView).text)
			home.find(R.id.diagram_img2mirror).find(R.id.btn_go).performClick()
			assertTrue(shadowOf(home).nextStartedActivityForResult.intent.getBooleanExtra("CommonExtraName_isPro", false))
		} finally {
			// Clears the purchases and launches once more so the home stores the non-pro state
			// before other tests run.
			BillingClient.setPurchasesForTest(emptyList())
			launch()
		}
	}
}
