/*
 * Checks that the home screen's menu button starts the app-info activity as a non-pro user. It
 * then builds that activity from the very intent captured, so the test covers the real hand-off
 * and not a hand-made intent.
 */
package com.fenleza.mirror.ui

import android.content.Intent
import android.os.Looper
import com.fenleza.mirror.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppInfoActivityTest {
	@Test
	fun homeMenuButtonOpensTheAppInfoScreen() {
		val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
		val home = Robolectric.buildActivity(HomeActivityKt::class.java, intent).setup().get()
		shadowOf(Looper.getMainLooper()).idle()
		home.findViewById<android.view.View>(R.id.btn_menu)!!.performClick()
		// nextStartedActivity pops the intent the shadow recorded. It is null if the click started
		// nothing, and the next line then throws.
		val started = shadowOf(home).nextStartedActivity
		assertEquals(MirrorEffectAppInfoActivityKt::class.java.name, started.component!!.className)
		// With a default of true, this passes only if the extra is present and set to false.
		assertFalse(started.getBooleanExtra("CommonExtraName_isPro", true))
		// the screen starts from that intent with its rows
		val info = Robolectric.buildActivity(MirrorEffectAppInfoActivityKt::class.java, started).setup().get()
		assertEquals(android.view.View.VISIBLE, info.findViewById<android.view.View>(R.id.app_info_view__version)!!.visibility)
	}
}
