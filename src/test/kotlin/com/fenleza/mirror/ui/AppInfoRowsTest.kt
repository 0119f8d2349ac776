/*
 * Starts the app-info activity directly, with the pro flag and a product id as extras, and checks
 * its rows. The version, last-update and more-apps rows show fixed descriptions, the share row is
 * shown, and the pro row appears only when the flag is true. launch builds a new activity on each
 * call, so the two flag values never share an instance.
 */
package com.fenleza.mirror.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import com.fenleza.common.preference.TwoLinesPopupKt
import com.fenleza.mirror.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppInfoRowsTest {
	private fun launch(isPro: Boolean): MirrorEffectAppInfoActivityKt {
		val intent = Intent().setClassName("com.fenleza.mirror", "com.fenleza.mirror.ui.MirrorEffectAppInfoActivityKt")
			.putExtra("CommonExtraName_isPro", isPro).putExtra("CommonExtraName_proSku", "sku")
		val info = Robolectric.buildActivity(MirrorEffectAppInfoActivityKt::class.java, intent).setup().get()
		shadowOf(Looper.getMainLooper()).idle()
		return info
	}

	/**
	 * The type comes from findViewById's type parameter, so a row id that points at another view
	 * type fails with a ClassCastException where the result is used.
	 */
	private fun MirrorEffectAppInfoActivityKt.row(id: Int) = findViewById<TwoLinesPopupKt>(id)!!

	@Test
	fun theScreenStartsWithItsRowsAndTheProRowOnlyForPro() {
		val info = launch(false)
		assertEquals("1.3.3", info.row(R.id.app_info_view__version).description)
		assertEquals("2024/04/22", info.row(R.id.app_info_view__last_update).description)
		assertEquals(info.getString(R.string.more_apps_description), info.row(R.id.app_info_view__get_app).description)
		assertEquals(View.VISIBLE, info.row(R.id.app_info_view__share_app).visibility)
		assertEquals(View.GONE, info.row(R.id.app_info_view__pro_ver).visibility)
		// A second activity, started with the flag true, in which the pro row turns VISIBLE.
		assertEquals(View.VISIBLE, launch(true).row(R.id.app_info_view__pro_ver).visibility)
	}
}
