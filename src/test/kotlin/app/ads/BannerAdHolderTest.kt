/*
 * Opens the sticker screen with or without the pro extra and checks its ad container once the main
 * looper has been idled. AdView's failure count sets how many loads fail before one fills.
 */
package app.ads

import android.content.Intent
import android.os.Looper
import android.widget.RelativeLayout
import com.fenleza.mirror.R
import com.fenleza.mirror.ui.StickerSelectionActivityKt
import com.google.android.gms.ads.AdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerAdHolderTest {
	/**
	 * Int.MAX_VALUE means no load ever fills, so a count set in one test cannot leak into later
	 * ones.
	 */
	@After
	fun noFillAgain() = AdView.setFailuresBeforeFillForTest(Int.MAX_VALUE)

	/** The sticker screen as the editors open it, and its banner container once the loads settle. */
	private fun bannerContainer(pro: Boolean): RelativeLayout {
		val intent = Intent("com.fenleza.mirror.ui.sticker_selection").putExtra("CommonExtraName_isPro", pro)
		val activity = Robolectric.buildActivity(StickerSelectionActivityKt::class.java, intent).setup().get()
		// Idling runs the queued loads and retries; only after that is the container's content
		// final.
		shadowOf(Looper.getMainLooper()).idle()
		return activity.findViewById<RelativeLayout>(R.id.ad_view_container)!!
	}

	@Test
	fun aFailedBannerIsAskedForThreeTimesMore() {
		// the third retry fills: the banner shows
		AdView.setFailuresBeforeFillForTest(3)
		// Three failures and then a fill: the fourth load, which is the third retry, adds one
		// AdView.
		val container = bannerContainer(false)
		assertEquals(1, container.childCount)
		assertTrue(container.getChildAt(0) is AdView)

		// after four failures no fifth load is asked for
		AdView.setFailuresBeforeFillForTest(4)
		// Four failures use up every retry and leave the container empty.
		assertEquals(0, bannerContainer(false).childCount)
	}

	@Test
	fun aProUserGetsNoBanner() {
		AdView.setFailuresBeforeFillForTest(0)
		assertEquals(1, bannerContainer(false).childCount)
		assertEquals(0, bannerContainer(true).childCount)
	}

	@Test
	fun aBannerThatFillsAfterItsScreenClosedIsDropped() {
		AdView.setFailuresBeforeFillForTest(0)
		val intent = Intent("com.fenleza.mirror.ui.sticker_selection").putExtra("CommonExtraName_isPro", false)
		// The screen is only created, then destroyed before the looper runs. The fill therefore
		// arrives after the screen is gone, and nothing is added.
		val screen = Robolectric.buildActivity(StickerSelectionActivityKt::class.java, intent).create()
		val container = screen.get().findViewById<RelativeLayout>(R.id.ad_view_container)!!
		screen.destroy()
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(0, container.childCount)
	}
}
