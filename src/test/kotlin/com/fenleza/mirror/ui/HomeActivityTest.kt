package com.fenleza.mirror.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.collage.MirrorEffectPage
import app.reflection.ReflectionEffectPage
import app.solraren.RecommendedAppsFragment
import com.fenleza.mirror.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
	private fun launch(): HomeActivityKt {
		val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
		val home = Robolectric.buildActivity(HomeActivityKt::class.java, intent).setup().get()
		shadowOf(Looper.getMainLooper()).idle()
		return home
	}

	@Test
	fun launcherShowsTheEffectCardsAndTheRecommendedApps() {
		val home = launch()
		val fragments = home.supportFragmentManager
		assertTrue(fragments.findFragmentByTag("img2Mirror") is MirrorEffectPage)
		assertTrue(fragments.findFragmentByTag("img2Reflection") is ReflectionEffectPage)
		assertTrue(fragments.findFragmentByTag("recommendedApps") is RecommendedAppsFragment)
		assertNotNull(home.findViewById<View>(R.id.diagram_img2mirror).findViewById<View>(R.id.btn_go))
		assertNotNull(home.findViewById<View>(R.id.diagram_recommended_apps).findViewById<View>(R.id.btn_app0))
		assertNotNull(home.findViewById<ImageView>(R.id.btn_menu).drawable)
	}

	@Test
	fun eachCardOpensThePickerForItsEffect() {
		val home = launch()
		val cards = mapOf(R.id.diagram_img2mirror to "com.fenleza.mirror.ui.mirror_grids",
			R.id.diagram_img2reflection to "com.fenleza.mirror.ui.reflection")
		for ((card, target) in cards) {
			home.findViewById<View>(card).findViewById<View>(R.id.btn_go).performClick()
			val started = shadowOf(home).nextStartedActivityForResult
			assertEquals("com.fenleza.mirror.ui.single_image_picker", started.intent.action)
			assertEquals(target, started.intent.getStringExtra("targetActivityAction"))
			assertEquals(102, started.intent.getIntExtra("PickImageFor", 0))
		}
	}
}
